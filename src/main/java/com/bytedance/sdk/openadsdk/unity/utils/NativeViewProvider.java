/*
 * Inflates a native ad layout into the wrapper's container and finds its views by the ids of an
 * INativeViewIdProvider. A view that the layout lacks is null.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.unity.INativeViewIdProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * initView must run before any getter; until then nativeView is null and every lookup throws a
 * NullPointerException.
 */
public class NativeViewProvider {

    private final INativeViewIdProvider idProvider;
    private ViewGroup nativeView;

    public NativeViewProvider(INativeViewIdProvider idProvider) {
        this.idProvider = idProvider;
    }

    public void initView(Activity activity, ViewGroup container) {
        // Passing the container as parent with attachToRoot false lets the layout root's layout_
        // attributes become the container's LayoutParams; the view is then added explicitly. Each
        // call inflates and adds another copy, and nativeView refers only to the newest.
        nativeView = (ViewGroup) LayoutInflater.from(activity).inflate(idProvider.getLayoutId(), container, false);
        container.addView(nativeView);
    }

    public ViewGroup getNativeView() {
        return nativeView;
    }

    public TextView getTitleView() {
        // The search covers only the inflated ad view, so matching ids elsewhere in the activity
        // are not found; an id missing from the layout gives null.
        return nativeView.findViewById(idProvider.getTitleId());
    }

    public TextView getDescriptionView() {
        return nativeView.findViewById(idProvider.getDescriptionId());
    }

    public Button getCreativeButton() {
        return nativeView.findViewById(idProvider.getCreativeButtonId());
    }

    public ImageView getIconView() {
        return nativeView.findViewById(idProvider.getIconId());
    }

    public ViewGroup getAdLogoContainer() {
        return nativeView.findViewById(idProvider.getAdLogoContainerId());
    }

    public ViewGroup getMediaViewContainer() {
        return nativeView.findViewById(idProvider.getMediaViewContainerId());
    }

    public View getDislikeView() {
        return nativeView.findViewById(idProvider.getDislikeViewId());
    }

    /**
     * With the default layout all four views are found and the list has four entries; a layout
     * without an icon gives three. The creative button is kept out of this list and returned by
     * getCreativeViewList.
     */
    public List<View> getClickViewList() {
        return existing(getTitleView(), getDescriptionView(), getIconView(), getMediaViewContainer());
    }

    public List<View> getCreativeViewList() {
        return existing(getCreativeButton());
    }

    /**
     * Keeps the given order and skips nulls, so an empty list is possible when no view exists.
     */
    private static List<View> existing(View... views) {
        List<View> list = new ArrayList<>();
        for (View view : views) {
            if (view != null) list.add(view);
        }
        return list;
    }
}
