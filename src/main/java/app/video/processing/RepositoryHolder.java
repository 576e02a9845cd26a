package app.video.processing;

import app.media.MediaGateway;
import app.preview.PreviewCallbacks;

public final class RepositoryHolder {
    public final MediaGateway model;
    public PreviewCallbacks repository;

    public RepositoryHolder(MediaGateway mediaGateway) {
        n.j.b.d.d(mediaGateway, "model");
        this.model = mediaGateway;
    }
}
