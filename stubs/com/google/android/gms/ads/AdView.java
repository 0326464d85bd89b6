/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner that takes its request and stays empty.
 */
public final class AdView extends FrameLayout {
    private AdRequest request;

    /**
     * Only the layout constructor; the SDK also offers AdView(Context).
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    // True once a request was taken: the stand-in never finishes loading.
    public boolean isLoading() {
        return request != null;
    }
}
