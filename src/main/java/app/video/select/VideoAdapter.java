package app.video.select;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briberen.tiktok.R;
import com.briberen.tiktok.view.CornersImageView;

import java.util.ArrayList;

import n.j.b.d;

/**
 * Grid of video URIs. selectedUris holds the picked ones, and selectedListener hears whether that
 * set is non-empty.
 */
public final class VideoAdapter extends RecyclerView.Adapter {
    public final n.j.a.b<Boolean, n.e_2> selectedListener;
    public final DeleteListener deleteListener;
    public final ArrayList<Uri> selectedUris;
    public final ArrayList<Uri> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        d.d(viewHolder, "p0");
        // Every bind starts unselected, since holders are reused for other positions.
        viewHolder.setSelectedState(false);

        Object obj = items.get(position);
        d.c(obj, "items[p1]");
        Uri uri = (Uri) obj;
        // The toggle keeps the position from this bind and is rebuilt on each bind.
        SelectionToggle selectedListener = new SelectionToggle(this, viewHolder, position);

        d.d(uri, "uri");
        d.d(selectedListener, "selectedListener");

        View itemView = viewHolder.itemView;

        e.e.a.g requestBuilder = e.e.a.b.e(itemView.getContext()).i();
        requestBuilder.G = uri;
        requestBuilder.J = true;

        requestBuilder.t((CornersImageView) itemView.findViewById(R.id.item_view));
        // Both listeners forward to the same toggle, so a tap and a long press act on one row's
        // state.
        itemView.setOnClickListener(new ItemClickListener(uri, selectedListener));
        itemView.setOnLongClickListener(new ItemLongClickListener(uri, selectedListener));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d.d(parent, "p0");
        return new VideoViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public VideoAdapter(n.j.a.b<? super Boolean, n.e_2> selectedListener, DeleteListener onDeleteClickListener) {
        super();
        d.d(selectedListener, "selectedListener");
        d.d(onDeleteClickListener, "onDeleteClickListener");
        this.selectedListener = (n.j.a.b<Boolean, n.e_2>) selectedListener;
        this.deleteListener = onDeleteClickListener;
        this.selectedUris = new ArrayList<>();
        this.items = new ArrayList<>();
    }
}
