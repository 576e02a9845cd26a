/*
 * Relays full-screen interstitial events to MainActivity through the load callback's activity. A
 * dismissal and a failure to show both call onInterstitialClosed, while a successful show clears
 * the activity's stored interstitialAd reference. Each override does its work before calling the
 * superclass.
 */
package app.main;

import com.briberen.tiktok.view.main.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Forwards interstitial events to the enclosing MainActivity through listener.activity.
 */
public final class MainAdCallback extends FullScreenContentCallback {
    public final MainActivity.AdLoadCallback listener;

    public MainAdCallback(MainActivity.AdLoadCallback adLoadCallback) {
        this.listener = adLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        this.listener.activity.onInterstitialClosed();
        super.onAdDismissedFullScreenContent();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show takes the same path as a dismissal.
        this.listener.activity.onInterstitialClosed();
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        this.listener.activity.interstitialAd = null;
        super.onAdShowedFullScreenContent();
    }
}
