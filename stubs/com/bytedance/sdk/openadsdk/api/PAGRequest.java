/* Stand-in for the ad SDK's load request: its ad string is a JSON object that ads are made from. */
package com.bytedance.sdk.openadsdk.api;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class PAGRequest {

    public static final int ERROR_NO_AD = 20001;
    private String adString;

    public void setAdString(String adString) {
        this.adString = adString;
    }

    /** The ad payload for adUnit; throws with the reason when no ad can load. */
    public JSONObject loadCreative(String adUnit) throws JSONException {
        if (!PAGSdk.isInitSuccess()) throw new JSONException("SDK is not started");
        if (TextUtils.isEmpty(adUnit)) throw new JSONException("ad unit is empty");
        if (TextUtils.isEmpty(adString)) throw new JSONException("no fill: the request has no ad string");
        return new JSONObject(adString);
    }
}
