/*
 * Calls the download presenter makes to drive the screen: preview and progress visibility,
 * progress and error codes, reading or changing the input URL, ads, help, store pages and media
 * scanning.
 */
package app.download.main;

import android.net.Uri;

import java.io.File;

public interface DownloadCallbacks {
	void reloadAds();

	void hideDownloadProgress();

	void hidePreview();

	String getInputUrl();

	void showNoPreview();

	void openHelp();

	void showPreview();

	void deleteVideo(Uri uri);

	void showDownloadTypes();

	void showPreviewLoading();

	void setMessageRes(int messageRes);

	void openPreview(String videoPath);

	void showErrorCode(int code);

	void scanFile(File file);

	void showInterstitialAd();

	void setProgress(int progress);

	void showDownloadProgress();

	void clearInputUrl();

	void setInputUrl(String url);

	void openStorePage(String packageName);
}
