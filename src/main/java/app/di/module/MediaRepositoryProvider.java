/*
 * Assembles a MediaRepository from three dependencies on the app-wide component: the application
 * context and objects from its mediaStoreProvider and fetcherProvider.
 */
package app.di.module;

import javax.inject.Provider;

import app.di.AppComponent;
import app.media.MediaRepository;

import com.briberen.tiktok.dagger.App;

import java.util.Objects;

public final class MediaRepositoryProvider implements Provider {
    public final ServiceModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        // App.getComponent() is looked up and cast once per argument, and the constructor receives
        // context, store and fetcher in that order.
        return new MediaRepository(((AppComponent) App.getComponent()).getAppContext(), ((AppComponent) App.getComponent()).mediaStoreProvider.get(), ((AppComponent) App.getComponent()).fetcherProvider.get());
    }

    public MediaRepositoryProvider(ServiceModule serviceModule) {
        this.module = serviceModule;
    }
}
