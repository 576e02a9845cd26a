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
            MediaRepository.downloadFile(task.repository, task.fromGallery, (String)this.urlRef.element, task.onError);
        } catch (Exception ex) {
            Function1 onError = this.state.onError;
            if (onError != null) {
                onError.invoke(404);
            }

            Log.d(MediaRepository.class.getSimpleName(), ex.getLocalizedMessage(), (Throwable)ex);
        }

    }
}
