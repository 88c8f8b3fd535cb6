/*
 * Makes the SDK's load requests from the game's config JSON. The config's adString, when present,
 * is the ad payload of a bidding load; null, empty or malformed JSON gives a plain request.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestTool {

    public static PAGNativeRequest createNativeRequest(String configJSON) {
        return setAdString(new PAGNativeRequest(), configJSON);
    }

    public static PAGRewardedRequest createRewardedRequest(String configJSON) {
        return setAdString(new PAGRewardedRequest(), configJSON);
    }

    private static <T extends PAGRequest> T setAdString(T request, String configJSON) {
        if (TextUtils.isEmpty(configJSON)) return request;
        try {
            request.setAdString(new JSONObject(configJSON).optString("adString", null));
        } catch (JSONException e) {
            // Malformed config: the request goes without an ad string.
        }
        return request;
    }
}
