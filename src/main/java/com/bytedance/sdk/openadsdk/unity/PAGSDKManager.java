/*
 * Static entry points for the Unity side. init starts PAGSdk with an InitCallback that relays the
 * outcome to a PAGInitListener. The other methods read or write the logging and privacy settings
 * held in PAGConfig, and they add no checks or conversions of their own.
 */
package com.bytedance.sdk.openadsdk.unity;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGSDKManager {

    public static final String TAG = "PAGSDKUnityBridge";

    /**
     * Adapts the SDK init callback to the bridge listener; with a null listener, both fail and
     * success are ignored.
     */
    public static class InitCallback implements PAGSdk.PAGInitCallback {
        private final PAGInitListener listener;

        public InitCallback(PAGInitListener unityListener) {
            this.listener = unityListener;
        }

        @Override
        public void fail(int code, String msg) {
            if (listener != null) {
                listener.fail(code, msg);
            }
        }

        @Override
        public void success() {
            if (listener != null) {
                listener.success();
            }
        }
    }

    public static void init(Context context, PAGConfig config, PAGInitListener listener) {
        // A new callback is made for each call, so each init reports to the listener passed with
        // it.
        PAGSdk.init(context, config, new InitCallback(listener));
    }

    /**
     * PAGConfig debugLog
     *
     */
    public static void setDebugLog(boolean debug) {
        PAGConfig.debugLog(debug);
    }

    /**
     * 设置PAGConfig的doNotSell
     */
    public static void setDoNotSell(int doNotSell) {
        // The int is passed through unchanged; which values are valid is decided by PAGConfig.
        PAGConfig.setDoNotSell(doNotSell);
    }

    /**
     * 获取PAGConfig的doNotSell
     */
    public static int getDoNotSell() {
        return PAGConfig.getDoNotSell();
    }

    /**
     * 设置PAGConfig的childDirected
     */
    public static void setChildDirected(int childDirected) {
        PAGConfig.setChildDirected(childDirected);
    }

    /**
     * 获取PAGConfig的childDirected
     */
    public static int getChildDirected() {
        return PAGConfig.getChildDirected();
    }

    /**
     * 设置PAGConfig的GDPRConsent
     */
    public static void setGDPRConsent(int gdprConsent) {
        PAGConfig.setGDPRConsent(gdprConsent);
    }

    /**
     * 获取PAGConfig的GDPRConsent
     */
    public static int getGDPRConsent() {
        return PAGConfig.getGDPRConsent();
    }


    /**
     * SDK是否初始化成功
     */
    public static boolean isInitSuccess() {
        return PAGSdk.isInitSuccess();
    }
    public static void registerNativeAdView(){
    }

}
