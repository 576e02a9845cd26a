package com.briberen.tiktok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.download.main.DownloadFragment;
import app.video.select.VideoListFragment;

import com.briberen.tiktok.view.help.HelpActivity;
import com.briberen.tiktok.view.main.MainActivity;
import com.briberen.tiktok.view.preview.PreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.Phone;
import host.TikTokWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {
    /**
     * A short link built from the code TikTokWeb serves. A short link with any other code, as in
     * deadLinkGivesErrorAndNoPreview, ends in an error instead of a preview.
     */
    static final String LINK = "https://vm.tiktok.com/" + TikTokWeb.SHORT_CODE + "/";
    TikTokWeb web;
    MainActivity main;

    @Before
    public void launch() throws Exception {
        web = Phone.standIns();
        main = Phone.launch();
    }

    EditText url() {
        return main.findViewById(R.id.edit_url);
    }

    /**
     * Relies on the download tab being fragment 0; the history list is fragment 1 (see
     * downloadSavesTheServedVideo). If the tab order changes, these casts throw
     * ClassCastException.
     */
    DownloadFragment fragment() {
        return (DownloadFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Puts the text on the system clipboard and then clicks paste, so the app reads it through
     * ClipboardManager as it would on a phone.
     */
    void paste(String text) {
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", text));
        main.findViewById(R.id.button_paste).performClick();
    }

    /**
     * The preview counts as loaded once download_preview is visible. The method is static so that
     * download() can use it with any activity.
     */
    static boolean loaded(MainActivity main) {
        return main.findViewById(R.id.download_preview).getVisibility() == View.VISIBLE;
    }

    File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Movies/VideoFromTikTok");
    }

    /** Downloads the link through the type picker; returns the texts the download button showed. */
    static List<String> download(MainActivity main, String link, int card) {
        ((EditText) main.findViewById(R.id.edit_url)).setText(link);
        // Waits up to 20 s of wall time without checking the result, so a preview that never loads
        // shows up later as a failed click or assertion.
        Phone.runUntil(() -> loaded(main), 20);
        List<String> shown = new ArrayList<>();
        Button button = main.findViewById(R.id.button_download);
        // The listener is added after the preview loads and before the click, so shown holds only
        // texts from the download itself, such as progress values like "100%". TextWatcherAdapter
        // takes a Kotlin function, which is why the lambda returns Unit.INSTANCE.
        button.addTextChangedListener(new app.text.TextWatcherAdapter(text -> {
            shown.add(text);
            return kotlin.Unit.INSTANCE;
        }));
        button.performClick();
        // The type picker is only in the view tree after the click; until then findViewById
        // returns null.
        Phone.runUntil(() -> main.findViewById(R.id.container_type_picker) != null, 5);
        // card_without picks the plain download and card_with the cropped one, which goes through
        // processing.
        main.findViewById(card).performClick();
        return shown;
    }

    @Test
    public void pasteOnlyTakesTikTokLinksAndClearEmptiesTheField() {
        paste(LINK);
        assertEquals(LINK, url().getText().toString());

        // A link that is not accepted leaves the field empty and puts the not_tik_tok_url message
        // in the hint.
        paste("https://example.com/video");
        assertEquals("", url().getText().toString());
        assertEquals(main.getString(R.string.not_tik_tok_url), url().getHint().toString());
        // Advancing the looper clock by 2100 ms lets the delayed hint reset run, so that reset
        // must fall due within that span.
        Phone.wait(2100);
        assertEquals(main.getString(R.string.url_hint), url().getHint().toString());

        url().setText("https://www.tiktok.com/@user/video/1");
        main.findViewById(R.id.button_clear).performClick();
        assertEquals("", url().getText().toString());
    }

    @Test
    public void clipboardLinkIsPastedWhenTheTabStarts() {
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", LINK));
        // Stopping and restarting the fragment reruns its start-time clipboard check without
        // recreating the activity.
        fragment().onStop();
        fragment().onStart();
        assertEquals(LINK, url().getText().toString());
    }

    @Test
    public void linkShowsItsCover() {
        url().setText(LINK);
        assertTrue(Phone.runUntil(() -> loaded(main), 20));
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_main_content).getVisibility());
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.image_download_preview)).getDrawable());

        // Typed by hand, faster than the pages answer: only the whole link's answer counts.
        url().setText("");
        // Appending one character at a time takes the field through every prefix of LINK, and each
        // prefix is a text change the tab may react to.
        for (char letter : LINK.toCharArray()) {
            url().append(String.valueOf(letter));
        }
        // A condition that never holds makes runUntil simply pump the looper for the full 3 s, so
        // every pending answer arrives.
        Phone.runUntil(() -> false, 3);
        assertEquals(LINK, url().getText().toString());
        assertTrue(loaded(main));
    }

    @Test
    public void deadLinkGivesErrorAndNoPreview() {
        url().setText("https://vm.tiktok.com/ZSdead000/");
        // String.valueOf turns a null hint into "null", so the comparison never throws while the
        // hint is still unset.
        assertTrue(Phone.runUntil(() -> main.getString(R.string.error_downloading).equals(String.valueOf(url().getHint())), 20));
        assertEquals(View.GONE, main.findViewById(R.id.card_main_content).getVisibility());
        assertFalse(loaded(main));
    }

    @Test
    public void downloadSavesTheServedVideo() throws Exception {
        List<String> shown = download(main, LINK, R.id.card_without);
        assertTrue(Phone.runUntil(() -> !fragment().getPresenter().currentPath.isEmpty(), 20));
        File[] saved = savedFolder().listFiles();
        assertEquals(1, saved.length);
        // A five-hex-digit suffix, e.g. TikTokVideo_3fa0b.mp4.
        assertTrue(saved[0].getName().matches("TikTokVideo_[0-9a-f]{5}\\.mp4"));
        // Byte equality with the file served for VIDEO_ID shows that the plain download saves the
        // fetched bytes unchanged.
        assertArrayEquals(Files.readAllBytes(web.videos.get(TikTokWeb.VIDEO_ID).toPath()), Files.readAllBytes(saved[0].toPath()));
        assertTrue(shown.contains("100%"));
        // After a successful save, the field is cleared, the picker is gone and the history tab
        // (fragment 1) lists exactly one video.
        assertEquals("", url().getText().toString());
        assertNull(main.findViewById(R.id.container_type_picker));
        VideoListFragment history = (VideoListFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(Phone.runUntil(() -> history.adapter.items.size() == 1, 5));
    }

    @Test
    public void mobileLinkPreviewsAndDownloadsToo() {
        // The mobile form /v/<id>.html carries the video id directly, unlike the short LINK.
        download(main, "https://m.tiktok.com/v/" + TikTokWeb.VIDEO_ID + ".html", R.id.card_without);
        assertTrue(Phone.runUntil(() -> !fragment().getPresenter().currentPath.isEmpty(), 20));
        assertEquals(1, savedFolder().listFiles().length);
        assertTrue(main.findViewById(R.id.native_ad_view_download).isShown());
    }

    @Test
    public void backdropOnlyClosesThePicker() {
        url().setText(LINK);
        main.findViewById(R.id.button_download).performClick();
        // The waits let the picker's opening and closing run on the looper. Clicking
        // container_type_picker itself, rather than a card, stands for tapping the backdrop.
        Phone.wait(100);
        main.findViewById(R.id.container_type_picker).performClick();
        Phone.wait(500);
        assertNull(main.findViewById(R.id.container_type_picker));
        // The button keeps its plain download_button label, which shows that no download started.
        assertEquals(main.getString(R.string.download_button), ((Button) main.findViewById(R.id.button_download)).getText().toString());
    }

    @Test
    public void failedFetchGivesError() {
        url().setText(LINK);
        Phone.runUntil(() -> loaded(main), 20);
        // Removing the served file after the preview has loaded makes only the download fetch
        // fail. The finally block puts it back even when the assertion fails.
        File video = web.videos.remove(TikTokWeb.VIDEO_ID);
        try {
            main.findViewById(R.id.button_download).performClick();
            Phone.wait(100);
            main.findViewById(R.id.card_without).performClick();
            assertTrue(Phone.runUntil(() -> main.getString(R.string.error_downloading).equals(String.valueOf(url().getHint())), 30));
        } finally {
            web.videos.put(TikTokWeb.VIDEO_ID, video);
        }
        // A failed fetch leaves currentPath empty, so the preview tap still opens nothing.
        assertTrue(fragment().getPresenter().currentPath.isEmpty());
    }

    @Test
    public void cropKeepsOnlyTheCroppedVideo() {
        List<String> shown = download(main, LINK, R.id.card_with);
        // The cropped result is the path ending in "ww.mp4"; the wait is 60 s because processing
        // comes on top of the fetch.
        assertTrue(Phone.runUntil(() -> fragment().getPresenter().currentPath.endsWith("ww.mp4"), 60));
        File[] saved = savedFolder().listFiles();
        // Only the cropped file remains in the folder, so the plain download made on the way is
        // not left behind.
        assertEquals(1, saved.length);
        assertEquals(fragment().getPresenter().currentPath, saved[0].getAbsolutePath());
        assertTrue(saved[0].length() > 0);
        assertTrue(shown.contains("90%"));
    }

    @Test
    public void ffmpegFailureGivesError() throws Exception {
        // Text bytes served as an mp4 under a new id let the fetch succeed, so the failure comes
        // from processing and shows the error_procedure hint.
        File notVideo = new File("target/tiktok-web/not-a-video.mp4");
        Files.write(notVideo.toPath(), "not a video".getBytes());
        web.videos.put("7000000000000000001", notVideo);
        download(main, "https://www.tiktok.com/@user/video/7000000000000000001", R.id.card_with);
        assertTrue(Phone.runUntil(() -> main.getString(R.string.error_procedure).equals(String.valueOf(url().getHint())), 60));
    }

    @Test
    public void resultsArrivingWhileTheTabIsStoppedAreDropped() {
        url().setText("https://www.tiktok.com/@user/video/1");
        fragment().onStop();
        app.video.processing.VideoProcessor presenter = fragment().getPresenter();
        // Handlers built directly around the presenter stand for results arriving after onStop: a
        // 404 code, a failed completion and 50% progress. None of them may touch the field or the
        // button label.
        new app.video.processing.ResponseCodeHandler(presenter).invoke(404);
        new app.video.processing.DownloadCompleteHandler(presenter).invoke("", 404, false);
        new app.video.processing.ProgressHandler(presenter).invoke(50, false);
        assertEquals("https://www.tiktok.com/@user/video/1", url().getText().toString());
        assertEquals(main.getString(R.string.download_button), ((Button) main.findViewById(R.id.button_download)).getText().toString());
    }

    @Test
    public void openTikTokWhenMissingOffersTheStore() {
        // No launcher is registered for the app's package here, so the tab offers installing it
        // through a snackbar whose button opens the store page.
        main.findViewById(R.id.button_tiktok).performClick();
        Phone.wait(500);
        TextView message = main.findViewById(R.id.snackbar_message);
        assertEquals(main.getString(R.string.install_tik_tok), message.getText().toString());
        main.findViewById(R.id.snackbar_button).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.zhiliaoapp.musically", store.getDataString());
    }

    @Test
    public void openTikTokLaunchesTheInstalledApp() {
        // Registering a launcher activity for the package with Robolectric's package manager makes
        // the app count it as installed, so the click starts that package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ss.android.ugc.trill");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.ss.android.ugc.trill";
        info.activityInfo.name = "com.ss.android.ugc.aweme.splash.SplashActivity";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launcher, info);
        main.findViewById(R.id.button_tiktok).performClick();
        assertEquals("com.ss.android.ugc.trill", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void helpPagesThroughTheImages() {
        main.findViewById(R.id.help_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the help screen is built from that
        // intent to count its pager pages, 3 here.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals(3, ((ViewPager) help.findViewById(R.id.pager_help)).getAdapter().getCount());
    }

    @Test
    public void tapOnPreviewOpensTheDownloadedVideoOnly() {
        // Before any save, tapping the preview starts nothing. After a save, it opens
        // PreviewActivity with the saved path as the "uri" extra.
        main.findViewById(R.id.image_download_preview).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        download(main, LINK, R.id.card_without);
        Phone.runUntil(() -> !fragment().getPresenter().currentPath.isEmpty(), 20);
        main.findViewById(R.id.image_download_preview).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(fragment().getPresenter().currentPath, preview.getStringExtra("uri"));
    }
}
