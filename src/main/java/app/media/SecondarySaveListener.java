/*
 * Adapts MediaStoreManager save events to the callbacks of a SecondaryListenerState and tags each
 * event with the cropVideo flag fixed at construction.
 */
package app.media;

import app.files.MediaStoreManager;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SecondarySaveListener implements MediaStoreManager.Callback {
    public final SecondaryListenerState owner;
    public final boolean cropVideo;

    public SecondarySaveListener(SecondaryListenerState owner, boolean cropVideo) {
        this.owner = owner;
        this.cropVideo = cropVideo;
    }

    @Override
    public void onSaved(String path) {
        // A null path throws here before any callback runs.
        Intrinsics.checkNotNullParameter(path, "path");
        Function3 callback = this.owner.callback;
        if (callback != null) {
            // 200 marks a finished save, and the constructor's cropVideo flag is echoed back.
            callback.invoke(path, 200, this.cropVideo);
        }

    }

    @Override
    public void onProgress(int progress) {
        // Unlike callback, listener is used without a null check, so a null listener throws
        // NullPointerException.
        this.owner.listener.invoke(progress, this.cropVideo);
    }
}
