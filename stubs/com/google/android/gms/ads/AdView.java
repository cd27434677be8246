/* Stand-in for Google Mobile Ads (not served here; an ad service): it never has an ad, so each screen takes its no-ad path. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty view group, as the real one is while no ad is loaded. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
