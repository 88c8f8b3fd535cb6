/*
 * The ids of the library's own native ad layout, used when the game passes no provider.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import com.bytedance.sdk.openadsdk.unity.INativeViewIdProvider;
import com.bytedance.sdk.openadsdk.unity.R;

/**
 * Each id must exist in pag_native_ad; NativeViewProvider looks views up by these ids, and an id
 * the layout lacks gives a null view, which is dropped from the click lists.
 */
public class DefaultNativeViewIdProvider implements INativeViewIdProvider {

    @Override
    public int getLayoutId() {
        return R.layout.pag_native_ad;
    }

    @Override
    public int getTitleId() {
        return R.id.pag_title;
    }

    @Override
    public int getDescriptionId() {
        return R.id.pag_description;
    }

    @Override
    public int getCreativeButtonId() {
        return R.id.pag_creative_button;
    }

    @Override
    public int getIconId() {
        return R.id.pag_icon;
    }

    @Override
    public int getAdLogoContainerId() {
        // The logo and media ids must name ViewGroups in the layout, since NativeViewProvider
        // returns them as containers.
        return R.id.pag_ad_logo;
    }

    @Override
    public int getMediaViewContainerId() {
        return R.id.pag_media;
    }

    @Override
    public int getDislikeViewId() {
        return R.id.pag_dislike;
    }
}
