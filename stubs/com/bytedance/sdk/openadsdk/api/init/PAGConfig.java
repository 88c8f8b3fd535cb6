/* Stand-in for the ad SDK's config and its settings. */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {

    private static boolean debugLog;
    private static int doNotSell;
    private static int childDirected;
    private static int gdprConsent;
    final String appId;

    private PAGConfig(String appId) {
        this.appId = appId;
    }

    /**
     * Only stores the flag, which nothing here reads, so no SDK logging turns on as it does in the
     * real SDK.
     */
    public static void debugLog(boolean debug) {
        debugLog = debug;
    }

    public static void setDoNotSell(int value) {
        doNotSell = value;
    }

    public static int getDoNotSell() {
        return doNotSell;
    }

    public static void setChildDirected(int value) {
        childDirected = value;
    }

    public static int getChildDirected() {
        return childDirected;
    }

    public static void setGDPRConsent(int value) {
        gdprConsent = value;
    }

    public static int getGDPRConsent() {
        return gdprConsent;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId);
        }
    }
}
