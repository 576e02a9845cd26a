package app.media;

import android.util.Log;

public final class SaveTaskRunnable implements Runnable {
    public final SaveTaskState state;
    public final n.j.b.h urlRef;

    public SaveTaskRunnable(SaveTaskState state, n.j.b.h urlRef) {
        this.state = state;
        this.urlRef = urlRef;
    }

    @Override
    public final void run() {
        try {
            SaveTaskState task = this.state;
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
