// MediaStore stand-in: a ContentProvider for the authority "media", which Robolectric lacks. Rows are the
// files under external storage: insert creates a file at relative_path/_display_name, openFile opens it,
// query by relative_path lists that folder (files put there directly get ids too) with _id,
// _display_name and _data, delete removes the file. A delete request (MediaStore.createDeleteRequest)
// stands for the user confirming at once: the files are removed and a PendingIntent is returned.
package host;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class MediaStoreProvider extends ContentProvider {
    private final Map<Long, File> files = new TreeMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        File file = new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        files.put(nextId, file);
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection, the selection text and sortOrder are all ignored, and rows always carry
        // these three columns in id order, whereas MediaStore applies all three.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA});
        if (selectionArgs != null && selectionArgs.length > 0) {
            File dir = new File(Environment.getExternalStorageDirectory(), selectionArgs[0]);
            File[] found = dir.listFiles(File::isFile);
            if (found != null) {
                Arrays.sort(found, Comparator.comparingLong(File::lastModified));
                for (File file : found) {
                    if (!files.containsValue(file)) {
                        files.put(nextId++, file);
                    }
                }
            }
            files.forEach((id, file) -> {
                if (file.getParentFile().equals(dir) && file.exists()) {
                    cursor.addRow(new Object[]{id, file.getName(), file.getAbsolutePath()});
                }
            });
        } else {
            long id = ContentUris.parseId(uri);
            File file = files.get(id);
            if (file != null) {
                cursor.addRow(new Object[]{id, file.getName(), file.getAbsolutePath()});
            }
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = files.remove(ContentUris.parseId(uri));
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if ("create_delete_request".equals(method)) {
            ClipData uris = extras.getParcelable("clip_data");
            for (int i = 0; i < uris.getItemCount(); i++) {
                delete(uris.getItemAt(i).getUri(), null, null);
            }
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent("android.provider.action.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports video/mp4 here, whereas MediaStore reports each row's own MIME type.
        return "video/mp4";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed and 0 is returned, whereas MediaStore applies the values to the
        // matching rows.
        return 0;
    }
}
