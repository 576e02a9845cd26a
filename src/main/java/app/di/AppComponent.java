/*
 * Builds the app's object graph: the constructor wraps each module-backed provider in a
 * DoubleCheck, so each dependency is created on the first get() and the same instance is returned
 * after that for the component's lifetime. The Builder holds the one module that carries state,
 * the ContextModule, and build() creates a fresh ServiceModule and DataModule itself. The getters
 * only delegate to these cached providers, so the first call creates the instance and later calls
 * reuse it.
 */
package app.di;

import android.content.Context;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import app.di.module.ApiClientProvider;
import app.di.module.ContextModule;
import app.di.module.ContextProvider;
import app.di.module.DataModule;
import app.di.module.DataSourceProvider;
import app.di.module.DownloaderProvider;
import app.di.module.MediaRepositoryProvider;
import app.di.module.MediaStoreProvider;
import app.di.module.ServiceModule;
import app.di.module.StorageProvider;
import app.di.module.UtilsProvider;
import app.files.MediaStoreApi;
import app.media.MediaGateway;
import app.stream.callbacks.StreamFetcher;
import app.video.processing.ListPresenter;
import app.video.processing.RepositoryHolder;
import app.video.processing.VideoProcessor;
import app.video.processing.ViewStateHolder;

public final class AppComponent implements AppComponentBase {
    public Provider<VideoProcessor> downloadProvider;
    public Provider<ListPresenter> listPresenterProvider;
    public Provider<RepositoryHolder> repositoryHolderProvider;
    public Provider<ViewStateHolder> viewStateHolderProvider;
    public Provider<MediaGateway> mediaGatewayProvider;
    public Provider<Context> contextProvider;
    public Provider<StreamFetcher> fetcherProvider;
    public Provider<MediaStoreApi> mediaStoreProvider;

    public AppComponent(ServiceModule serviceModule, DataModule dataModule, ContextModule contextModule, Builder builder) {

        // Each provider is wrapped in a caching provider unless it already is one
        // DoubleCheck.provider does not wrap a provider that is already a DoubleCheck.
        this.downloadProvider = DoubleCheck.provider(new DataSourceProvider(dataModule));

        this.listPresenterProvider = DoubleCheck.provider(new ApiClientProvider(dataModule));

        this.repositoryHolderProvider = DoubleCheck.provider(new DownloaderProvider(dataModule));

        this.viewStateHolderProvider = DoubleCheck.provider(new StorageProvider(dataModule));

        this.mediaGatewayProvider = DoubleCheck.provider(new MediaRepositoryProvider(serviceModule));

        this.contextProvider = DoubleCheck.provider(new ContextProvider(contextModule));

        this.fetcherProvider = DoubleCheck.provider(new UtilsProvider(serviceModule));

        this.mediaStoreProvider = DoubleCheck.provider(new MediaStoreProvider(serviceModule));
    }

    public Context getContext() {
        return this.contextProvider.get();
    }

    /**
     * Delegates to getContext, so both getters hand out the one cached Context.
     */
    public Context getAppContext() {
        return getContext();
    }

    public ListPresenter getListPresenter() {
        return this.listPresenterProvider.get();
    }

    public MediaGateway getMediaGateway() {
        return this.mediaGatewayProvider.get();
    }

    /**
     * Collects the modules App supplies; the others need no state.
     */
    public static final class Builder {
        public ContextModule contextModule;

        /**
         * Returns this so the call can be chained straight into build().
         */
        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        public AppComponent build() {
            // contextModule stays null unless contextModule(...) was called first; the other two
            // modules are new on every build, so two components built from one Builder share only
            // the ContextModule.
            return new AppComponent(new ServiceModule(), new DataModule(), contextModule, this);
        }
    }
}
