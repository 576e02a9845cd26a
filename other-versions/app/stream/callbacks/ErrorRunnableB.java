/*
 * When run, calls the owner's callback.b with three null arguments, passing no values through.
 */
package app.stream.callbacks;

public final class ErrorRunnableB implements Runnable {
    public final RetryTaskState owner;

    public ErrorRunnableB(RetryTaskState retryTaskState) {
        this.owner = retryTaskState;
    }

    @Override
    public final void run() {
        this.owner.callback.b(null, null, null);
    }
}
