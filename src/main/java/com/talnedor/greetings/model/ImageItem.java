package com.talnedor.greetings.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One row of an image list: view type 0 holds an image url, view type 1 a native ad.
 */
public class ImageItem {
    private String url;
    private int viewType;
    private UnifiedNativeAd nativeAd;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
