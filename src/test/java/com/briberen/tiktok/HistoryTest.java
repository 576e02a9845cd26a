package com.briberen.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent;
import app.files.MediaStoreManager;
import app.video.select.VideoListFragment;
import app.video.select.VideoViewHolder;

import com.briberen.tiktok.dagger.App;
import com.briberen.tiktok.view.VideoActivity;
import com.briberen.tiktok.view.main.MainActivity;
import com.briberen.tiktok.view.preview.PreviewActivity;

import java.io.ByteArrayInputStream;
import java.io.File;

import host.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Saved first, so it gets the smaller id and must be listed last.
     */
    Uri older;
    Uri newer;
    MainActivity main;
    VideoListFragment history;

    @Before
    public void saveTwoVideosAndLaunch() throws Exception {
        Phone.standIns();
        // Both videos are saved before launch, so the history list finds them on its first load.
        older = save("first");
        newer = save("second");
        main = Phone.launch();
        history = (VideoListFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Row 1 being bound means both rows are on screen; setup does not check the result, so a
        // missing row shows up as a null row in the tests.
        Phone.runUntil(() -> row(1) != null, 10);
    }

    /** Saves a video through the app's media store manager; returns its uri. */
    static Uri save(String content) {
        // A one-element array lets the anonymous callback hand the path back out of its method.
        String[] saved = new String[1];
        byte[] bytes = content.getBytes();
        ((AppComponent) App.getComponent()).mediaStoreProvider.get().saveVideo(new ByteArrayInputStream(bytes), bytes.length, new MediaStoreManager.Callback() {
            public void onSaved(String path) {
                saved[0] = path;
            }

            public void onProgress(int progress) {}
        }, App.getComponent() == null ? null : ((AppComponent) App.getComponent()).getContext());
        // onSaved may be called off the main thread, so the looper is pumped for up to 10 s until
        // the path arrives.
        Phone.runUntil(() -> saved[0] != null, 10);
        return Uri.parse(saved[0]);
    }

    VideoViewHolder row(int position) {
        // Returns null for a position that is not currently bound.
        return (VideoViewHolder) ((RecyclerView) main.findViewById(R.id.recycler_videos)).findViewHolderForAdapterPosition(position);
    }

    /** The ids of the listed videos (the list names them under the Files collection). */
    java.util.List<Long> listed() {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (Uri uri : history.adapter.items) {
            ids.add(ContentUris.parseId(uri));
        }
        return ids;
    }

    java.util.List<Long> idsOf(Uri... uris) {
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (Uri uri : uris) {
            ids.add(ContentUris.parseId(uri));
        }
        return ids;
    }

    boolean exists(Uri uri) {
        // True only when the resolver returns exactly one row for the uri.
        return main.getContentResolver().query(uri, null, null, null, null).getCount() == 1;
    }

    @Test
    public void historyListsSavedVideosNewestFirst() {
        assertEquals(idsOf(newer, older), listed());
    }

    @Test
    public void selectionTogglesAndDeleteRemovesTheSelected() {
        View delete = main.findViewById(R.id.floating_button_delete);
        // A long click starts selection: the row shows its check mark and dark overlay, and the
        // delete button appears.
        row(0).itemView.performLongClick();
        assertTrue(row(0).selected);
        assertEquals(View.VISIBLE, row(0).itemView.findViewById(R.id.item_view_check).getVisibility());
        assertEquals(View.VISIBLE, row(0).itemView.findViewById(R.id.item_view_dark).getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertTrue(history.hasSelection);
        // Scrolled off and back: the row is bound again and stays selected.
        history.adapter.notifyItemChanged(0);
        // Lets the rebinding from notifyItemChanged run before the row is checked again.
        Phone.wait(100);
        assertEquals(View.VISIBLE, row(0).itemView.findViewById(R.id.item_view_check).getVisibility());

        // While a selection exists, a tap toggles the row instead of opening it. Once both rows
        // are deselected, the delete button hides and no activity has been started.
        row(1).itemView.performClick();
        assertTrue(row(1).selected);
        row(0).itemView.performClick();
        row(1).itemView.performClick();
        assertFalse(row(0).selected || row(1).selected);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        row(0).itemView.performLongClick();
        delete.performClick();
        assertEquals(201, shadowOf(main).getLastIntentSenderRequest().requestCode);
        assertTrue(Phone.runUntil(() -> listed().equals(idsOf(older)), 10));
        assertFalse(exists(newer));
        assertTrue(exists(older));
    }

    @Test
    public void previewPlaysSharesAndDeletes() {
        // With nothing selected, a tap opens the preview for that row's uri.
        row(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(history.adapter.items.get(0).toString(), intent.getStringExtra("uri"));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.image_preview_activity).performClick();
        Intent play = shadowOf(preview).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        // Building VideoActivity from the play intent checks that it sets up from that intent
        // without throwing.
        Robolectric.buildActivity(VideoActivity.class, play).setup();

        preview.findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // The share intent arrives wrapped in a chooser under EXTRA_INTENT. It must carry the
        // row's uri as EXTRA_STREAM and grant read permission on it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(history.adapter.items.get(0), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Deleting from the preview removes the video at once and closes the screen; the list then
        // keeps only the older video.
        preview.findViewById(R.id.button_delete).performClick();
        assertFalse(exists(newer));
        assertTrue(preview.isFinishing());
        assertTrue(Phone.runUntil(() -> listed().equals(idsOf(older)), 10));
    }

    @Test
    public void backFromPreviewShowsTheInterstitial() {
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(main, PreviewActivity.class).putExtra("uri", older.toString())).setup().get();
        // The interstitial loads asynchronously; pressing back clears it and finishes the preview.
        assertTrue(Phone.runUntil(() -> preview.interstitialAd != null, 5));
        preview.onBackPressed();
        assertNull(preview.interstitialAd);
        assertTrue(preview.isFinishing());
    }
}
