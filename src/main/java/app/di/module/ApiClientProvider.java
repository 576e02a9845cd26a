package app.di.module;

import app.di.AppComponent;
import app.video.processing.ListPresenter;

import com.briberen.tiktok.dagger.App;

import java.util.Objects;

public final class ApiClientProvider implements m.a.a {
    public final DataModule module;

    @Override
    public Object get() {
        Objects.requireNonNull(this.module);
        // Each call returns a new presenter built from the component's getContext().
        return new ListPresenter(((AppComponent) App.getComponent()).getContext());
    }

    public ApiClientProvider(DataModule dataModule) {
        this.module = dataModule;
    }
}
