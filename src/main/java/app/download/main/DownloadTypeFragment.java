/*
 * Shows a picker with two cards that both start a download of the URL passed in the extraUrl
 * argument, differing only in the boolean flag they hand to the model, plus a backdrop that just
 * closes the picker. The presenter comes from the application's dependency component when the
 * fragment is constructed, and each click reads its callback afresh because it may be null. A URL
 * is routed by prefix: four prefixes go to model.download with the plain handlers, a fifth goes to
 * model.downloadInBackground with the Alt handlers, and anything else starts nothing. Every path
 * ends by removing the picker.
 */
package app.download.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di.AppComponent;
import app.video.processing.DownloadCompleteHandler;
import app.video.processing.DownloadCompleteHandlerAlt;
import app.video.processing.ProgressHandler;
import app.video.processing.ProgressHandlerAlt;
import app.video.processing.VideoProcessor;

import com.briberen.tiktok.R;
import com.briberen.tiktok.dagger.App;

import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadTypeFragment extends Fragment {
	public final VideoProcessor presenter;

	public DownloadTypeFragment() {
		// The presenter is taken from the provider once per fragment instance and kept for every
		// click.
		this.presenter = ((AppComponent) App.getComponent()).downloadProvider.get();
	}

	/**
	 * Removes the first DownloadTypeFragment in the manager's list, not necessarily this instance.
	 * Does nothing when getActivity() returns null or no match exists.
	 */
	public final void removeTypePicker() {
		FragmentActivity activity = this.getActivity();
		if (activity != null) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
			Iterable fragments = fragmentManager.getFragments();
			Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
			Iterator iterator = fragments.iterator();
			Object candidate;
			// Walks the fragment list until one is a DownloadTypeFragment; when the list runs out,
			// candidate is set to null and the break skips the type test.
			do {
				if (!iterator.hasNext()) {
					candidate = null;
					break;
				}
				candidate = iterator.next();
			} while (!((Fragment) candidate instanceof DownloadTypeFragment));
			Fragment fragment = (Fragment) candidate;
			if (fragment != null) {
				FragmentManager managerImpl = activity.getSupportFragmentManager();
				Objects.requireNonNull(managerImpl);
				FragmentTransaction transaction = managerImpl.beginTransaction();
				transaction.remove(fragment);
				transaction.commit();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		Bundle arguments = this.getArguments();
		String argumentUrl = arguments == null ? null : arguments.getString("extraUrl");
		// A missing bundle or key becomes an empty string, which matches no prefix below, so a
		// click then only reloads ads and closes the picker.
		final String url = argumentUrl == null ? "" : argumentUrl;
		((CardView) view.findViewById(R.id.card_with)).setOnClickListener(new View.OnClickListener() {

			@Override
            public final void onClick(View v) {
				VideoProcessor presenter = DownloadTypeFragment.this.presenter;
				if (url != null) {
					DownloadCallbacks callbacks = presenter.callback;
					if (callbacks != null) {
						// Ads are reloaded on every card click before the URL is checked, so even
						// an unrecognised URL triggers it.
						callbacks.reloadAds();
					}
					if (url.startsWith("https://vt.tiktok.com") || url.startsWith("https://vm.tiktok.com")
							|| url.startsWith("https://t.tiktok.com") || url.startsWith("https://www.tiktok.com/")) {
						callbacks = presenter.callback;
						if (callbacks != null) {
							callbacks.showDownloadProgress();
						}
						// A URL starting with one of the four prefixes is fetched with the flag
						// true; progress and completion reach the presenter through the two
						// handlers built here.
						presenter.model.download(url, true, new DownloadCompleteHandler(presenter), new ProgressHandler(presenter));
					} else if (url.startsWith("https://m.tiktok.com")) {
						callbacks = presenter.callback;
						if (callbacks != null) {
							callbacks.showDownloadProgress();
						}
						// Only reached when none of the four prefixes matched; this path uses
						// downloadInBackground and the Alt handler pair instead.
						presenter.model.downloadInBackground(url, true, new DownloadCompleteHandlerAlt(presenter), new ProgressHandlerAlt(presenter));
					}
				}
				DownloadTypeFragment.this.removeTypePicker();
			}
		});
		((CardView) view.findViewById(R.id.card_without)).setOnClickListener(new View.OnClickListener() {

			@Override
            public final void onClick(View v) {
				VideoProcessor presenter = DownloadTypeFragment.this.presenter;
				if (url != null) {
					DownloadCallbacks callbacks = presenter.callback;
					if (callbacks != null) {
						callbacks.reloadAds();
					}
					if (url.startsWith("https://vt.tiktok.com") || url.startsWith("https://vm.tiktok.com")
							|| url.startsWith("https://t.tiktok.com") || url.startsWith("https://www.tiktok.com/")) {
						callbacks = presenter.callback;
						if (callbacks != null) {
							callbacks.showDownloadProgress();
						}
						// Same routing as the first card; the only change in both calls is false
						// as the second argument.
						presenter.model.download(url, false, new DownloadCompleteHandler(presenter), new ProgressHandler(presenter));
					} else if (url.startsWith("https://m.tiktok.com")) {
						callbacks = presenter.callback;
						if (callbacks != null) {
							callbacks.showDownloadProgress();
						}
						presenter.model.downloadInBackground(url, false, new DownloadCompleteHandlerAlt(presenter), new ProgressHandlerAlt(presenter));
					}
				}
				DownloadTypeFragment.this.removeTypePicker();
			}
		});
		((ConstraintLayout) view.findViewById(R.id.container_type_picker)).setOnClickListener(new View.OnClickListener() {

			@Override
            public final void onClick(View v) {
				// Tapping the backdrop closes the picker without starting a download; taps on a
				// card go to that card's own listener.
				DownloadTypeFragment.this.removeTypePicker();
			}
		});
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// Inflated without attaching; the fragment manager adds the returned view to container.
		View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_download_type, container, false);
		Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont\u2026d_type, container, false)");
		return view;
	}
}
