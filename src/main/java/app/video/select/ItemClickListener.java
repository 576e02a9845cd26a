/*
 * Forwards a click on a list row to onItemClick of the given ItemActionListener, whatever view was
 * clicked.
 */
package app.video.select;

import android.net.Uri;
import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final VideoViewHolder.ItemActionListener listener;

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick();
    }

    public ItemClickListener(Uri uri, VideoViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }
}
