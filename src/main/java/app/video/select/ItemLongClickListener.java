/*
 * Forwards a long press on a list row to onItemLongPress of the given ItemActionListener.
 */
package app.video.select;

import android.net.Uri;
import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final VideoViewHolder.ItemActionListener listener;

    @Override
    public final boolean onLongClick(View view) {
        this.listener.onItemLongPress();
        // Returning true marks the long press as consumed, so the release that follows does not
        // also deliver a click.
        return true;
    }

    public ItemLongClickListener(Uri uri, VideoViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }
}
