/*
 * A one-argument function that is called with whether a selection exists. It stores that flag in
 * the fragment's hasSelection and shows the fragment's floating delete button only while the flag
 * is true.
 */
package app.video.select;

import android.view.View;

import com.briberen.tiktok.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class DeleteVisibilitySetter extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final VideoListFragment owner;

    @Override
    public Unit invoke(Boolean value) {
        // Unboxing here throws NullPointerException if the function is called with a null Boolean.
        boolean isMultiSelectEnabled = value;
        VideoListFragment fragment = owner;
        fragment.hasSelection = isMultiSelectEnabled;
        FloatingActionButton button = (FloatingActionButton) fragment.findCachedViewById(R.id.floating_button_delete);
        Intrinsics.checkNotNullExpressionValue(button, "floating_button_delete");
        // As INVISIBLE, the hidden button keeps its layout space.
        button.setVisibility(isMultiSelectEnabled ? View.VISIBLE : View.INVISIBLE);
        return Unit.INSTANCE;
    }

    public DeleteVisibilitySetter(VideoListFragment owner) {
        // super(1) gives the lambda an arity of one, matching Function1.
        super(1);
        this.owner = owner;
    }
}
