package app.media;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.util.List;

public interface MediaGateway {
    /**
     * onComplete gets a path, a status code and the flag passed in; the save listeners report 200
     * with the saved path.
     */
    void download(String url, boolean flag, n.j.a.d<? super String, ? super Integer, ? super Boolean, n.e_2> onComplete, n.j.a.c<? super Integer, ? super Boolean, n.e_2> onProgress);

    void downloadInBackground(String url, boolean flag, n.j.a.d<? super String, ? super Integer, ? super Boolean, n.e_2> onComplete, n.j.a.c<? super Integer, ? super Boolean, n.e_2> onProgress);

    /**
     * The callback receives a status code; ImageLoadListener posts 200 on success and 404 on any
     * failure.
     */
    void loadImage(String url, ImageView imageView, n.j.a.b<? super Integer, n.e_2> callback);

    void loadThumbnail(String url, ImageView imageView, n.j.a.b<? super Integer, n.e_2> callback);

    void deleteVideos(Activity activity, List<? extends Uri> uris, boolean doDelete);

    List<Uri> getVideoUris();

    String getSavePath();
}
