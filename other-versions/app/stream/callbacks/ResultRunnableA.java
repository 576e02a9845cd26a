/*
 * When run, reads result.b at that moment, casts it to n.c and passes its b, c and d_3 fields, in
 * that order, to owner.callback.b.
 */
package app.stream.callbacks;

import n.j.b.h;

public final class ResultRunnableA implements Runnable {
    public final SaveTaskState owner;
    public final h result;

    @Override
    public final void run() {
        n.j.a.d callback = this.owner.callback;
        n.c triple = (n.c) this.result.b;
        callback.b(triple.b, triple.c, triple.d_3);
    }

    public ResultRunnableA(SaveTaskState saveTaskState, h resultRef) {
        this.owner = saveTaskState;
        this.result = resultRef;
    }
}
