/*
 * Both methods take a URL and a crop flag, and deliver their outcome through a callback that
 * receives an InputStream, an Integer and a Boolean.
 */
package app.stream.callbacks;

import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface StreamFetcher {
    void fetch(String url, boolean cropVideo, Function3<? super InputStream, ? super Integer, ? super Boolean, Unit> callback);

    void fetchChecked(String url, boolean cropVideo, Function3<? super InputStream, ? super Integer, ? super Boolean, Unit> callback);
}
