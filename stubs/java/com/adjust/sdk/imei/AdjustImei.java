// Stand-in for Adjust's IMEI plugin: the IMEI is not read.
package com.adjust.sdk.imei;

public class AdjustImei {
    public static void readImei() {
    }
}
