/*
 * Runs MediaRepository.loadImageInto with the view and callback from a RetryTaskState and the URL
 * held in a shared reference. Any exception becomes a 404 callback and a debug log entry.
 */
package app.media;

import android.util.Log;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SaveRetryRunnable implements Runnable {
    public final RetryTaskState state;
    public final Ref.ObjectRef urlRef;

    public SaveRetryRunnable(RetryTaskState state, Ref.ObjectRef urlRef) {
        this.state = state;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        try {
            RetryTaskState task = this.state;
            // urlRef.element is read when run executes, so the URL that is current at that moment
            // is used.
            MediaRepository.loadImageInto(task.repository, task.imageView, (String)this.urlRef.element, task.callback);
        } catch (Exception ex) {
            Function1 callback = this.state.callback;
            if (callback != null) {
                callback.invoke(404);
            }

            // Logged under MediaRepository's simple class name, with the exception's message and
            // stack.
            Log.d(MediaRepository.class.getSimpleName(), ex.getLocalizedMessage(), ex);
        }

    }
}
