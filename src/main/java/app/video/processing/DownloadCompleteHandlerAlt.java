/*
 * Handles the end of a download for VideoProcessor. Progress is hidden first. Code 200 then crops,
 * choosing the Uri-based route on API 30+ and the file-path route below, or finishes directly when
 * no crop is asked. Code 404 sets an error message and hides the preview, and other codes stop
 * after hiding progress.
 */
package app.video.processing;

import android.os.Build;

import app.download.main.DownloadCallbacks;
import com.briberen.tiktok.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadCompleteHandlerAlt extends Lambda<Unit> implements Function3<String, Integer, Boolean, Unit> {
    public final VideoProcessor owner;

    @Override
    public Unit invoke(String videoPath, Integer code, Boolean cropVideo) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        DownloadCallbacks callbacks = this.owner.callback;
        if (callbacks != null) {
            callbacks.hideDownloadProgress();
        }
        // Unboxing code and cropVideo throws NullPointerException if either is null.
        if (code == 200) {
            if (cropVideo) {
                // videoPath is parsed as a Uri from API 30 on, and used as a file path below that.
                if (Build.VERSION.SDK_INT >= 30) {
                    VideoProcessor.cropVideoFromUri(this.owner, videoPath);
                } else {
                    VideoProcessor.cropVideoFromPath(this.owner, videoPath);
                }
            } else {
                VideoProcessor.onDownloadFinished(this.owner, videoPath);
            }
        } else if (code == 404) {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.setMessageRes(R.string.error_downloading);
            }
            callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.hidePreview();
            }
        }
        return Unit.INSTANCE;
    }

    public DownloadCompleteHandlerAlt(VideoProcessor videoProcessor) {
        super(3);
        this.owner = videoProcessor;
    }
}
