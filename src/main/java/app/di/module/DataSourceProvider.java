package app.di.module;

import app.di.AppComponent;
import app.video.processing.VideoProcessor;

import com.briberen.tiktok.dagger.App;

import java.util.Objects;

public final class DataSourceProvider implements m.a.a {
    public final DataModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        // Uses the component's getContext(), not getAppContext(); each call returns a new
        // processor.
        return new VideoProcessor(((AppComponent) App.getComponent()).getContext());
    }

    public DataSourceProvider(DataModule dataModule) {
        this.module = dataModule;
    }
}
