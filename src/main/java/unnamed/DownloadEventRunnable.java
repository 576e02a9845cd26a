/*
 * Runnable that forwards one DownloadTask event to the task's listener: kind 0 sends a progress
 * percentage, and kind 1 sends a saved Uri as text.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Ref;

public final class DownloadEventRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            // Percent is the LongRef count times 100 divided by total, e.g. 50 of 200 gives 25; a
            // total of zero throws ArithmeticException.
            case 0:
                ((DownloadTask) this.target).listener.onProgress((int) ((((Ref.LongRef) this.arg).element * 100) / ((DownloadTask) this.target).total));
                return;
            // String.valueOf turns a null Uri into the text "null".
            case 1:
                ((DownloadTask) this.target).listener.onSaved(String.valueOf((Uri) this.arg));
                return;
            default:
                throw null;
        }
    }

    public DownloadEventRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
