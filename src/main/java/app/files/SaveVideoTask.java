package app.files;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;

import app.di.AppComponent;

import com.briberen.tiktok.dagger.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Writes a video into the public VideoFromTikTok folder; used below API 30, where scoped storage does not apply.
 */
public final class SaveVideoTask extends n.j.b.e_2 implements n.j.a.a<n.e_2> {
    public final String fileName;
	public final InputStream input;
	public final Handler handler;
	public final MediaStoreManager.Callback callback;
	/**
	 * Receives the len argument of saveVideo.
	 */
	public final int flags;

	public SaveVideoTask(String fileName, InputStream input, Handler handler, MediaStoreManager.Callback callback, int flags) {
        super(0);

		this.fileName = fileName;
		this.input = input;
        this.handler = handler;
		this.callback = callback;
		this.flags = flags;
    }

    @Override
    public Object a() {
		try {
            File fileBase;
            n.j.b.d.c(fileBase = Environment.getExternalStorageDirectory(), "Environment.getExternalStorageDirectory()");
            String folderPath = fileBase.getAbsolutePath() + "/VideoFromTikTok/";
            String fileName = this.fileName;

            File file = new File(folderPath, fileName);
			n.j.b.d.c(fileBase = Environment.getExternalStorageDirectory(), "Environment.getExternalStorageDirectory()");
			String path = fileBase.getAbsolutePath() + "/VideoFromTikTok/";
			File folder = new File(path);
			// The folder must exist before FileOutputStream opens the file, or opening throws
			// FileNotFoundException.
			folder.mkdirs();
			FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[100 * 1024];

            // Copy until the stream ends, posting the running total
			n.j.b.g totalProgress = new n.j.b.g();
			totalProgress.b = 0;

            while(true) {
                int progress = input.read(buffer);
				if (progress <= 0) {
                    // At end of stream (-1, or a zero-length read) both streams close and a scan
                    // is requested; only then is completion posted.
                    input.close();
                    output.close();

					// Let the media scanner index the new file, then report completion
					Context context = ((AppComponent) App.getComponent()).getAppContext();
					MediaScannerConnection.scanFile(context, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoFromTikTok/" + this.fileName}, null, SavedFileScanListener.INSTANCE);
					this.handler.post(new unnamed.FileProgressRunnable(1, this, file));
                    break;
                }

				totalProgress.b += progress;
                output.write(buffer, 0, progress);
				this.handler.post(new unnamed.FileProgressRunnable(0, this, totalProgress));
            }
        } catch (Exception ex) {
            // On failure the trace is printed and no completion is posted.
            ex.printStackTrace();
        }

        return n.e_2.a;
    }
}
