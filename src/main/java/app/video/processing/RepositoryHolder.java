/*
 * Pairs a non-null MediaGateway, fixed at construction, with a PreviewCallbacks view that stays
 * null until assigned.
 */
package app.video.processing;

import app.media.MediaGateway;
import app.preview.PreviewCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryHolder {
    public final MediaGateway model;
    public PreviewCallbacks view;

    public RepositoryHolder(MediaGateway mediaGateway) {
        Intrinsics.checkNotNullParameter(mediaGateway, "model");
        this.model = mediaGateway;
    }
}
