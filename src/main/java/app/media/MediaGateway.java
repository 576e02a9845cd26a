/*
 * Declares the media operations behind the app: downloading a video with completion and progress
 * callbacks, loading images or thumbnails into an ImageView with a status callback, listing and
 * deleting saved videos, and reading clipboard text.
 */
package app.media;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface MediaGateway {
    /**
     * onComplete gets a path, a status code and the cropVideo flag passed in; the save listeners report 200
     * with the saved path.
     */
    void download(String url, boolean cropVideo, Function3<? super String, ? super Integer, ? super Boolean, Unit> onComplete, Function2<? super Integer, ? super Boolean, Unit> onProgress);

    /**
     * Same parameters as download, including the cropVideo flag that is passed back to the
     * callbacks.
     */
    void downloadInBackground(String url, boolean cropVideo, Function3<? super String, ? super Integer, ? super Boolean, Unit> onComplete, Function2<? super Integer, ? super Boolean, Unit> onProgress);

    void loadImage(String url, ImageView imageView, Function1<? super Integer, Unit> callback);

    void loadThumbnail(String url, ImageView imageView, Function1<? super Integer, Unit> callback);

    /**
     * Same signature as MediaStoreApi.deleteVideos, including the doDelete flag.
     */
    void deleteVideos(Activity activity, List<? extends Uri> uris, boolean doDelete);

    /**
     * Takes no Context, unlike MediaStoreApi.loadVideos.
     */
    List<Uri> getVideoUris();

    String getClipboardText();
}
