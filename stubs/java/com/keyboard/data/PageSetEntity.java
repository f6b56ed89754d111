// Stand-in for the emoticon keyboard library (not served by Maven Central): one emoticon set,
// shown as getPageCount() pages and one toolbar button.
package com.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public abstract class PageSetEntity {
    private final String uuid = UUID.randomUUID().toString(), iconUri;

    protected PageSetEntity(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIconUri() {
        return iconUri;
    }

    public abstract int getPageCount();

    public abstract View instantiatePage(ViewGroup container, int page);
}
