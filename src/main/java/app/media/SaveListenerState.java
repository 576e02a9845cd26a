/*
 * Carries the caller's two callbacks from download to the PrimarySaveListener, so the listener
 * built for each fetch answer reports to the call that started it. The fields are raw Function
 * types.
 */
package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The callbacks of one download: callback gets (path, code, cropVideo), listener gets (progress, cropVideo).
 */
public final class SaveListenerState {
    public final Function3 callback;
    public final Function2 listener;

    public SaveListenerState(Function3<? super String, ? super Integer, ? super Boolean, Unit> callback,
                             Function2<? super Integer, ? super Boolean, Unit> listener) {
        this.callback = callback;
        this.listener = listener;
    }
}
