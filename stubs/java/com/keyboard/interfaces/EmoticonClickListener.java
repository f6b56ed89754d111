// Stand-in for the emoticon keyboard library (not served by Maven Central): emoticon or delete tapped.
package com.keyboard.interfaces;

public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
