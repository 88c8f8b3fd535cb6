/* Stand-in for the ad SDK's native ad: it reports clicks, the dislike click and the show. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

import org.json.JSONException;

import java.util.List;

public class PAGNativeAd {

    private final PAGNativeAdData nativeAdData;

    private PAGNativeAd(PAGNativeAdData nativeAdData) {
        this.nativeAdData = nativeAdData;
    }

    /**
     * This stub loads and calls the listener before returning, whereas the SDK fetches the ad over
     * the network and calls back later.
     */
    public static void loadAd(String adUnit, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PAGNativeAd ad;
        try {
            ad = new PAGNativeAd(new PAGNativeAdData(request.loadCreative(adUnit)));
        } catch (JSONException e) {
            listener.onError(PAGRequest.ERROR_NO_AD, e.getMessage());
            return;
        }
        listener.onAdLoaded(ad);
    }

    public PAGNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        View.OnClickListener click = v -> listener.onAdClicked();
        for (View view : clickViews) view.setOnClickListener(click);
        for (View view : creativeViews) view.setOnClickListener(click);
        if (dislikeView != null) dislikeView.setOnClickListener(v -> listener.onAdDismissed());
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                listener.onAdShowed();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }
}
