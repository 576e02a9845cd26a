/*
 * Handles taps and long presses on one row of the video list, bound to one adapter position. A
 * long press always toggles the row's selection and reports whether any selection remains. A click
 * toggles only while something is already selected, and otherwise opens PreviewActivity with the
 * row's URI as a string extra. The adapter's selectedUris is the shared selection state that both
 * paths read and update.
 */
package app.video.select;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.briberen.tiktok.view.preview.PreviewActivity;
import kotlin.jvm.internal.Intrinsics;


public final class SelectionToggle implements VideoViewHolder.ItemActionListener {
    public final VideoAdapter adapter;
    public final VideoViewHolder holder;
    /**
     * Captured at bind time; the adapter builds a new toggle on each bind, so this matches the
     * row's current position.
     */
    public final int position;

    @Override
    public void onItemLongPress() {
        holder.setSelectedState(!holder.selected);
        if (holder.selected) {
            adapter.selectedUris.add(adapter.items.get(position));
        } else {
            // ArrayList.remove(Object) drops the first Uri equal to this one.
            adapter.selectedUris.remove(adapter.items.get(position));
        }
        adapter.selectedListener.invoke(!adapter.selectedUris.isEmpty());
    }

    @Override
    public void onItemClick() {
        // Example: with nothing selected, a click opens the preview. After one long press,
        // selectedUris holds one URI, so the next click on that row deselects it and leaves the
        // list empty.
        if (!adapter.selectedUris.isEmpty()) {
            holder.setSelectedState(!holder.selected);
            if (holder.selected) {
                adapter.selectedUris.add(adapter.items.get(position));
            } else {
                adapter.selectedUris.remove(adapter.items.get(position));
            }
        } else {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            Context context = itemView.getContext();
            Intent intent = new Intent(context, PreviewActivity.class);
            intent.putExtra("uri", adapter.items.get(position).toString());
            View itemView1 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView1, "itemView");
            itemView1.getContext().startActivity(intent);
        }

        // A click reports only the empty case. It toggles only when a selection already exists, so
        // it can never start one, and the listener has already received true for that selection.
        if (adapter.selectedUris.isEmpty()) {
            adapter.selectedListener.invoke(Boolean.FALSE);
        }
    }

    public SelectionToggle(VideoAdapter adapter, VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
}
