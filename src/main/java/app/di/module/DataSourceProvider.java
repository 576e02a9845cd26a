/*
 * Provider that supplies VideoProcessor instances, taking their dependency from the global App
 * component instead of from its DataModule.
 */
package app.di.module;

import javax.inject.Provider;

import app.di.AppComponent;
import app.video.processing.VideoProcessor;

import com.briberen.tiktok.dagger.App;

import java.util.Objects;

public final class DataSourceProvider implements Provider {
    public final DataModule module;

    @Override
    public Object get() {
        // Throws NullPointerException when this provider was constructed with a null module, even
        // though the module is otherwise not read.
        Objects.requireNonNull(this.module);
        // Uses the component's getMediaGateway(); each call returns a new processor.
        return new VideoProcessor(((AppComponent) App.getComponent()).getMediaGateway());
    }

    public DataSourceProvider(DataModule dataModule) {
        this.module = dataModule;
    }
}
