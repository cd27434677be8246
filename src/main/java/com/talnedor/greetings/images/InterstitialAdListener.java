/*
 * Shows an interstitial ad as soon as it is ready. loadInterstitial sends a request, and
 * onAdLoaded shows the ad; onAdLoaded only fires once this object is set as the ad's listener. The
 * other callbacks do nothing.
 */
package com.talnedor.greetings.images;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialAdListener extends AdListener {

    private PublisherInterstitialAd interstitialAd;

    public InterstitialAdListener(PublisherInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded() {
        // Guard so show is only called when the ad really holds content.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

    public void loadInterstitial() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        // Loading is asynchronous, so this only shows an ad that an earlier request already
        // loaded; a fresh ad is shown from onAdLoaded.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
