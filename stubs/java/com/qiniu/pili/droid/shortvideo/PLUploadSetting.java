// Stand-in for PLDroid short-video PLUploadSetting: the uploader's settings (defaults only; none are set by the app).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
