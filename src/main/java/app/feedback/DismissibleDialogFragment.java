/*
 * On view teardown, dismisses any remaining dialog after clearing its dismiss listener, then calls
 * onDismiss directly so that handling runs once, from here.
 */
package app.feedback;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

public final class DismissibleDialogFragment extends DialogFragment {
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			dialog.setOnDismissListener(null);
			dialog.dismiss();
			this.onDismiss(dialog);
		}
	}
}
