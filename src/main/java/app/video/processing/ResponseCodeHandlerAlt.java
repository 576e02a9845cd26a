/*
 * Turns a response code into preview UI on the processor's callback. Only 200 shows the preview.
 * Any other code, for example 403 or 500, reports error code 404 and then switches to the
 * no-preview state.
 */
package app.video.processing;

import app.download.main.DownloadCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResponseCodeHandlerAlt extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final VideoProcessor owner;

    @Override
    public Unit invoke(Integer code) {
        // Unboxing code throws NullPointerException on null; each UI call is skipped while the
        // callback is null.
        if (code == 200) {
            DownloadCallbacks callbacks = this.owner.callback;
            if (callbacks != null) {
                callbacks.showPreview();
            }
        } else {
            DownloadCallbacks callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.showErrorCode(404);
            }
            callbacks2 = this.owner.callback;
            if (callbacks2 != null) {
                callbacks2.showNoPreview();
            }
        }
        return Unit.INSTANCE;
    }

    public ResponseCodeHandlerAlt(VideoProcessor videoProcessor) {
        super(1);
        this.owner = videoProcessor;
    }
}
