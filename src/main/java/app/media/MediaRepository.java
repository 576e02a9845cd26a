/*
 * Serves the app's media work from one object that has a main-thread handler. Downloads go from
 * the StreamFetcher into save, which either reports 404 straight to the caller or has
 * MediaStoreApi write the stream and report through a listener built for that call. Covers are
 * found by reading the page's HTML on a worker thread, and the load task is then posted to the
 * main thread. coverUrl is the only state shared between calls. Listing, deleting and clipboard
 * reads go straight to the store or the platform.
 */
package app.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.device.ConnectionKt;
import app.files.MediaStoreApi;
import app.stream.callbacks.ErrorStream;
import app.stream.callbacks.StreamFetcher;

import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;

import javax.net.ssl.HttpsURLConnection;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

/**
 * Fetches videos and covers from the web and keeps the saved videos in the media store.
 */
public final class MediaRepository implements MediaGateway {
    public final Context context;
    public final MediaStoreApi fileStore;
    public final StreamFetcher fetcher;
    /**
     * Bound to the main looper, so every posted task, including cover loads and failure callbacks,
     * runs on the UI thread where the ImageView may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The last address a cover was asked for; a failure for an older one is dropped. */
    private volatile String coverUrl;

    public MediaRepository(Context context, MediaStoreApi fileStore, StreamFetcher fetcher) {
        this.context = context;
        this.fileStore = fileStore;
        this.fetcher = fetcher;
    }

    @Override
    public void download(String url, boolean cropVideo, Function3<? super String, ? super Integer, ? super Boolean, Unit> onComplete, Function2<? super Integer, ? super Boolean, Unit> onProgress) {
        // The state keeps both callbacks for the listener, while onComplete also goes to save
        // directly for the not-found case.
        SaveListenerState state = new SaveListenerState(onComplete, onProgress);
        // The fetcher answers with the stream and its length; the third argument is not used here.
        fetcher.fetch(url, cropVideo, (stream, length, third) -> {
            save(stream, length, new PrimarySaveListener(state, cropVideo), onComplete, cropVideo);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void downloadInBackground(String url, boolean cropVideo, Function3<? super String, ? super Integer, ? super Boolean, Unit> onComplete, Function2<? super Integer, ? super Boolean, Unit> onProgress) {
        SecondaryListenerState state = new SecondaryListenerState(onComplete, onProgress);
        // Same path as download, but through fetchChecked and a SecondarySaveListener; the
        // not-found reply is identical.
        fetcher.fetchChecked(url, cropVideo, (stream, length, third) -> {
            save(stream, length, new SecondarySaveListener(state, cropVideo), onComplete, cropVideo);
            return Unit.INSTANCE;
        });
    }

    /**
     * A fetch that found nothing gives 404; otherwise the stream is saved and listener reports.
     */
    private void save(InputStream stream, Integer length, app.files.MediaStoreManager.Callback listener,
                      Function3<? super String, ? super Integer, ? super Boolean, Unit> onComplete, boolean cropVideo) {
        // A null stream and an ErrorStream are treated alike: 404 goes back with an empty path and
        // the caller's cropVideo flag, and nothing is written.
        if (stream == null || stream instanceof ErrorStream) {
            onComplete.invoke("", 404, cropVideo);
        } else {
            fileStore.saveVideo(stream, length, listener, context);
        }
    }

    @Override
    public void loadImage(String url, ImageView imageView, Function1<? super Integer, Unit> callback) {
        SaveTaskState state = new SaveTaskState(this, imageView, callback);
        // The factory is applied only on the worker thread, once the cover address sits in the
        // holder it receives.
        loadCover(url, callback, urlRef -> new SaveTaskRunnable(state, urlRef));
    }

    @Override
    public void loadThumbnail(String url, ImageView imageView, Function1<? super Integer, Unit> callback) {
        RetryTaskState state = new RetryTaskState(this, imageView, callback);
        loadCover(url, callback, urlRef -> new SaveRetryRunnable(state, urlRef));
    }

    /**
     * Finds the page's cover off the main thread, then posts the load task; a page that can't be read
     * gives 404, unless a newer address was asked for meanwhile, as while a link is typed.
     */
    private void loadCover(String url, Function1<? super Integer, Unit> callback, Function<Ref.ObjectRef<String>, Runnable> loadTask) {
        // Written before the thread starts, so a newer call overwrites it while this one's fetch
        // is still running. Example: calls for A, then AB; if A's fetch fails, the failure
        // compares A with AB and stays silent.
        coverUrl = url;
        // Arguments follow Kotlin's thread(): start now, not a daemon, default class loader and
        // name, priority -1 for the default.
        ThreadsKt.thread(true, false, null, null, -1, () -> {
            Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
            try {
                urlRef.element = findCover(url);
                // The task is built here on the worker thread but runs on the main thread.
                handler.post(loadTask.apply(urlRef));
            } catch (Exception e) {
                handler.post(() -> {
                    // The comparison runs at delivery on the main thread, against whichever
                    // address is newest by then.
                    if (url.equals(coverUrl)) callback.invoke(404);
                });
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Reads the video's page, following a short link's redirect, and returns its cover address.
     */
    public static String findCover(String pageUrl) throws Exception {
        // The cast needs an https address; an http one throws here, and loadCover turns that into
        // 404.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(pageUrl).openConnection();
        ConnectionKt.prepare(connection);
        String body;
        // The \A delimiter matches only the start of input, so next() returns the whole body as
        // one token; an empty body gives an empty string.
        try (Scanner scanner = new Scanner(connection.getInputStream()).useDelimiter("\\A")) {
            body = scanner.hasNext() ? scanner.next() : "";
        }
        String marker = "\"cover\":\"";
        int start = body.indexOf(marker);
        // A page without the key throws, and loadCover reports that as 404.
        if (start < 0) {
            throw new IllegalStateException("No cover on " + pageUrl);
        }
        start += marker.length();
        return body.substring(start, body.indexOf('"', start)).replace("\\u0026", "&");
    }

    /**
     * Loads the image at url into imageView; callback hears 200 or 404.
     */
    public static void loadImageInto(MediaRepository repository, ImageView imageView, String url, Function1 callback) {
        // The listener gets the repository's main-thread handler along with the caller's callback.
        Glide.with(imageView).load(url).listener(new ImageLoadListener(repository.handler, callback)).into(imageView);
    }

    @Override
    public void deleteVideos(Activity activity, List<? extends Uri> uris, boolean doDelete) {
        fileStore.deleteVideos(activity, uris, doDelete);
    }

    @Override
    public List<Uri> getVideoUris() {
        return fileStore.loadVideos(context);
    }

    /**
     * The text on the clipboard, or null when it holds none.
     */
    @Override
    public String getClipboardText() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first clip item is read; an empty clip, or an item without text such as a
        // URI-only item, gives null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
