/*
 * Shows a preview image of the video named by the intent's `uri` extra and wires the image and the
 * delete and share buttons to `ClickListener` types 0, 1 and 2. While resumed it registers itself
 * as the presenter's view, and it serves the `PreviewCallbacks` that `ClickListener` invokes:
 * closing, opening `VideoActivity` with the same uri, toasting and sharing. An interstitial load
 * starts in `onCreate` and, if `interstitialAd` has been set by then, is shown when back is
 * pressed.
 */
package com.briberen.tiktok.view.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.briberen.tiktok.R;
import com.briberen.tiktok.dagger.App;
import com.briberen.tiktok.view.VideoActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.di.AppComponent;
import app.video.processing.RepositoryHolder;
import app.preview.PreviewAdLoader;
import app.preview.PreviewCallbacks;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.HashMap;

public final class PreviewActivity extends AppCompatActivity implements PreviewCallbacks {
    /**
     * The presenter's view points at this activity only between onResume and onPause, so
     * callbacks routed through it are dropped while paused.
     */
    public final RepositoryHolder presenter = ((AppComponent) App.getComponent()).repositoryHolderProvider.get();
    /**
     * Nothing in this class assigns this field; while it is null, back just closes the screen.
     */
    public InterstitialAd interstitialAd;
    /**
     * Used as the Glide image source, the extra passed to `VideoActivity` and the path for sharing
     * and deleting.
     */
    public String videoPath;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        InterstitialAd.load(
                this, getString(R.string.interstitial_exit_player), new AdRequest.Builder().build(),
                new PreviewAdLoader(this)
        );
        String uri = getIntent().getStringExtra("uri");
        // Falls back to an empty string so later `Uri.parse` and string use never sees null.
        videoPath = uri == null ? "" : uri;
        Glide.with(this)
                .load(videoPath)
                .into((ImageView) findCachedViewById(R.id.image_preview_activity));
        ((ImageView) findCachedViewById(R.id.image_preview_activity)).setOnClickListener(new ClickListener(0, this));
        ((Button) findCachedViewById(R.id.button_delete)).setOnClickListener(new ClickListener(1, this));
        ((Button) findCachedViewById(R.id.button_share)).setOnClickListener(new ClickListener(2, this));
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            // The ad is shown first, and then `super.onBackPressed` still finishes this activity.
            interstitialAd.show(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.view = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so clicks handled while paused do not toast, close or start activities.
        presenter.view = null;
        ((FrameLayout) findCachedViewById(R.id.ads_preview)).removeAllViews();
    }

    /**
     * Caches `findViewById` results by id in a lazily created map. A null result is stored too,
     * but `get` then returns null again, so a missing id is looked up anew on each call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void playVideo() {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("uri", videoPath);
        startActivity(intent);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void shareVideo(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // From API 30 (R) the path is shared as a URI directly. Below that, the file is
            // resolved by name under external storage, and if it does not exist nothing is shared.
            boolean isAtLeastR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
            // For example, a path ending in `clip.mp4` resolves to the external storage directory
            // plus `/VideoFromTikTok/clip.mp4`.
            File file = new File(
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoFromTikTok/",
                    new File(path).getName()
            );
            if (isAtLeastR || file.exists()) {
                intent.setType("video/*");
                Uri contentUri;
                if (isAtLeastR) {
                    contentUri = Uri.parse(path);
                } else {
                    // The authority string must match a `FileProvider` declared for this app, or
                    // `getUriForFile` throws.
                    contentUri = FileProvider.getUriForFile(this, "com.briberen.tiktok.provider", file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // Lets the receiving app read the content URI it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_video));
                intent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.downloaded_using) + " \"" + getString(R.string.app_name) + "\": "
                                + "https://play.google.com/store/apps/details?id=" + getPackageName()
                );
                startActivity(Intent.createChooser(intent, "Share File"));
            }
        } catch (AndroidRuntimeException e) {
            e.printStackTrace();
        }
    }
}
