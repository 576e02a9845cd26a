/*
 * Click listener that cancels the dialog it was built with, and does nothing when that dialog is
 * null.
 */
package app.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissClick implements View.OnClickListener {
	public final AlertDialog dialog;

	public DialogDismissClick(Activity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog dialog = this.dialog;
		if (dialog != null) {
			dialog.cancel();
		}
	}
}
