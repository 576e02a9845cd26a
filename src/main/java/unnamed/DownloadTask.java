/*
 * An abstract Kotlin function with no arguments, meant to be extended for a save job. super(0)
 * gives the lambda arity zero, matching Function0, and invoke is left to subclasses.
 */
package unnamed;

import app.files.MediaStoreManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A background save that reports to listener; total is the expected byte count, for the percentage.
 */
public abstract class DownloadTask extends Lambda<Unit> implements Function0<Unit> {
    public final MediaStoreManager.Callback listener;
    public final int total;

    public DownloadTask(MediaStoreManager.Callback listener, int total) {
        super(0);
        this.listener = listener;
        this.total = total;
    }
}
