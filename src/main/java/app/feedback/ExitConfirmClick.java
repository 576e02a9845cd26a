/*
 * Click handler that takes the exit dialog's view out of the given container and then, if an exit
 * callback is set, invokes it; removal comes first, so the callback runs with the dialog already
 * gone from the layout.
 */
package app.feedback;

import android.view.View;
import android.widget.FrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ExitConfirmClick implements View.OnClickListener {
	public final ExitDialog dialog;
	public final FrameLayout container;

	@Override
	public final void onClick(View view) {
		container.removeView(dialog.dialogView);
		Function0<Unit> exitCallback = dialog.exitCallback;
		if (exitCallback != null) {
			exitCallback.invoke();
		}
	}

	public ExitConfirmClick(ExitDialog dialog, FrameLayout container) {
		this.dialog = dialog;
		this.container = container;
	}
}
