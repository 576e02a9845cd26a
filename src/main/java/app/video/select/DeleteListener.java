/*
 * Declares a single callback that receives a list of URIs, typed to accept a list of any Uri
 * subtype.
 */
package app.video.select;

import android.net.Uri;

import java.util.List;

public interface DeleteListener {
    void onUrisDeleted(List<? extends Uri> items);
}
