/*
 * Glide request listener that turns a load's outcome into an integer status for an optional
 * callback. The status is always delivered by posting to the given Handler: 404 on failure, and
 * 200 on success through ImageLoadSuccessRunnable. A null callback is tolerated in both cases.
 */
package app.media;

import android.os.Handler;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.functions.Function1;

public final class ImageLoadListener implements RequestListener {
    public final Handler handler;
    public final Function1 callback;

    /**
     * Returning true tells Glide the failure is handled, so the target's own failure handling is
     * skipped.
     */
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Handler mainHandler = this.handler;
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Function1 callback = ImageLoadListener.this.callback;
                if (callback != null) {
                    callback.invoke(404);
                }

            }
        });
        return true;
    }

    /**
     * Returning false lets Glide set the resource on the target as usual; the 200 report is posted
     * separately.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.handler.post(new ImageLoadSuccessRunnable(this));
        return false;
    }

    public ImageLoadListener(Handler handler, Function1 callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
