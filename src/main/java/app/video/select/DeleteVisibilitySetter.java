package app.video.select;

import com.briberen.tiktok.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import n.j.b.d;

/**
 * Called with whether any item is selected; copies that onto the fragment's flag and the delete
 * button.
 */
public final class DeleteVisibilitySetter extends n.j.b.e_2 implements n.j.a.b<Boolean, n.e_2> {
    public final VideoListFragment owner;

    @Override
    public Object d(Object value) {
        boolean isMultiSelectEnabled = (Boolean) value;
        VideoListFragment fragment = owner;
        fragment.hasSelection = isMultiSelectEnabled;
        FloatingActionButton button = (FloatingActionButton) fragment.findCachedViewById(R.id.floating_button_delete);
        d.c(button, "floating_button_delete");
        // 4 is INVISIBLE, so the hidden button keeps its layout space.
        button.setVisibility(isMultiSelectEnabled ? 0 : 4);
        return n.e_2.a;
    }

    public DeleteVisibilitySetter(VideoListFragment owner) {
        super(1);
        this.owner = owner;
    }
}
