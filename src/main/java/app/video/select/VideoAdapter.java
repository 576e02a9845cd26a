/*
 * RecyclerView adapter that shows each URI in items as a Glide-loaded thumbnail and tracks a
 * multi-selection in selectedUris. Each bind sets the row's selected look from selectedUris. It
 * then attaches click and long-click listeners that route through a fresh SelectionToggle for that
 * position, which updates selectedUris and calls selectedListener with whether a selection exists.
 * Both lists start empty and are public fields, so callers fill items directly and must notify the
 * adapter of changes themselves.
 */
package app.video.select;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.briberen.tiktok.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.briberen.tiktok.view.CornersImageView;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class VideoAdapter extends RecyclerView.Adapter {
    public final Function1<Boolean, Unit> selectedListener;
    public final DeleteListener deleteListener;
    /**
     * Selection is kept by URI, not by position, so any bind can test a row's membership with
     * contains.
     */
    public final ArrayList<Uri> selectedUris;
    public final ArrayList<Uri> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "p0");
        // Holders are reused for other positions, so each bind shows whether this row's URI is selected.
        viewHolder.setSelectedState(selectedUris.contains(items.get(position)));

        Uri uri = items.get(position);
        Intrinsics.checkNotNullExpressionValue(uri, "items[p1]");
        // A new toggle per bind captures this position. The listeners set below replace those from
        // any earlier binding of a reused holder.
        SelectionToggle toggle = new SelectionToggle(this, viewHolder, position);

        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(toggle, "toggle");

        View itemView = viewHolder.itemView;

        RequestBuilder<Drawable> requestBuilder = Glide.with(itemView.getContext()).load(uri);

        requestBuilder.into((CornersImageView) itemView.findViewById(R.id.item_view));
        itemView.setOnClickListener(new ItemClickListener(uri, toggle));
        itemView.setOnLongClickListener(new ItemLongClickListener(uri, toggle));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "p0");
        // viewType is ignored; every row uses the same holder and layout.
        return new VideoViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    public VideoAdapter(Function1<? super Boolean, Unit> selectedListener, DeleteListener deleteListener) {
        super();
        Intrinsics.checkNotNullParameter(selectedListener, "selectedListener");
        Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
        // This unchecked cast works because Function1 only consumes its argument, so a listener
        // accepting any supertype of Boolean accepts Booleans.
        this.selectedListener = (Function1<Boolean, Unit>) selectedListener;
        this.deleteListener = deleteListener;
        this.selectedUris = new ArrayList<>();
        this.items = new ArrayList<>();
    }
}
