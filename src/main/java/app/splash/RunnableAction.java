/*
 * Adapts a Kotlin zero-argument function to Runnable, invoking it on each run() and discarding the
 * result.
 */
package app.splash;

import kotlin.jvm.functions.Function0;

public final class RunnableAction implements Runnable {
    public final Function0 function;

    public RunnableAction(Function0 action) {
        this.function = action;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.function.invoke();
    }
}
