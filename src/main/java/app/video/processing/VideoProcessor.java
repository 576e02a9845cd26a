/*
 * Runs the stage after a video download. A plain download is finished at once. For a cropped one,
 * a crop amount is picked from the height of a sampled frame and an FFmpeg task starts on a new
 * thread, while a timer on handler advances the shown progress from 90. The static helpers take
 * the processor as an argument, are called from the handler lambdas and re-read the nullable
 * callback before each UI call. startProgressTimer must run before onCropFinished, which throws
 * while timerRunnable is unset.
 */
package app.video.processing;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.media.MediaGateway;
import app.di.AppComponent;
import app.download.main.DownloadCallbacks;
import com.briberen.tiktok.dagger.App;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.concurrent.ThreadsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class VideoProcessor {
    /**
     * Null-checked on every use, so each UI call is skipped while no callback is attached.
     */
    public DownloadCallbacks callback;
    public String currentPath;
    public final Handler handler;
    public final MediaGateway model;
    /**
     * Set by startProgressTimer; onCropFinished cancels it, and throws if it was never set.
     */
    public Runnable timerRunnable;

    public static final void cropVideoFromUri(VideoProcessor processor, String videoPath) {
        Objects.requireNonNull(processor);
        // Here videoPath is a content Uri string; both the frame and the file path are read
        // through the app context.
        Uri uri = Uri.parse(videoPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(((AppComponent) App.getComponent()).getContext(), uri);
        Bitmap frameAtTime = retriever.getFrameAtTime();
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int height;
        if (frameAtTime != null) {
            height = frameAtTime.getHeight();
        } else {
            // With no frame, 580 is assumed, which falls in the top band.
            height = 580;
        }
        double heightValue = height;
        // The result equals height times (1 minus the band factor): 0.72 below 360, 0.76 below
        // 490, 0.73 below 550, otherwise 0.82. Example: height 400 gives 400 - 304 = 96, and 580
        // gives about 104.4.
        double cropOffset = Math.abs(heightValue - (height < 360 ? 0.72 : height < 490 ? 0.76 : height < 550 ? 0.73 : 0.82) * heightValue);
        Cursor cursor = ((AppComponent) App.getComponent()).getContext().getContentResolver().query(uri, null, null, null, null);
        String fallbackPath = null;
        Number columnIndex;
        if (cursor != null) {
            columnIndex = cursor.getColumnIndexOrThrow("_data");
        } else {
            columnIndex = null;
        }
        if (cursor != null) {
            cursor.moveToFirst();
        }
        String filePath = String.valueOf(columnIndex != null ? cursor.getString(columnIndex.intValue()) : fallbackPath);
        if (cursor != null) {
            cursor.close();
        }
        String baseName = FilesKt.getNameWithoutExtension(new File(filePath));
        // The output goes beside the input with ww added to the name, for example /dl/clip.mp4
        // becomes /dl/clipww.mp4. Every occurrence of the base name in the path is replaced.
        String outputPath = StringsKt.replace(filePath, baseName, baseName + "ww", false);
        // A main-looper handler, so the task's result runnable runs on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            callbacks.showDownloadProgress();
        }
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            // Progress jumps to 90 before the crop starts; startProgressTimer then counts on from
            // there.
            callbacks2.setProgress(90);
        }
        processor.startProgressTimer();
        // Starts a new non-daemon thread at default priority right away, so this method returns
        // before FFmpeg finishes.
        ThreadsKt.thread(true, false, null, null, -1, new CropVideoTask(processor, filePath, cropOffset, outputPath, mainHandler, videoPath, baseName));
    }

    /**
     * Path-based counterpart of cropVideoFromUri, with the same crop bands and progress steps.
     * videoPath is read directly as a file, and the task gets no Uri or base name.
     */
    public static final void cropVideoFromPath(VideoProcessor processor, String videoPath) {
        Objects.requireNonNull(processor);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        Bitmap frameAtTime = retriever.getFrameAtTime();
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int height;
        if (frameAtTime != null) {
            height = frameAtTime.getHeight();
        } else {
            height = 580;
        }
        double heightValue = height;
        double cropOffset = Math.abs(heightValue - (height < 360 ? 0.72 : height < 490 ? 0.76 : height < 550 ? 0.73 : 0.82) * heightValue);
        String baseName = FilesKt.getNameWithoutExtension(new File(videoPath));
        String outputPath = StringsKt.replace(videoPath, baseName, baseName + "ww", false);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            callbacks.showDownloadProgress();
        }
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            callbacks2.setProgress(90);
        }
        processor.startProgressTimer();
        ThreadsKt.thread(true, false, null, null, -1, new CropVideoFallbackTask(processor, videoPath, cropOffset, outputPath, mainHandler));
    }

    /**
     * Deletes the item at videoPath through the callback, stops the progress timer, then hides the
     * preview and the progress.
     */
    public static final void onCropFinished(VideoProcessor processor, String videoPath) {
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            Uri uri = Uri.parse(videoPath);
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(videoPath)");
            callbacks.deleteVideo(uri);
        }
        Handler processorHandler = processor.handler;
        Runnable runnable = processor.timerRunnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timerRunnable");
            throw null;
        }
        // removeCallbacks only drops a pending post; a timer that already reached 100 has stopped
        // on its own.
        processorHandler.removeCallbacks(runnable);
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            callbacks2.hidePreview();
        }
        DownloadCallbacks callbacks3 = processor.callback;
        if (callbacks3 != null) {
            callbacks3.hideDownloadProgress();
        }
    }

    /**
     * Sets the app-wide downloaded flag and remembers path as currentPath. It then clears the URL
     * input, hides the preview and progress, and lastly shows an interstitial ad.
     */
    public static final void onDownloadFinished(VideoProcessor processor, String path) {
        Objects.requireNonNull(processor);
        App.setVideoDownloaded(true);
        processor.currentPath = path;
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            callbacks.clearInputUrl();
        }
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            callbacks2.hidePreview();
        }
        DownloadCallbacks callbacks3 = processor.callback;
        if (callbacks3 != null) {
            callbacks3.hideDownloadProgress();
        }
        DownloadCallbacks callbacks4 = processor.callback;
        if (callbacks4 != null) {
            callbacks4.showInterstitialAd();
        }
    }

    /**
     * Wraps filePath in a File and hands it to the callback's scanFile; nothing happens without a
     * callback.
     */
    public static final void scanFile(VideoProcessor processor, String filePath) {
        Objects.requireNonNull(processor);
        File file = new File(filePath);
        DownloadCallbacks downloadCallbacks = processor.callback;
        if (downloadCallbacks != null) {
            downloadCallbacks.scanFile(file);
        }
    }

    public VideoProcessor(MediaGateway mediaGateway) {
        Intrinsics.checkNotNullParameter(mediaGateway, "model");
        this.model = mediaGateway;
        this.currentPath = "";
        Looper myLooper = Looper.myLooper();
        // Binds to the constructing thread's looper. On a thread without one, new Handler()
        // throws, so construction needs a looper thread.
        this.handler = myLooper != null ? new Handler(myLooper) : new Handler();
    }

    // Advances the shown progress by one every 3 seconds, starting at 90 and stopping at 100.
    public final void startProgressTimer() {
        // A mutable holder lets the anonymous runnable keep the count between runs. Each call
        // makes a new counter and overwrites timerRunnable, so onCropFinished can cancel only the
        // chain stored last.
        Ref.IntRef progress = new Ref.IntRef();
        progress.element = 90;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Ref.IntRef counter = progress;
                int value = counter.element;
                // Trace: ticks at 3 s, 6 s and so on show 91, 92 and onward, reaching 100 at 30 s.
                // The tick at 33 s shows 100 again and does not reschedule.
                if (value == 100) {
                    DownloadCallbacks callbacks = VideoProcessor.this.callback;
                    if (callbacks != null) {
                        callbacks.setProgress(100);
                    }
                } else {
                    DownloadCallbacks callbacks = VideoProcessor.this.callback;
                    // Without a callback the count stays put but the runnable still reposts, so
                    // progress resumes from the same value once a callback is attached.
                    if (callbacks != null) {
                        value++;
                        counter.element = value;
                        callbacks.setProgress(value);
                    }
                    VideoProcessor.this.handler.postDelayed(this, 3000L);
                }
            }
        };
        timerRunnable = runnable;
        Handler timerHandler = this.handler;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timerRunnable");
            throw null;
        }
        timerHandler.postDelayed(runnable, 3000L);
    }
}
