/*
 * Zero-argument function bound to the App. It handles each file in a fixed subfolder of the app's
 * external Downloads directory. On API 30 and above, each file's open stream goes to
 * App.copyToMediaStore; below that, the stream is just closed. In both cases the file is then
 * deleted, and afterwards the component's list presenter is refreshed.
 */
package app.storage;

import android.os.Build;
import android.os.Environment;

import com.briberen.tiktok.dagger.App;

import app.di.AppComponent;

import java.io.File;
import java.io.FileInputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CleanupAction extends Lambda<Unit> implements Function0<Unit> {
    public final App app;

    public CleanupAction(App app) {
        super(0);
        this.app = app;
    }

    @Override
    public Unit invoke() {
        String folderPath;
        File[] files;
        File externalFilesDir = this.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir != null) {
            folderPath = externalFilesDir.getAbsolutePath();
        } else {
            folderPath = null;
        }
        files = new File(folderPath + "/VideoFromTikTok/").listFiles();
        // A missing, unlistable or empty folder skips the loop, but the refresh below still runs.
        if (!(files == null || files.length == 0)) {
            // The try wraps the whole loop, so an exception on one file ends processing; files
            // handled before it are already deleted.
            try {
                for (File file : files) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    if (Build.VERSION.SDK_INT >= 30) {
                        this.app.copyToMediaStore(fileInputStream, file);
                    } else {
                        fileInputStream.close();
                    }
                    // Runs after the copy or close for every file, and the boolean result of
                    // delete is not checked.
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((AppComponent) App.getComponent()).getListPresenter().refresh();
        return Unit.INSTANCE;
    }
}
