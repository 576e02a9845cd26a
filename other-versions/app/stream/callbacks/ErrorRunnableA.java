/*
 * When run, calls owner.callback.b with null for all three arguments, so no values are passed
 * through.
 */
package app.stream.callbacks;

public final class ErrorRunnableA implements Runnable {
    public final SaveTaskState owner;

    public ErrorRunnableA(SaveTaskState saveTaskState) {
        this.owner = saveTaskState;
    }

    @Override
    public final void run() {
        this.owner.callback.b(null, null, null);
    }
}
