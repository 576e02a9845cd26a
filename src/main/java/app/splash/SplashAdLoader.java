/*
 * Drives the splash interstitial. On load it attaches a SplashAdCallback, cancels the activity's
 * timeout and shows the ad at once. On a load failure it calls goToMain directly, so goToMain is
 * reached from here or from the callback when the ad closes or fails to show.
 */
package app.splash;

import com.briberen.tiktok.view.splash.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class SplashAdLoader extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Attached before show(), so a dismissal or a show failure reaches the callback.
        interstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));
        this.activity.cancelTimeout();
        interstitialAd.show(this.activity);
        super.onAdLoaded(interstitialAd);
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        SplashActivity.goToMain(this.activity);
        super.onAdFailedToLoad(loadAdError);
    }
}
