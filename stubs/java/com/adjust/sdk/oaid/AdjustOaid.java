// Stand-in for Adjust's OAID plugin: the OAID is not read.
package com.adjust.sdk.oaid;

public class AdjustOaid {
    public static void readOaid() {
    }
}
