/*
 * Shared MediaScannerConnection completion listener that ignores the scanned path and URI, so a
 * scan can be requested without acting on its result.
 */
package app.download.main;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoopScanListener implements MediaScannerConnection.OnScanCompletedListener {
	public static final NoopScanListener INSTANCE = new NoopScanListener();

	@Override
	public final void onScanCompleted(String path, Uri uri) {}
}
