/*
 * Bundles what loadImage hands to each SaveTaskRunnable, so a runnable built on the worker thread
 * still reaches that call's repository, target view and callback.
 */
package app.media;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

/**
 * One cover load: the image goes into imageView, and callback hears the result code.
 */
public final class SaveTaskState {
    public final MediaRepository repository;
    public final ImageView imageView;
    public final Function1 callback;

    public SaveTaskState(MediaRepository repository, ImageView imageView, Function1 callback) {
        this.repository = repository;
        this.imageView = imageView;
        this.callback = callback;
    }
}
