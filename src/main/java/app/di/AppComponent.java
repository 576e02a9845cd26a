package app.di;

import android.content.Context;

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

/**
 * Holds one provider per dependency, all built once in the constructor. The getters return
 * whatever those providers yield.
 */
public final class AppComponent implements AppComponentBase {
    public m.a.a<VideoProcessor> videoProcessorProvider;
    public m.a.a<ListPresenter> listPresenterProvider;
    public m.a.a<RepositoryHolder> repositoryHolderProvider;
    public m.a.a<ViewStateHolder> viewStateHolderProvider;
    public m.a.a<MediaGateway> mediaGatewayProvider;
    public m.a.a<Context> contextProvider;
    public m.a.a<StreamFetcher> streamFetcherProvider;
    public m.a.a<MediaStoreApi> mediaStoreApiProvider;

    /**
     * The field order does not matter, because each provider is built from a module alone and none
     * reads another field.
     */
    public AppComponent(ServiceModule module, DataModule dataModule, ContextModule contextModule, Builder builder) {

        // Each provider is wrapped in a caching provider unless it already is one
        m.a.a obj = new StorageProvider(dataModule);
        Object obj2 = k.a.a.c;
        // The instanceof check stops a provider that is already a k.a.a from being wrapped twice.
        this.videoProcessorProvider = !(obj instanceof k.a.a) ? new k.a.a(obj) : obj;

        m.a.a obj3 = new ApiClientProvider(dataModule);
        this.listPresenterProvider = !(obj3 instanceof k.a.a) ? new k.a.a(obj3) : obj3;

        m.a.a obj4 = new DataSourceProvider(dataModule);
        this.repositoryHolderProvider = !(obj4 instanceof k.a.a) ? new k.a.a(obj4) : obj4;

        m.a.a obj5 = new DownloaderProvider(dataModule);
        this.viewStateHolderProvider = !(obj5 instanceof k.a.a) ? new k.a.a(obj5) : obj5;

        m.a.a obj6 = new MediaRepositoryProvider(module);
        this.mediaGatewayProvider = !(obj6 instanceof k.a.a) ? new k.a.a(obj6) : obj6;

        m.a.a obj7 = new ContextProvider(contextModule);
        this.contextProvider = !(obj7 instanceof k.a.a) ? new k.a.a(obj7) : obj7;

        m.a.a obj8 = new UtilsProvider(module);
        this.streamFetcherProvider = !(obj8 instanceof k.a.a) ? new k.a.a(obj8) : obj8;

        m.a.a obj9 = new MediaStoreProvider(module);
        this.mediaStoreApiProvider = !(obj9 instanceof k.a.a) ? new k.a.a(obj9) : obj9;
    }

    /**
     * TabsAdapter uses this Context to look up its tab titles.
     */
    public Context getContext() {
        return this.contextProvider.get();
    }

    /**
     * Returns the ListPresenter. CleanupAction calls refresh on it after moving files.
     */
    public ListPresenter getStorage() {
        return this.listPresenterProvider.get();
    }

    /**
     * Comes from mediaGatewayProvider, which is built from ServiceModule.
     */
    public MediaGateway getCache() {
        return this.mediaGatewayProvider.get();
    }
}
