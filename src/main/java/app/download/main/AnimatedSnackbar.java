package app.download.main;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import e.f.b.b.x.p;

import j.i.j.l_2;
import j.i.j.q;

import java.util.concurrent.atomic.AtomicInteger;

public class AnimatedSnackbar extends BaseTransientBottomBar<AnimatedSnackbar> {
	public static final int duration;

	static {
		duration = 0;
	}

	public AnimatedSnackbar(ViewGroup viewGroup, View view, SnackbarAnimationListener snackbarAnimationListener) {
		super(viewGroup, view, snackbarAnimationListener);
	}

	/**
	 * a() grows the view vertically from scale 0 to 1; b() shrinks it from 1 to 0.
	 */
	public static class SnackbarAnimationListener implements p {
		public View view;

		@Override
		public void a(int delay, int duration) {
			View target = this.view;
			AtomicInteger nextId = l_2.a;
			// Scale is set before the animation starts, so growth always begins from a collapsed
			// view.
			target.setScaleY(0f);
			q animator = l_2.b(this.view);
			View animatedView = animator.a.get();
			if (animatedView != null) {
				animatedView.animate().scaleY(1f);
			}
			animator.c(duration);
			animator.f(delay);
		}

		@Override
		public void b(int delay, int duration) {
			View target = this.view;
			AtomicInteger nextId = l_2.a;
			// The shrink starts from full height even if a grow was still running.
			target.setScaleY(1f);
			q animator = l_2.b(this.view);
			View animatedView = animator.a.get();
			if (animatedView != null) {
				animatedView.animate().scaleY(0f);
			}
			animator.c(duration);
			animator.f(delay);
		}

		public SnackbarAnimationListener(View view) {
			this.view = view;
		}
	}
}
