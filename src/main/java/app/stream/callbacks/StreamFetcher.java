package app.stream.callbacks;

import java.io.InputStream;

public interface StreamFetcher {
    void fetch(String url, boolean flag, n.j.a.d<? super InputStream, ? super Integer, ? super Boolean, n.e_2> callback);

    void fetchChecked(String url, boolean flag, n.j.a.d<? super InputStream, ? super Integer, ? super Boolean, n.e_2> callback);
}
