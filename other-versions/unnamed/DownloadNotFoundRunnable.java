/*
 * Runnable that, when run, reads the callback of the DownloadTask held as target and, if one is
 * set, calls its d method with 404.
 */
package unnamed;

public final class DownloadNotFoundRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        n.j.a.b callback;
        // Kinds 0 and 1 take the same path; any other kind reaches throw null, which throws
        // NullPointerException.
        switch (this.kind) {
            case 0:
                callback = ((DownloadTask) this.target).callback;
                // A null callback makes run return without doing anything.
                if (callback != null) {
                    callback.d(404);
                    return;
                }
                return;
            case 1:
                callback = ((DownloadTask) this.target).callback;
                if (callback != null) {
                    callback.d(404);
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public DownloadNotFoundRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
