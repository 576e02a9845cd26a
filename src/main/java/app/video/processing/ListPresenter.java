/*
 * Pushes the model's list of video Uris to a single UriListener. attachView stores the listener
 * and delivers the current list right away. refresh queries the model again and re-delivers, but
 * does nothing, not even the query, before a view is attached. Attaching again replaces the
 * previous listener.
 */
package app.video.processing;

import android.net.Uri;

import app.media.MediaGateway;
import app.video.select.UriListener;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListPresenter {
    public final MediaGateway model;
    public UriListener view;

    public ListPresenter(MediaGateway mediaGateway) {
        Intrinsics.checkNotNullParameter(mediaGateway, "model");
        this.model = mediaGateway;
    }

    public final void refresh() {
        UriListener uriListener = this.view;
        if (uriListener != null) {
            uriListener.onUrisChanged(this.model.getVideoUris());
        }
    }

    public final void attachView(UriListener v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.view = v;
        List<Uri> videoUris = this.model.getVideoUris();
        UriListener uriListener = this.view;
        if (uriListener != null) {
            uriListener.onUrisChanged(videoUris);
        }
    }
}
