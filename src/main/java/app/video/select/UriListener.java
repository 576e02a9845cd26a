package app.video.select;

import android.net.Uri;

import java.util.List;

/**
 * Receives the current list of URIs whenever that set changes.
 */
public interface UriListener {
    void onUrisChanged(List<? extends Uri> items);
}
