package app.feedback;

import android.app.Dialog;

public final class DismissibleDialogFragment extends j.n.a.c {
	@Override
	public void a0() {
		D = true;
		Dialog dialog = this.c0;
		if (dialog != null) {
			d0 = true;
			// The listener is cleared before dismissing. The onDismiss call below is then the only
			// notification.
			dialog.setOnDismissListener(null);
			this.c0.dismiss();
			if (!this.e0) {
				this.onDismiss(this.c0);
			}
			this.c0 = null;
		}
	}
}
