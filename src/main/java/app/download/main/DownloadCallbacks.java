package app.download.main;

import android.net.Uri;

import java.io.File;

/**
 * VideoProcessor holds this in a nullable field, so callers check for null before every call.
 */
public interface DownloadCallbacks {
	void clearErrors();

	void dismiss();

	void finishView();

	String getInputUrl();

	void hideLoading();

	void hideProgress();

	void openSettings();

	void openUri(Uri uri);

	void refresh();

	void reset();

	void setMessageRes(int messageRes);

	void setStatus(String status);

	void setTitleRes(int titleRes);

	void shareFile(File file);

	void showInterstitialAd();

	void showErrorRes(int resId);

	void showLoading();

	void showSuccess();

	void showToast(String text);

	void showUrl(String url);
}
