package app.media;

import android.util.Log;

public final class SaveRetryRunnable implements Runnable {
    public final RetryTaskState state;
    public final n.j.b.h urlRef;

    public SaveRetryRunnable(RetryTaskState state, n.j.b.h urlRef) {
        this.state = state;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        try {
            RetryTaskState task = this.state;
            MediaRepository.downloadFile(task.repository, task.fromGallery, (String)this.urlRef.b, task.onError);
        } catch (Exception ex) {
            n.j.a.b onError = this.state.onError;
            if (onError != null) {
                onError.d(404);
            }

            Log.d(MediaRepository.class.getSimpleName(), ex.getLocalizedMessage(), (Throwable)ex);
        }

    }
}
