/*
 * Shows the splash screen while an interstitial loads with a `SplashAdLoader` callback, and posts
 * a three-second timeout on the main-thread handler. When the timeout fires, `goToMain` runs.
 * `goToMain` cancels all pending handler work, drops the ad callback, finishes the splash and
 * starts `MainActivity`.
 */
package com.briberen.tiktok.view.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.briberen.tiktok.R;
import com.briberen.tiktok.view.main.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.splash.RunnableAction;
import app.splash.SplashAdLoader;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashActivity extends AppCompatActivity {

    /**
     * When run, it clears every pending callback on mainHandler, drops the ad callback and
     * cancels the timeout.
     * Then it goes to the main screen, so a load that never answers does not keep the splash open.
     */
    public final Function0<Unit> timeoutAction;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in `onCreate` and set to null by `goToMain` and by the timeout.
     */
    public InterstitialAdLoadCallback interstitialCallback;

    public SplashActivity() {
        final class TimeoutAction extends Lambda<Unit> implements Function0<Unit> {

            @Override
            public Unit invoke() {
                SplashActivity.this.mainHandler.removeCallbacksAndMessages(null);
                interstitialCallback = null;
                cancelTimeout();
                goToMain(SplashActivity.this);
                return Unit.INSTANCE;
            }

            public TimeoutAction() {
                super(0);
            }
        }

        timeoutAction = new TimeoutAction();
    }

    /**
     * Pending handler work is cleared before finishing, so a queued timeout cannot start
     * `MainActivity` a second time.
     */
    public static final void goToMain(SplashActivity activity) {
        activity.cancelTimeout();
        activity.interstitialCallback = null;
        activity.finish();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * `removeCallbacks` matches by instance, and this wrapper is new, so the following call is
     * what removes every pending callback and message, including the posted timeout.
     */
    public final void cancelTimeout() {
        mainHandler.removeCallbacks(new RunnableAction(timeoutAction));
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // From API 28 (P) the status bar is translucent and the layout may extend into short-edge
        // display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Window window = getWindow();
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Kept in a field so `goToMain` and the timeout can drop it by setting it to null.
        interstitialCallback = new SplashAdLoader(this);

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
                this,
                getResources().getString(R.string.splash_interstitial_id),
                adRequest,
                interstitialCallback);

        // Stop waiting for the ad after 3 seconds
        mainHandler.postDelayed(new RunnableAction(timeoutAction), 3000);
    }
}
