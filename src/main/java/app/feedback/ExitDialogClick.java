/*
 * Click handler that finishes the activity the exit dialog was created for.
 */
package app.feedback;

import android.view.View;

public final class ExitDialogClick implements View.OnClickListener {
	public final ExitDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.activity.finish();
	}

	public ExitDialogClick(ExitDialog dialog) {
		this.dialog = dialog;
	}
}
