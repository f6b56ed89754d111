// Stand-in for AMap's CustomMapStyleOptions: AMap's style files; the stand-in map draws no tiles, so they are accepted as is.
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    public void setEnable(boolean enable) {
    }

    public void setStyleData(byte[] data) {
    }

    public void setStyleExtraData(byte[] data) {
    }
}
