package com.torrimex.zhang.ishareyouenjoy;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows MoreActivity's banner only after an ad loads. A failed request hides it with GONE, so no
 * blank area is left.
 */
class AdVisibilityListener extends AdListener {
    final MoreActivity activity;

    AdVisibilityListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when an ad is opened.
     */
    @Override
    public void onAdOpened() {
    }

    /**
     * Called when the user is about to return
     * to the application after clicking on an ad.
     */
    @Override
    public void onAdClosed() {
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }

    /**
     * Called when an ad leaves the application.
     */
    @Override
    public void onAdLeftApplication() {
    }


}
