package app.files;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.List;

/**
 * Interface for classes that can save and load video files.
 */
public interface MediaStoreApi {
    /**
     * Saves the input stream as an mp4 file.
     */
    void saveVideo(InputStream data, int len, MediaStoreManager.Callback listener, Context context);

    /**
     * Loads a [List] of video [Uri].
     */
    List<Uri> loadVideos(Context context);

    /**
     * Deletes one or more video files.
     */
    void deleteVideos(Activity activity, List<? extends Uri> uri, boolean doDelete);
}
