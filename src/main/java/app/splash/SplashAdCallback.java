/*
 * Full-screen callback for the splash interstitial. Whether the ad is dismissed or fails to show,
 * it calls SplashActivity.goToMain with the loader's activity. A successful show does nothing
 * beyond the superclass call.
 */
package app.splash;

import com.briberen.tiktok.view.splash.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashAdCallback extends FullScreenContentCallback{
    public final SplashAdLoader loader;

    public SplashAdCallback(SplashAdLoader splashAdLoader) {
        this.loader = splashAdLoader;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        SplashActivity.goToMain(this.loader.activity);
        super.onAdDismissedFullScreenContent();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        SplashActivity.goToMain(this.loader.activity);
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        // Navigation waits for the dismissal; showing alone triggers nothing here.
        super.onAdShowedFullScreenContent();
    }

}
