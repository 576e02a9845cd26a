package app.feedback;

import android.view.View;
import android.widget.FrameLayout;

import n.j.a.a;

public final class ExitConfirmClick implements View.OnClickListener {
	public final ExitDialog dialog;
	public final FrameLayout container;

	@Override
	public final void onClick(View view) {
		// The dialog view is detached first. With no exit callback set, this removal is all that
		// happens.
		container.removeView(dialog.dialogView);
		a<n.e_2> exitCallback = dialog.exitCallback;
		if (exitCallback != null) {
			n.e_2 unit = exitCallback.a();
		}
	}

	public ExitConfirmClick(ExitDialog dialog, FrameLayout container) {
		this.dialog = dialog;
		this.container = container;
	}
}
