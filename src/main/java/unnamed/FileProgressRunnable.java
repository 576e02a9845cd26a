/*
 * Runnable that forwards one SaveVideoTask event to the task's MediaStoreManager callback: kind 0
 * reports progress as a percentage, and kind 1 reports the absolute path of the saved file.
 */
package unnamed;

import app.files.SaveVideoTask;
import app.files.MediaStoreManager.Callback;

import java.io.File;
import kotlin.jvm.internal.Ref;

public final class FileProgressRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Kind 0 expects a Ref.LongRef holding the count so far, and kind 1 expects a File; any other
     * type makes run throw ClassCastException.
     */
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Callback callback = ((SaveVideoTask) this.target).callback;
                // Multiplies by 100 before dividing by total so integer division keeps the
                // percentage, e.g. 40 of 200 gives 20.
                callback.onProgress((int) ((((Ref.LongRef) this.arg).element * 100) / ((SaveVideoTask) this.target).total));
                return;
            case 1:
                Callback callback2 = ((SaveVideoTask) this.target).callback;
                // getAbsolutePath resolves a relative File against the current working directory.
                String absolutePath = ((File) this.arg).getAbsolutePath();
                callback2.onSaved(absolutePath);
                return;
            default:
                // Any kind other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }

    public FileProgressRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
