/*
 * Attaches an ad view to the activity's content, a FrameLayout, and detaches it again.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PAGAdLayoutController {

    /**
     * addContentView puts the view into the activity's content FrameLayout, so the gravity is a
     * FrameLayout gravity.
     */
    public static void addAdView(Activity activity, View adView, int width, int height, int gravity) {
        activity.addContentView(adView, new FrameLayout.LayoutParams(width, height, gravity));
    }

    /** Placed by the rule of PAGNativeAdWrapper.setPosition. */
    public static void addAdView(Activity activity, View adView, int width, int height, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
        // Worked cases: (50, 120) gives gravity TOP with left margin 50 and top margin 120; (0,
        // 30) gives TOP | CENTER and top margin 30, and the left margin stays 0.
        if (x > 0) {
            params.leftMargin = x;
        } else {
            params.gravity = Gravity.TOP | Gravity.CENTER;
        }
        params.topMargin = y;
        activity.addContentView(adView, params);
    }

    public static void removeAdView(Activity activity, View adView) {
        // A view that was never added or was already removed has no parent, and then nothing
        // happens, so a second remove is a no-op.
        ViewGroup parent = (ViewGroup) adView.getParent();
        if (parent != null) parent.removeView(adView);
    }
}
