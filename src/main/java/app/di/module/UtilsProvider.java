/*
 * Creates a new VideoStreamFetcher for every get() request with no dependencies; the ServiceModule
 * it holds is null-checked and otherwise ignored.
 */
package app.di.module;

import javax.inject.Provider;

import app.stream.callbacks.VideoStreamFetcher;

import java.util.Objects;

public final class UtilsProvider implements Provider {
    public final ServiceModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new VideoStreamFetcher();
    }

    public UtilsProvider(ServiceModule serviceModule) {
        this.module = serviceModule;
    }
}
