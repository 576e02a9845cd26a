package app.download.main;

import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {
	public final View.OnClickListener listener;
	public final AnimatedSnackbar snackbar;

	public DismissOnClickListener(AnimatedSnackbar snackbar, View.OnClickListener listener) {
		this.snackbar = snackbar;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The wrapped listener runs first, then the snackbar's dismiss(), on every click.
		this.listener.onClick(v);
		this.snackbar.dismiss();
	}
}
