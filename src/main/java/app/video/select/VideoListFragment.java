/*
 * Links the History grid to the ListPresenter taken from the app component when the fragment
 * object is built. The presenter pushes lists through onUrisChanged. The adapter tracks the
 * selected items, and the delete button sends a copy of that selection back through onUrisDeleted.
 * attachView links the presenter once the grid exists, and onDestroyView clears the link again.
 */
package app.video.select;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent;
import app.video.processing.ListPresenter;

import com.briberen.tiktok.R;
import com.briberen.tiktok.dagger.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The History tab: the saved videos as a grid, newest first, with a delete button for the selection.
 */
public final class VideoListFragment extends Fragment implements UriListener, DeleteListener {
    public final ListPresenter presenter = ((AppComponent) App.getComponent()).getListPresenter();
    public boolean hasSelection;
    public VideoAdapter adapter;
    public HashMap<Integer, View> viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter = new VideoAdapter(new DeleteVisibilitySetter(this), this);
        RecyclerView recycler = view.findViewById(R.id.recycler_videos);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler.setAdapter(adapter);
        ((AdView) view.findViewById(R.id.ads_gallery)).loadAd(new AdRequest.Builder().build());
        // The selection is copied, so clearing selectedUris in onUrisDeleted cannot empty the list
        // handed to deleteVideos.
        findCachedViewById(R.id.floating_button_delete).setOnClickListener(v -> onUrisDeleted(new ArrayList<>(adapter.selectedUris)));
        // Runs after the adapter is set, which onUrisChanged relies on.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's view stops pushes to a fragment without a view; the cache goes
        // too, since its views belong to the destroyed layout.
        presenter.view = null;
        viewCache = null;
    }

    /**
     * May be called off the main thread (the start-up cleanup), so the grid is updated on it.
     */
    @Override
    public void onUrisChanged(List<? extends Uri> items) {
        View view = getView();
        // With no view there is no grid to fill, so this list is dropped.
        if (view == null) {
            return;
        }
        // Copied on the calling thread, so later changes to the caller's list cannot reach the
        // posted update.
        List<Uri> copy = new ArrayList<>(items);
        view.post(() -> {
            adapter.items.clear();
            adapter.items.addAll(copy);
            // Selected items that are gone drop out of the selection. Example: A and B are
            // selected and the new list is B, C, so only B stays selected.
            adapter.selectedUris.retainAll(copy);
            adapter.notifyDataSetChanged();
            // Tells the delete button whether anything is still selected; if the only selected
            // video was deleted, it gets false.
            adapter.selectedListener.invoke(!adapter.selectedUris.isEmpty());
        });
    }

    @Override
    public void onUrisDeleted(List<? extends Uri> items) {
        // Selection clears and refresh runs at once. A delete that needs the system's confirmation
        // is refreshed again in MainActivity's onActivityResult.
        presenter.model.deleteVideos(requireActivity(), items, true);
        adapter.selectedUris.clear();
        presenter.refresh();
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is never served from the cache, so an id missing now, or asked for before
        // the view exists, is looked up again next time.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
