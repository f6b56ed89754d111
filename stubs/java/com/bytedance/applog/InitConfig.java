// Stand-in for ByteDance AppLog's InitConfig: app id and channel of the analytics service.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }
}
