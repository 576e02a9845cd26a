/*
 * Posted by ImageLoadListener after a successful load; it reads the owner's callback at run time
 * and reports 200 only if one is set.
 */
package app.media;

import kotlin.jvm.functions.Function1;

public final class ImageLoadSuccessRunnable implements Runnable {
    public final ImageLoadListener owner;

    public ImageLoadSuccessRunnable(ImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Function1 callback = this.owner.callback;
        if (callback != null) {
            callback.invoke(200);
        }

    }
}
