/*
 * Adjusts children as they are added to a native ad MediaView: an image child is scaled to fit
 * inside its bounds with adjusted view bounds, while any other child only makes the MediaView
 * redraw. Removals are ignored after the null checks.
 */
package app.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;
import kotlin.jvm.internal.Intrinsics;

public final class MediaViewChildListener implements ViewGroup.OnHierarchyChangeListener {
	public final MediaView mediaView;

	public MediaViewChildListener(MediaView mediaView) {
		this.mediaView = mediaView;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(child, "child");
		if (child instanceof ImageView) {
			ImageView imageView = (ImageView)child;
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setAdjustViewBounds(true);
		} else {
			this.mediaView.invalidate();
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(child, "child");
	}
}
