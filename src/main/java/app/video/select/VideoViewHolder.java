/*
 * Row holder for the video list that inflates the item layout. It keeps a selected flag in step
 * with two overlay views, a dark tint and a check mark, which setSelectedState shows or hides
 * together. ItemActionListener is the callback pair that a row's click and long press are routed
 * to.
 */
package app.video.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberen.tiktok.R;
import kotlin.jvm.internal.Intrinsics;


public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public interface ItemActionListener {
        void onItemClick();
        void onItemLongPress();
    }

    /**
     * Mirrors what the overlays show; setSelectedState writes it, and SelectionToggle reads it
     * right after toggling.
     */
    public boolean selected;

    /**
     * Shows or hides the dark overlay and check mark together. Hidden as INVISIBLE, the views
     * keep their layout space.
     */
    public final void setSelectedState(boolean selected) {
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ImageView darkView = itemView.findViewById(R.id.item_view_dark);
        Intrinsics.checkNotNullExpressionValue(darkView, "itemView.item_view_dark");
        darkView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        ImageView checkView = (ImageView) itemView.findViewById(R.id.item_view_check);
        Intrinsics.checkNotNullExpressionValue(checkView, "itemView.item_view_check");
        checkView.setVisibility(!selected ? View.INVISIBLE : View.VISIBLE);
        this.selected = selected;
    }

    public VideoViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // gives the row proper layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
