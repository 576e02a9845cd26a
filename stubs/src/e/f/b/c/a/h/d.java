// Stand-in for Play Core's Task (minified name d): a finished task that hands its result to a success
// listener on the main thread.
package e.f.b.c.a.h;

import android.os.Handler;
import android.os.Looper;

public final class d<ResultT> {
    private final ResultT result;

    public d(ResultT result) {
        this.result = result;
    }

    public d<ResultT> b(b<? super ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
