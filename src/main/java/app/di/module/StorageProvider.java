/*
 * Supplies a new ViewStateHolder on each get() call with no dependencies; its DataModule only has
 * to be non-null.
 */
package app.di.module;

import javax.inject.Provider;

import app.video.processing.ViewStateHolder;

import java.util.Objects;

public final class StorageProvider implements Provider {
    public final DataModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        return new ViewStateHolder();
    }

    public StorageProvider(DataModule dataModule) {
        this.module = dataModule;
    }
}
