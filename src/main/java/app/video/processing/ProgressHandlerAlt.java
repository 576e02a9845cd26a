/*
 * Passes download progress to the processor's callback unchanged, except that with cropVideo set
 * any value of 90 or more is shown as 90.
 */
package app.video.processing;

import app.download.main.DownloadCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressHandlerAlt extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
    public final VideoProcessor owner;

    @Override
    public Unit invoke(Integer progressArg, Boolean cropVideo) {
        int progress = progressArg;
        // Example: 97 with crop shows 90, 89 with crop shows 89, and 97 without crop shows 97. A
        // null argument throws NullPointerException on unboxing.
        if (!cropVideo || progress < 90) {
            DownloadCallbacks callbacks = this.owner.callback;
            if (callbacks != null) {
                callbacks.setProgress(progress);
            }
        } else {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.setProgress(90);
            }
        }
        return Unit.INSTANCE;
    }

    public ProgressHandlerAlt(VideoProcessor videoProcessor) {
        super(2);
        this.owner = videoProcessor;
    }
}
