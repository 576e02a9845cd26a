// Stand-in for Google Mobile Ads' NativeAd: a plain ad with a headline and a main image.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public final class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return "Ad";
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }
}
