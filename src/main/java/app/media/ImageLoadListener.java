package app.media;

import android.os.Handler;

import e.e.a.l.u.r;

public final class ImageLoadListener implements e.e.a.p.d {
    public final Handler handler;
    public final n.j.a.b callback;

    @Override
    public boolean b(r exception, Object model, e.e.a.p.h.h target, boolean isFirstResource) {
        Handler mainHandler = this.handler;
        // Any load failure is reported as 404, posted to the handler so the callback runs on that
        // handler's thread.
        mainHandler.post((Runnable)(new Runnable() {
            @Override
            public final void run() {
                n.j.a.b callback = ImageLoadListener.this.callback;
                if (callback != null) {
                    callback.d(404);
                }

            }
        }));
        return true;
    }

    @Override
    public boolean a(Object resource, Object model, e.e.a.p.h.h target, e.e.a.l.a dataSource, boolean isFirstResource) {
        // Success posts 200 the same way, through ImageLoadSuccessRunnable.
        this.handler.post((Runnable)(new ImageLoadSuccessRunnable(this)));
        return false;
    }

    public ImageLoadListener(Handler handler, n.j.a.b callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
