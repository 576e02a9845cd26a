/*
 * Full-screen callback attached by PreviewAdLoader. When the interstitial shows, it clears the
 * preview activity's stored ad; a failure to show does nothing beyond the superclass call.
 */
package app.preview;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PreviewAdCallback extends FullScreenContentCallback {
    public final PreviewAdLoader loader;

    public PreviewAdCallback(PreviewAdLoader previewAdLoader) {
        this.loader = previewAdLoader;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {

        // The activity is reached through the loader, since this callback keeps no activity
        // reference of its own.
        this.loader.activity.interstitialAd = null;
        super.onAdShowedFullScreenContent();
    }
}
