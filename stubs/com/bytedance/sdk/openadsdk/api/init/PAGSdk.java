/* Stand-in for the ad SDK's entry point. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

public class PAGSdk {

    public static final int ERROR_NO_APP_ID = 4000;
    private static Context context;
    private static boolean initSuccess;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Any non-empty app id succeeds here at once, without the network setup that the real SDK
     * performs.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (config == null || TextUtils.isEmpty(config.appId)) {
            callback.fail(ERROR_NO_APP_ID, "app id is missing");
            return;
        }
        PAGSdk.context = context;
        initSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static Context getContext() {
        return context;
    }
}
