/*
 * Hands out a fresh MediaStoreManager on every get() call; the ServiceModule it holds only has to
 * be non-null.
 */
package app.di.module;

import javax.inject.Provider;

import app.files.MediaStoreManager;

import java.util.Objects;

public final class MediaStoreProvider implements Provider {
    public final ServiceModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new MediaStoreManager();
    }

    public MediaStoreProvider(ServiceModule serviceModule) {
        this.module = serviceModule;
    }
}
