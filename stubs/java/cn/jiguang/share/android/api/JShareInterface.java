// Stand-in for JShare's JShareInterface: no platform apps or servers. A client counts as valid when its platform is set up
// and its app is installed; shares and sign-ins answer on the main thread (sign-in: openid "openid_<platform>").
package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.jiguang.share.android.model.UserInfo;

public class JShareInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static PlatformConfig config;

    /**
     * Debug mode does nothing in this stub, unlike JShare, where this switches the SDK's debug
     * logging.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context ctx, PlatformConfig platformConfig) {
        context = ctx.getApplicationContext();
        config = platformConfig;
    }

    public static boolean isClientValid(String name) {
        if (config == null || !config.platforms.contains(name)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(name.startsWith("Wechat") ? "com.tencent.mm"
                    : name.startsWith("Sina") ? "com.sina.weibo" : "com.tencent.mobileqq", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void getUserInfo(String name, AuthListener listener) {
        Platform p = new Platform(name);
        MAIN.post(() -> {
            if (config == null || !config.platforms.contains(name)) {
                listener.onError(p, 8, 40001, new IllegalStateException(name + " is not set up"));
            } else {
                listener.onComplete(p, 8, new UserInfo("openid_" + name, name + "_user"));
            }
        });
    }

    public static void share(String name, ShareParams params, PlatActionListener listener) {
        Platform p = new Platform(name);
        MAIN.post(() -> {
            if (params.shareType == 2 ? params.imagePath == null : params.url == null) {
                listener.onError(p, 9, 40002, new IllegalArgumentException("nothing to share"));
                return;
            }
            HashMap<String, Object> data = new HashMap<>();
            data.put("title", params.title);
            data.put("text", params.text);
            data.put("url", params.url);
            data.put("imagePath", params.imagePath);
            listener.onComplete(p, 9, data);
        });
    }
}
