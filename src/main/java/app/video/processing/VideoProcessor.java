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
import java.util.Objects;

public final class VideoProcessor {
    public DownloadCallbacks callback;
    public String currentPath;
    public final Handler handler;
    public final MediaGateway model;
    public Runnable timerRunnable;

    public static final void cropVideoFromUri(VideoProcessor processor, String videoPath) {
        Objects.requireNonNull(processor);
        Uri uri = Uri.parse(videoPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(((AppComponent) App.getComponent()).getContext(), uri);
        Bitmap frameAtTime = retriever.getFrameAtTime();
        int height;
        if (frameAtTime != null) {
            height = frameAtTime.getHeight();
        } else {
            height = 580;
        }
        double heightValue = height;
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
        String extension = e.g.d.a.i(new File(filePath));
        String outputPath = n.n.f.k(filePath, extension, e.b.a.a.a.g(extension, "ww"), false, 4);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            callbacks.showProgressDialog();
        }
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            callbacks2.showErrorRes(90);
        }
        processor.startProgressTimer();
        e.g.d.a.r(false, false, null, null, 0, new CropVideoTask(processor, filePath, cropOffset, outputPath, mainHandler, videoPath, extension), 31);
    }

    public static final void cropVideoFromPath(VideoProcessor processor, String videoPath) {
        Objects.requireNonNull(processor);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        Bitmap frameAtTime = retriever.getFrameAtTime();
        int height;
        if (frameAtTime != null) {
            height = frameAtTime.getHeight();
        } else {
            height = 580;
        }
        double heightValue = height;
        double cropOffset = Math.abs(heightValue - (height < 360 ? 0.72 : height < 490 ? 0.76 : height < 550 ? 0.73 : 0.82) * heightValue);
        String extension = e.g.d.a.i(new File(videoPath));
        String outputPath = n.n.f.k(videoPath, extension, e.b.a.a.a.g(extension, "ww"), false, 4);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            callbacks.showProgressDialog();
        }
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            callbacks2.showErrorRes(90);
        }
        processor.startProgressTimer();
        e.g.d.a.r(false, false, null, null, 0, new CropVideoFallbackTask(processor, videoPath, cropOffset, outputPath, mainHandler), 31);
    }

    public static final void onVideoReady(VideoProcessor processor, String videoPath) {
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            Uri uri = Uri.parse(videoPath);
            n.j.b.d.c(uri, "Uri.parse(videoPath)");
            callbacks.showVideo(uri);
        }
        Handler processorHandler = processor.handler;
        Runnable runnable = processor.timerRunnable;
        if (runnable == null) {
            n.j.b.d.f("timerRunnable");
            throw null;
        }
        processorHandler.removeCallbacks(runnable);
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            callbacks2.finishView();
        }
        DownloadCallbacks callbacks3 = processor.callback;
        if (callbacks3 != null) {
            callbacks3.dismiss();
        }
    }

    public static final void onDownloadFinished(VideoProcessor processor, String path) {
        Objects.requireNonNull(processor);
        App.setVideoDownloaded(true);
        processor.currentPath = path;
        DownloadCallbacks callbacks = processor.callback;
        if (callbacks != null) {
            callbacks.showDownloadSuccess();
        }
        DownloadCallbacks callbacks2 = processor.callback;
        if (callbacks2 != null) {
            callbacks2.finishView();
        }
        DownloadCallbacks callbacks3 = processor.callback;
        if (callbacks3 != null) {
            callbacks3.dismiss();
        }
        DownloadCallbacks callbacks4 = processor.callback;
        if (callbacks4 != null) {
            callbacks4.onVideoSaved();
        }
    }

    public static final void openFile(VideoProcessor processor, String filePath) {
        Objects.requireNonNull(processor);
        File file = new File(filePath);
        DownloadCallbacks downloadCallbacks = processor.callback;
        if (downloadCallbacks != null) {
            downloadCallbacks.shareFile(file);
        }
    }

    public VideoProcessor(MediaGateway mediaGateway) {
        n.j.b.d.d(mediaGateway, "model");
        this.model = mediaGateway;
        this.currentPath = "";
        Looper myLooper = Looper.myLooper();
        this.handler = myLooper != null ? new Handler(myLooper) : new Handler();
    }

    // Advances the shown progress by one every 3 seconds, starting at 90 and stopping at 100.
    public final void startProgressTimer() {
        n.j.b.f progress = new n.j.b.f();
        progress.b = 90;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                n.j.b.f counter = progress;
                int value = counter.b;
                if (value == 100) {
                    DownloadCallbacks callbacks = VideoProcessor.this.callback;
                    if (callbacks != null) {
                        callbacks.showErrorRes(100);
                    }
                } else {
                    DownloadCallbacks callbacks = VideoProcessor.this.callback;
                    if (callbacks != null) {
                        value++;
                        counter.b = value;
                        callbacks.showErrorRes(value);
                    }
                    VideoProcessor.this.handler.postDelayed(this, 3000L);
                }
            }
        };
        timerRunnable = runnable;
        Handler timerHandler = this.handler;
        if (runnable == null) {
            n.j.b.d.f("timerRunnable");
            throw null;
        }
        timerHandler.postDelayed(runnable, 3000L);
    }
}
