package app.media;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

/**
 * One cover load for a mobile link: the image goes into fromGallery, and onError hears the result code.
 */
public final class RetryTaskState {
    public final MediaRepository repository;
    public final ImageView fromGallery;
    public final Function1 onError;

    public RetryTaskState(MediaRepository repository, ImageView fromGallery, Function1 onError) {
        this.repository = repository;
        this.fromGallery = fromGallery;
        this.onError = onError;
    }
}
