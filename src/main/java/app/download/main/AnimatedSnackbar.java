/*
 * Builds a custom bottom bar from the snackbar_animated layout whose content scales vertically on
 * entry and exit. make inflates the view and hands that same view to SnackbarAnimationListener,
 * which the base class calls to animate it. setText and setAction then fill in the message and the
 * optional button, each returning the bar so calls can be chained before show().
 */
package app.download.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briberen.tiktok.R;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import com.google.android.material.snackbar.ContentViewCallback;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class AnimatedSnackbar extends BaseTransientBottomBar<AnimatedSnackbar> {
	public AnimatedSnackbar(ViewGroup viewGroup, View view, SnackbarAnimationListener snackbarAnimationListener) {
		super(viewGroup, view, snackbarAnimationListener);
	}

	/**
	 * The layout is inflated without attaching because the base class adds the view to parent
	 * itself; duration goes straight to setDuration.
	 */
	public static AnimatedSnackbar make(ViewGroup parent, int duration) {
		View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.snackbar_animated, parent, false);
		AnimatedSnackbar snackbar = new AnimatedSnackbar(parent, content, new SnackbarAnimationListener(content));
		snackbar.setDuration(duration);
		return snackbar;
	}

	/**
	 * Looks the message view up inside the bar's own view, so it only works with layouts that
	 * contain snackbar_message.
	 */
	public AnimatedSnackbar setText(CharSequence text) {
		((TextView) getView().findViewById(R.id.snackbar_message)).setText(text);
		return this;
	}

	/**
	 * Shows the action button; a click runs listener, then dismisses the snackbar.
	 */
	public AnimatedSnackbar setAction(CharSequence text, View.OnClickListener listener) {
		Button action = getView().findViewById(R.id.snackbar_button);
		action.setText(text);
		action.setVisibility(View.VISIBLE);
		action.setOnClickListener(new DismissOnClickListener(this, listener));
		return this;
	}

	/**
	 * animateContentIn grows the view vertically from scale 0 to 1; animateContentOut shrinks it from 1 to 0.
	 */
	public static class SnackbarAnimationListener implements ContentViewCallback {
		public View view;

		@Override
		public void animateContentIn(int delay, int duration) {
			View target = this.view;
			// Resetting the scale first makes every entry start fully collapsed, even if an
			// earlier animation left the view partly scaled.
			target.setScaleY(0f);
			ViewPropertyAnimatorCompat animator = ViewCompat.animate(this.view);
			if (target != null) {
				target.animate().scaleY(1f);
			}
			animator.setDuration(duration);
			animator.setStartDelay(delay);
		}

		@Override
		public void animateContentOut(int delay, int duration) {
			View target = this.view;
			// Starting from full height keeps the shrink from jumping when the view was left at
			// another scale.
			target.setScaleY(1f);
			ViewPropertyAnimatorCompat animator = ViewCompat.animate(this.view);
			if (target != null) {
				target.animate().scaleY(0f);
			}
			animator.setDuration(duration);
			animator.setStartDelay(delay);
		}

		public SnackbarAnimationListener(View view) {
			this.view = view;
		}
	}
}
