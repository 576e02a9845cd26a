/*
 * Runs on the thread that MediaStoreManager.saveVideo starts below API 30. It creates the
 * VideoFromTikTok folder under external storage and streams the input into the named file there.
 * After each chunk it posts a progress runnable to the handler. At end of stream it closes both
 * streams, asks the media scanner to index the file, and then posts a completion runnable that
 * carries the File.
 */
package app.files;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;

import app.di.AppComponent;
import app.download.main.NoopScanListener;

import com.briberen.tiktok.dagger.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Writes a video into the public VideoFromTikTok folder; used below API 30, where scoped storage does not apply.
 */
public final class SaveVideoTask extends Lambda<Unit> implements Function0<Unit> {
    /**
     * This holds only a name; the folder is joined on at write time.
     */
    public final String fileName;
	public final InputStream input;
	public final Handler handler;
	public final MediaStoreManager.Callback callback;
	/**
	 * Receives the len argument of saveVideo: the expected byte count, for the percentage.
	 */
	public final int total;

	/**
	 * super(0) declares the arity of the Kotlin Lambda, which matches the no-argument invoke of
	 * Function0.
	 */
	public SaveVideoTask(String fileName, InputStream input, Handler handler, MediaStoreManager.Callback callback, int total) {
        super(0);

		this.fileName = fileName;
		this.input = input;
        this.handler = handler;
		this.callback = callback;
		this.total = total;
    }

    @Override
    public Unit invoke() {
		try {
            File fileBase;
            Intrinsics.checkNotNullExpressionValue(fileBase = Environment.getExternalStorageDirectory(), "Environment.getExternalStorageDirectory()");
            String folderPath = fileBase.getAbsolutePath() + "/VideoFromTikTok/";
            String fileName = this.fileName;

            File file = new File(folderPath, fileName);
			Intrinsics.checkNotNullExpressionValue(fileBase = Environment.getExternalStorageDirectory(), "Environment.getExternalStorageDirectory()");
			String path = fileBase.getAbsolutePath() + "/VideoFromTikTok/";
			File folder = new File(path);
			// Creates the folder and any missing parent before the FileOutputStream opens, because
			// the open fails when the folder is absent. mkdirs returns false for an existing
			// folder, and that result is ignored.
			folder.mkdirs();
			FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[100 * 1024];

            // Copy until the stream ends, posting the running total
			Ref.LongRef totalProgress = new Ref.LongRef();
			totalProgress.element = 0;

            while(true) {
                int progress = input.read(buffer);
				// End of stream or a zero-length read ends the copy; the streams are closed only
				// on this path.
				if (progress <= 0) {
                    input.close();
                    output.close();

					// Let the media scanner index the new file, then report completion
					Context context = ((AppComponent) App.getComponent()).getAppContext();
					MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoFromTikTok/" + this.fileName}, null, NoopScanListener.INSTANCE);
					// Kind 1 marks completion and carries the written File; it is posted after the
					// scan request.
					this.handler.post(new unnamed.FileProgressRunnable(1, this, file));
                    break;
                }

				totalProgress.element += progress;
                output.write(buffer, 0, progress);
				// One kind-0 event per chunk, with the LongRef holding the bytes written so far.
				this.handler.post(new unnamed.FileProgressRunnable(0, this, totalProgress));
            }
        } catch (Exception ex) {
            // Any failure, such as an unwritable folder, is only printed, and no completion is
            // posted.
            ex.printStackTrace();
        }

        return Unit.INSTANCE;
    }
}
