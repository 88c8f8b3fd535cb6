/* Stand-in for the ad SDK's native ad content, read from the ad string, with plain views. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import org.json.JSONObject;

public class PAGNativeAdData {

    private final JSONObject creative;

    PAGNativeAdData(JSONObject creative) {
        this.creative = creative;
    }

    public String getTitle() {
        return creative.optString("title", null);
    }

    public String getDescription() {
        return creative.optString("description", null);
    }

    public String getButtonText() {
        return creative.optString("buttonText", null);
    }

    public PAGImageItem getIcon() {
        String url = creative.optString("icon", null);
        return url == null ? null : new PAGImageItem(url);
    }

    public View getAdLogoView() {
        TextView logo = new TextView(PAGSdk.getContext());
        logo.setText("AD");
        return logo;
    }

    /**
     * This is a plain gray view with no image or video, unlike the real SDK's media view, which
     * shows the ad's creative.
     */
    public View getMediaView() {
        View media = new View(PAGSdk.getContext());
        media.setBackgroundColor(Color.GRAY);
        return media;
    }
}
