/*
 * Provider that supplies RepositoryHolder instances, taking their dependency from the global App
 * component instead of from its DataModule.
 */
package app.di.module;

import javax.inject.Provider;

import app.di.AppComponent;
import app.video.processing.RepositoryHolder;

import com.briberen.tiktok.dagger.App;

import java.util.Objects;

public final class DownloaderProvider implements Provider {
    public final DataModule module;

    @Override
    public Object get() {
        // Throws NullPointerException when this provider was constructed with a null module, even
        // though the module is otherwise not read.
        Objects.requireNonNull(this.module);
        // Each call returns a new holder built from the component's getMediaGateway().
        return new RepositoryHolder(((AppComponent) App.getComponent()).getMediaGateway());
    }

    public DownloaderProvider(DataModule dataModule) {
        this.module = dataModule;
    }
}
