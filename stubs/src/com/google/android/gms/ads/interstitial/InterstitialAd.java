// Stand-in for Google Mobile Ads' InterstitialAd. Without a network it fills every request on the main
// thread, and show() reports the ad shown, then dismissed. A test may set how the next loads and
// shows go: an error code for the load, no answer at all, or a failed show, and read how many were shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    /** -1 fills the request; any other value fails the load with that code. */
    public static int loadErrorCode = -1;
    public static boolean loadAnswers = true;
    public static boolean showFails = false;
    public static int shown;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (!loadAnswers) {
            return;
        }
        int errorCode = loadErrorCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorCode == -1) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(errorCode, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // With no callback set nothing is shown or counted; the real ad shows anyway.
        if (callback == null) {
            return;
        }
        if (showFails) {
            callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad can not be shown.", "com.google.android.gms.ads"));
            return;
        }
        shown++;
        callback.onAdShowedFullScreenContent();
        // Dismissal follows at once, inside show(); the real ad reports it only when the user
        // closes it.
        callback.onAdDismissedFullScreenContent();
    }
}
