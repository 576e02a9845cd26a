/*
 * Hosts the two tabs and coordinates every ad with the purchase state kept in adsRemoved. resetAds
 * loads one interstitial at a time. AdLoadCallback keeps the interstitial unless ads are gone,
 * then posts the banner work to run after layout. onAdsRemoved forgets the interstitial and hides
 * the ad views, now and again after layout. From then on adsRemoved blocks later loads, keeps
 * loaded ads from being stored and stops the exit dialog's native ad request. Back opens the
 * rating dialog once a video was downloaded and "never" was not chosen, and the exit dialog
 * otherwise.
 */
package com.briberen.tiktok.view.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import app.di.AppComponent;
import app.download.main.DownloadFragment;
import app.feedback.ExitConfirmClick;
import app.feedback.ExitDialog;
import app.feedback.ExitDialogClick;
import app.feedback.NativeAdVisibility;
import app.feedback.RatingChangeListener;
import app.main.AdVisibilityAction;
import app.main.MainAdCallback;
import app.main.TabsAdapter;
import app.main.UpdateSuccessListener;
import app.splash.RunnableAction;
import app.video.select.VideoListFragment;

import com.briberen.tiktok.R;
import com.briberen.tiktok.dagger.App;
import com.briberen.tiktok.view.NativeAdView;
import com.briberen.tiktok.view.PurchaseActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.Arrays;
import java.util.HashMap;

import unnamed.DialogClickListener;

/**
 * The main screen: the Download and History tabs, the ads around them, the exit and rating dialogs.
 */
public final class MainActivity extends PurchaseActivity {
    /**
     * True from a load request until AdVisibilityAction, posted after the answer, clears it, as
     * the test expects. While it is true, resetAds starts no second load.
     */
    public boolean isLoading;
    public boolean adsRemoved;
    /**
     * Null while no ad is ready. It is set only in onAdLoaded and cleared in onInterstitialClosed
     * or onAdsRemoved.
     */
    public InterstitialAd interstitialAd;
    public HashMap<Integer, View> viewCache;

    /**
     * Keeps a loaded interstitial for later unless ads are removed, and settles the banners once the
     * load has answered.
     */
    public static final class AdLoadCallback extends InterstitialAdLoadCallback {
        public final MainActivity activity;

        public AdLoadCallback(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // A purchase can land while the load is in flight, so the flag is read again here and
            // the loaded ad is then not kept.
            if (!activity.adsRemoved) {
                activity.interstitialAd = ad;
                ad.setFullScreenContentCallback(new MainAdCallback(this));
            }
            settleAds();
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            settleAds();
        }

        /**
         * Runs once the screen is laid out, when the tabs' views exist; a buyer's ads stay hidden.
         */
        private void settleAds() {
            // Both tasks go onto main_layout's queue in order. The banner pass runs first, and for
            // a buyer the hiding pass after it undoes it.
            activity.findCachedViewById(R.id.main_layout).post(new RunnableAction(new AdVisibilityAction(activity)));
            activity.findCachedViewById(R.id.main_layout).post(() -> {
                if (activity.adsRemoved) {
                    activity.hideAds();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new TabsAdapter(getSupportFragmentManager(), Arrays.asList(new DownloadFragment(), new VideoListFragment())));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // Starts the first load. A purchase found later is caught by the adsRemoved checks in
        // onAdLoaded and settleAds.
        resetAds();
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        // Only a successful update-info query reaches UpdateSuccessListener; the test counts
        // started requests with code 158 as update flows.
        updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, updateManager));
    }

    /**
     * Loads the next interstitial unless one is loading, shown or no longer wanted.
     */
    public void resetAds() {
        // For example, while a load is pending a second call returns at once, so at most one
        // request is in flight.
        if (adsRemoved || isLoading || interstitialAd != null) {
            return;
        }
        // Set before the call, so an answer that comes back during the call still finds it set.
        isLoading = true;
        InterstitialAd.load(this, getString(R.string.interstitial_main), new AdRequest.Builder().build(), new AdLoadCallback(this));
    }

    /**
     * After the interstitial the History tab shows the new video and the next ad is loaded.
     */
    public void onInterstitialClosed() {
        // Cleared first, so resetAds below does not see the spent ad and skip loading.
        interstitialAd = null;
        ((AppComponent) App.getComponent()).getListPresenter().refresh();
        resetAds();
    }

    /**
     * The restore may run before the tabs' views exist, so the hiding runs again after layout.
     */
    @Override
    public void onAdsRemoved() {
        adsRemoved = true;
        // Forgets any loaded interstitial; with adsRemoved set, resetAds loads no new one.
        interstitialAd = null;
        hideAds();
        getWindow().getDecorView().post(this::hideAds);
    }

    public void hideAds() {
        // An id not in the current views gives null and is skipped; for example, ads_gallery
        // belongs to the History fragment's layout, which may not exist yet.
        for (int id : new int[]{R.id.ads_download, R.id.ads_gallery, R.id.ads_layout, R.id.native_ad_container, R.id.native_ad_view_download}) {
            View view = findCachedViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // "never" holds 1 after the user chose never or, as the test shows, rated highly. 0 when
        // unset and other values, such as the 5 written by later, still allow the dialog.
        if (App.isVideoDownloaded() && getSharedPreferences("preference", MODE_PRIVATE).getInt("never", 0) != 1) {
            showRatingDialog();
        } else {
            showExitDialog();
        }
    }

    public void showRatingDialog() {
        View view = getLayoutInflater().inflate(R.layout.rating_dialog, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ((RatingBar) view.findViewById(R.id.rating_bar)).setOnRatingBarChangeListener(new RatingChangeListener(this, dialog));
        // The first argument separates the two buttons: 0 for later and 1 for never.
        view.findViewById(R.id.later_btn).setOnClickListener(new DialogClickListener(0, this, dialog));
        view.findViewById(R.id.never_btn).setOnClickListener(new DialogClickListener(1, this, dialog));
        dialog.show();
    }

    public void showExitDialog() {
        FrameLayout container = findViewById(R.id.main_frame);
        ExitDialog dialog = new ExitDialog(this);
        // The exit dialog is a view, not a window. The test expects exit_btn to finish the
        // activity and cancel_btn to take the dialog out of main_frame.
        dialog.exitButton.setOnClickListener(new ExitDialogClick(dialog));
        dialog.cancelButton.setOnClickListener(new ExitConfirmClick(dialog, container));
        NativeAdView adView = dialog.dialogView.findViewById(R.id.native_ad_view_exit);
        // The listener is set before any load, so it hears false first and true only when an ad
        // arrives.
        adView.setDisplayListener(new NativeAdVisibility(dialog));
        // A buyer's exit dialog requests no ad at all; NativeAdView also checks the flag again
        // when an ad arrives.
        if (!adsRemoved) {
            adView.loadAd(getString(R.string.native_ads_id));
        }
        container.addView(dialog.dialogView);
    }

    /**
     * The system's delete confirmations come back under 201 and 1002.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and a cancelled confirmation, leave the list as it was.
        if ((requestCode == 201 || requestCode == 1002) && resultCode == RESULT_OK) {
            ((AppComponent) App.getComponent()).getListPresenter().refresh();
        }
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // Unlike the fragment's cache, this does not wait for a view; a stored null is not
        // trusted, so the id is searched again next time.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
