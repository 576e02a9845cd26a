/*
 * Drives the app's outer shell under Robolectric: the splash hand-off, the main tabs and ad areas,
 * the back-key dialogs, ad removal and restore, the update check and the start-up cleanup. Static
 * switches on the interstitial, the purchase record, the update manager and the download flag
 * outlive a single test, so tests set them inline and resetStandIns puts them back after each one.
 * Most tests start through Phone.standIns and Phone.launch, then wait on a condition with
 * Phone.runUntil.
 */
package com.briberen.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.MailTo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.di.AppComponent;
import app.download.main.DownloadFragment;
import app.main.AdVisibilityAction;
import app.main.TabsAdapter;
import app.video.select.VideoListFragment;

import c.a.a.a.p;
import c.a.a.a.t;
import c.a.a.a.v;

import com.briberen.tiktok.dagger.App;
import com.briberen.tiktok.view.main.MainActivity;
import com.briberen.tiktok.view.splash.SplashActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    @After
    public void resetStandIns() {
        // Back to the values the other tests assume: loadErrorCode -1, a load that answers, a show
        // that succeeds, no shows counted, no purchase, no update and no downloaded video.
        InterstitialAd.loadErrorCode = -1;
        InterstitialAd.loadAnswers = true;
        InterstitialAd.showFails = false;
        InterstitialAd.shown = 0;
        p.clearPurchases();
        AppUpdateManager.makeUpdateAvailable(false);
        App.setVideoDownloaded(false);
    }

    /** Runs the splash for millis; returns the class names started meanwhile. */
    static java.util.List<String> splashStarts(int millis) {
        // setup() runs create, start and resume, so the splash's own timers are already running
        // when the wait starts.
        return started(Robolectric.buildActivity(SplashActivity.class).setup().get(), millis);
    }

    static java.util.List<String> started(SplashActivity splash, int millis) {
        // Lets the given time pass before the started intents are read.
        Phone.wait(millis);
        java.util.List<String> started = new java.util.ArrayList<>();
        // Drains the queue of started intents; each is returned once, so a later call sees only
        // starts made after this one.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void launchBuildsTheComponentAndShowsTheInterstitialThenMainOnce() {
        assertTrue(App.getComponent() instanceof AppComponent);
        // Exactly one start, of MainActivity; a second start would lengthen the list and fail.
        assertEquals(Arrays.asList(MainActivity.class.getName()), splashStarts(5000));
    }

    @Test
    public void splashReachesMainOnceOnEveryOtherPath() {
        // With a load error, then with a failing show, the splash must still start MainActivity
        // exactly once.
        InterstitialAd.loadErrorCode = 3;
        assertEquals(Arrays.asList(MainActivity.class.getName()), splashStarts(5000));
        InterstitialAd.loadErrorCode = -1;
        InterstitialAd.showFails = true;
        assertEquals(Arrays.asList(MainActivity.class.getName()), splashStarts(5000));
        InterstitialAd.showFails = false;
        InterstitialAd.loadAnswers = false;
        // With no load answer at all, nothing starts in the first 2900 ms, and the main screen
        // starts within the next 200 ms, so the splash gives up by itself at about 3 seconds.
        SplashActivity silent = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Arrays.asList(), started(silent, 2900));
        assertEquals(Arrays.asList(MainActivity.class.getName()), started(silent, 200));
    }

    @Test
    public void mainShowsBothTabsAndSettlesTheAdAreas() throws Exception {
        Phone.standIns();
        MainActivity main = Phone.launch();
        // Titles come from TabsAdapter, and the fragments keep the order MainActivity passes in.
        TabsAdapter tabs = (TabsAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        assertEquals("Download", tabs.getPageTitle(0).toString());
        assertEquals("History", tabs.getPageTitle(1).toString());
        assertTrue(tabs.getItem(0) instanceof DownloadFragment);
        assertTrue(tabs.getItem(1) instanceof VideoListFragment);

        // After launch the native container is shown, while the History banner is still gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ads_gallery).getVisibility());
        // Hiding the container and setting isLoading by hand recreate the state before the banner
        // pass. Invoking AdVisibilityAction must then show both banners and clear isLoading.
        main.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
        main.isLoading = true;
        new AdVisibilityAction(main).invoke();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ads_gallery).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ads_download).getVisibility());
        assertFalse(main.isLoading);
    }

    @Test
    public void backShowsTheExitDialog() throws Exception {
        Phone.standIns();
        MainActivity main = Phone.launch();
        FrameLayout frame = main.findViewById(R.id.main_frame);
        main.onBackPressed();
        // Waits for the exit dialog's native ad card to appear.
        assertTrue(Phone.runUntil(() -> main.findViewById(R.id.card_native_ad).getVisibility() == View.VISIBLE, 5));
        main.findViewById(R.id.cancel_btn).performClick();
        // Cancel takes the dialog view out of main_frame and leaves the activity running; a second
        // back followed by exit finishes it.
        assertEquals(0, frame.getChildCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        main.findViewById(R.id.exit_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void highRatingOpensTheStoreAndIsNotAskedAgain() throws Exception {
        Phone.standIns();
        MainActivity main = Phone.launch();
        // With this flag set, back opens the rating dialog instead of the exit dialog.
        App.setVideoDownloaded(true);
        main.onBackPressed();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5f);
        // Five stars open the app's store page, write never = 1 and close the dialog, so the next
        // back finds the exit dialog.
        assertEquals("https://play.google.com/store/apps/details?id=com.briberen.tiktok", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(1, main.getSharedPreferences("preference", 0).getInt("never", 0));
        assertFalse(rating.isShowing());
        main.onBackPressed();
        assertNotNull(main.findViewById(R.id.exit_btn));
    }

    @Test
    public void lowRatingAsksForFeedbackAndSendsItByMail() throws Exception {
        Phone.standIns();
        MainActivity main = Phone.launch();
        App.setVideoDownloaded(true);
        main.onBackPressed();
        ((RatingBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rating_bar)).setRating(2f);
        // Two stars replace the rating dialog with a feedback dialog, which is then the latest
        // dialog.
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) feedback.findViewById(R.id.feed_text)).setText("The crop is too short");
        feedback.findViewById(R.id.send_btn).performClick();
        // The mail intent is looked for on the application's shadow, not the activity's.
        Intent mail = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        MailTo mailTo = MailTo.parse(mail.getDataString());
        assertEquals("feedback@example.com", mailTo.getTo());
        assertEquals(main.getString(R.string.app_name), mailTo.getSubject());
        // The body is the typed text, a CRLF, then the device line.
        assertTrue(mailTo.getBody().contains("The crop is too short\r\n Device :"));
        feedback.findViewById(R.id.close_btn).performClick();
        assertFalse(feedback.isShowing());
    }

    @Test
    public void laterAsksAgainAndNeverDoesNot() throws Exception {
        Phone.standIns();
        MainActivity main = Phone.launch();
        App.setVideoDownloaded(true);
        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.later_btn).performClick();
        // later writes 5 and never writes 1. Only 1 stops the dialog, so after later the next back
        // asks again.
        assertEquals(5, main.getSharedPreferences("preference", 0).getInt("never", 0));
        main.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.never_btn).performClick();
        assertEquals(1, main.getSharedPreferences("preference", 0).getInt("never", 0));
        // After never, the rating dialog closes and no exit dialog takes its place.
        assertNull(main.findViewById(R.id.exit_btn));
    }

    @Test
    public void adsStayUnpaidAndGoOnlyAfterAPurchase() throws Exception {
        Phone.standIns();
        MainActivity main = Phone.launch();
        // With no recorded purchase the flow changes nothing: ads stay and the native container
        // stays visible.
        main.launchPurchaseFlow();
        Phone.wait(100);
        assertFalse(main.adsRemoved);
        assertEquals(View.VISIBLE, main.findViewById(R.id.native_ad_container).getVisibility());

        // A record alone is not enough: an answer to main.a built from t with 6 leaves adsRemoved
        // false, and only the next purchase flow removes the ads.
        p.recordPurchase("no_ad");
        main.a(new t(6, "error"), Arrays.asList(new v("{\"productId\":\"no_ad\"}")));
        assertFalse(main.adsRemoved);
        main.launchPurchaseFlow();
        Phone.wait(100);
        assertTrue(main.adsRemoved);
        assertEquals(View.GONE, main.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ads_download).getVisibility());
        // A download after removal must not show the download tab's native ad; the wait ends once
        // the presenter has a current path.
        DownloadTabTest.download(main, DownloadTabTest.LINK, R.id.card_without);
        DownloadFragment download = (DownloadFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Phone.runUntil(() -> !download.getPresenter().currentPath.isEmpty(), 20));
        assertFalse(main.findViewById(R.id.native_ad_view_download).isShown());
    }

    @Test
    public void boughtAdRemovalIsRestoredAtStart() throws Exception {
        // Recorded before launch, so the restore at start finds it.
        p.recordPurchase("no_ad");
        Phone.standIns();
        MainActivity main = Phone.launch();
        assertTrue(main.adsRemoved);
        // For a buyer no interstitial is kept and none of the four ad areas is on screen.
        assertNull(main.interstitialAd);
        for (int id : new int[]{R.id.native_ad_container, R.id.ads_layout, R.id.ads_download, R.id.ads_gallery}) {
            assertFalse(main.findViewById(id).isShown());
        }
        int shownAtStart = InterstitialAd.shown; // the splash's own
        DownloadTabTest.download(main, DownloadTabTest.LINK, R.id.card_without);
        DownloadFragment download = (DownloadFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Phone.runUntil(() -> !download.getPresenter().currentPath.isEmpty(), 20));
        // The download adds no interstitial show beyond the count taken after launch.
        assertEquals(shownAtStart, InterstitialAd.shown);
        assertFalse(main.findViewById(R.id.native_ad_view_download).isShown());
    }

    @Test
    public void updateFlowStartsOnlyWhenAnUpdateIsAvailable() throws Exception {
        Phone.standIns();
        // Two launches: with no update available no request with code 158 starts, and with one
        // available exactly one starts.
        assertEquals(0, updateFlows(Phone.launch()));
        AppUpdateManager.makeUpdateAvailable(true);
        assertEquals(1, updateFlows(Phone.launch()));
    }

    static int updateFlows(MainActivity main) {
        int flows = 0;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            // Only requests with code 158 count; other starts for result are drained and ignored.
            flows += started.requestCode == 158 ? 1 : 0;
        }
        return flows;
    }

    @Test
    public void startMovesLeftoverDownloadsIntoTheMediaStore() throws Exception {
        Phone.standIns();
        Phone.runUntil(() -> false, 1); // the cleanup started when Robolectric created App ends first
        App app = (App) RuntimeEnvironment.getApplication();
        // The leftover sits in the app's external Downloads folder, under the same subfolder name
        // the media store copy uses.
        File left = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "VideoFromTikTok/left.mp4");
        left.getParentFile().mkdirs();
        Files.write(left.toPath(), "video".getBytes());
        // Calling onCreate again starts a second cleanup. It must delete the leftover, write its
        // bytes under Movies and make it the single item in History.
        app.onCreate();
        assertTrue(Phone.runUntil(() -> !left.exists(), 10));
        File moved = new File(Environment.getExternalStorageDirectory(), "Movies/VideoFromTikTok/left.mp4");
        assertEquals("video", new String(Files.readAllBytes(moved.toPath())));
        VideoListFragment history = (VideoListFragment) Phone.launch().getSupportFragmentManager().getFragments().get(1);
        assertTrue(Phone.runUntil(() -> history.adapter.items.size() == 1, 5));
    }
}
