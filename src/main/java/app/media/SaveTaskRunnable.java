package app.media;

import android.util.Log;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SaveTaskRunnable implements Runnable {
    public final SaveTaskState state;
    public final Ref.ObjectRef urlRef;

    public SaveTaskRunnable(SaveTaskState state, Ref.ObjectRef urlRef) {
        this.state = state;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        try {
            SaveTaskState task = this.state;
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
