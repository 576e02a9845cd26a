/*
 * Supplies ListPresenter instances through the javax.inject Provider contract, taking their media
 * gateway from the app-wide component rather than from the stored DataModule.
 */
package app.di.module;

import javax.inject.Provider;

import app.di.AppComponent;
import app.video.processing.ListPresenter;

import com.briberen.tiktok.dagger.App;

import java.util.Objects;

public final class ApiClientProvider implements Provider {
    public final DataModule module;

    @Override
    public Object get() {
        // Throws NullPointerException before any presenter is built if this provider was given a
        // null module.
        Objects.requireNonNull(this.module);
        // Each call returns a new presenter built from the component's getMediaGateway().
        return new ListPresenter(((AppComponent) App.getComponent()).getMediaGateway());
    }

    public ApiClientProvider(DataModule dataModule) {
        this.module = dataModule;
    }
}
