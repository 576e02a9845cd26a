/*
 * Forwards download progress to the processor's callback. While a crop is requested it caps the
 * value at 90, leaving 90 to 100 to the crop stage's timer.
 */
package app.video.processing;

import app.download.main.DownloadCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressHandler extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
    public final VideoProcessor owner;

    public ProgressHandler(VideoProcessor videoProcessor) {
        super(2);
        this.owner = videoProcessor;
    }

    @Override
    public Unit invoke(Integer progressArg, Boolean cropVideo) {
        // Unboxing throws NullPointerException if progressArg or cropVideo is null. Example: 95
        // with cropVideo true shows 90, with false it shows 95, and 60 shows 60 either way.
        int progress = progressArg;
        // while a crop is still pending, progress is held at 90
        if (cropVideo && progress >= 90) {
            DownloadCallbacks callbacks = this.owner.callback;
            if (callbacks != null) {
                callbacks.setProgress(90);
            }
        } else {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.setProgress(progress);
            }
        }
        return Unit.INSTANCE;
    }
}
