// Stand-in for JShare's PlatformConfig: records which platforms the app set up (keys are not checked here).
package cn.jiguang.share.android.api;

import java.util.HashSet;
import java.util.Set;

public class PlatformConfig {
    final Set<String> platforms = new HashSet<>();

    public void setQQ(String appId, String appKey) {
        platforms.add("QQ");
        platforms.add("QZone");
    }

    public void setWechat(String appId, String appSecret) {
        platforms.add("Wechat");
        platforms.add("WechatMoments");
    }

    public void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        platforms.add("SinaWeibo");
    }
}
