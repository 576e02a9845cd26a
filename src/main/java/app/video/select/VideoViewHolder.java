package app.video.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberen.tiktok.R;
import kotlin.jvm.internal.Intrinsics;


/**
 * Row holder that draws its own selection overlay and remembers whether it is selected.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public interface ItemActionListener {
        void onItemClick();
        void onItemLongPress();
    }

    public boolean selected;

    /**
     * Shows or hides the dark overlay and check mark together. 4 is INVISIBLE, so hidden views
     * keep their layout space.
     */
    public final void setSelectedState(boolean selected) {
        View itemView = this.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        ImageView imageView = itemView.findViewById(R.id.item_view_dark);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.item_view_dark");
        imageView.setVisibility(selected ? 0 : 4);
        ImageView itemView2 = (ImageView) itemView.findViewById(R.id.item_view_check);
        Intrinsics.checkNotNullExpressionValue(itemView2, "itemView.item_view_check");
        itemView2.setVisibility(!selected ? 4 : 0);
        this.selected = selected;
    }

    public VideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
