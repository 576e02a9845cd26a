/*
 * Load callback for the preview screen's interstitial. On success it stores the ad in
 * PreviewActivity and attaches a PreviewAdCallback; it does not show the ad itself.
 */
package app.preview;

import com.briberen.tiktok.view.preview.PreviewActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class PreviewAdLoader extends InterstitialAdLoadCallback {
    public final PreviewActivity activity;

    public PreviewAdLoader(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public void onAdLoaded(InterstitialAd interstitialAd) {

        this.activity.interstitialAd = interstitialAd;
        // The callback gets this loader so it can reach the same activity.
        interstitialAd.setFullScreenContentCallback(new PreviewAdCallback(this));
        super.onAdLoaded(interstitialAd);
    }

}
