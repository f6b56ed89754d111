// Stand-in for the emoticon keyboard library (not served by Maven Central): one function-grid entry.
package com.keyboard.common.data;

public class AppBean {
    public final int icon;
    public final String funcName;

    public AppBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }
}
