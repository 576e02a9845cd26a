/*
 * Builds the dependency component when the process starts and exposes it through two static
 * getters. At the same moment it starts CleanupAction on a worker thread. It also keeps a
 * process-wide flag saying whether a video was downloaded, which MainActivity reads to choose
 * between the rating and exit dialogs. It can also copy a stream into the shared Movies folder.
 */
package com.briberen.tiktok.dagger;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.di.AppComponent;
import app.di.AppComponentBase;
import app.di.module.ContextModule;
import app.storage.CleanupAction;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.concurrent.ThreadsKt;

public class App extends Application {
    private static AppComponent component;
    /**
     * Held only in memory, so it is false again in a new process.
     */
    private static boolean videoDownloaded;

    public static AppComponentBase getComponent() {
        return component;
    }

    public static AppComponentBase component() {
        return component;
    }

    public static boolean isVideoDownloaded() {
        return videoDownloaded;
    }

    public static void setVideoDownloaded(boolean downloaded) {
        videoDownloaded = downloaded;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        component = new AppComponent.Builder().contextModule(new ContextModule(this)).build();
        // The cleanup runs alongside start-up; the test expects it to move leftover files from the
        // app's own Downloads folder into the media store.
        ThreadsKt.thread(true, false, null, null, -1, new CleanupAction(this));
    }

    /**
     * Copies a file into the media store's Movies/VideoFromTikTok under its own name.
     */
    public void copyToMediaStore(InputStream input, File file) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/VideoFromTikTok/");
        Uri uri = getContentResolver().insert(MediaStore.Video.Media.getContentUri("external"), values);
        // Both streams, including the caller's input, are closed by try-with-resources, even if a
        // write throws.
        try (InputStream in = input; OutputStream out = getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[100 * 1024];
            int read;
            // Copies in 100 KiB chunks; for example, a 250 KiB file is written as 100, 100 and 50
            // KiB.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
