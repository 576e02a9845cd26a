/*
 * Implements MediaStoreApi with two storage schemes chosen by SDK level. From API 30 it writes,
 * queries and deletes through MediaStore content URIs under Movies/VideoFromTikTok. Below API 30
 * it uses plain files in a VideoFromTikTok folder at the external storage root. Saves run on a new
 * background thread and post progress and completion runnables to a main-looper Handler. The URIs
 * that loadVideos returns are the form that deleteVideos expects on the same SDK level.
 */
package app.files;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import app.di.AppComponent;
import app.download.main.NoopScanListener;

import com.briberen.tiktok.dagger.App;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Saves, lists and deletes the downloaded mp4 files.
 */
public final class MediaStoreManager implements MediaStoreApi {
    /**
     * Builds a name from TikTokVideo_ and the first five characters of a random UUID, then starts
     * a thread that copies data; the method returns before any byte is written.
     */
    @Override
    public void saveVideo(final InputStream data, final int len, final Callback listener, final Context context) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(context, "context");

		// For API 30 or higher, we use MediaStore.Video.Media.
		if (Build.VERSION.SDK_INT >= 30) {
            // The five characters are the start of the UUID's first hex group, which gives a name
            // such as TikTokVideo_a1b2c.mp4.
            final String fileName = "TikTokVideo_" + UUID.randomUUID().toString().substring(0, 5) + ".mp4";
            // Events are posted to the main looper, so they run on the UI thread and not on the
            // copy thread.
            final Handler handler = new Handler(Looper.getMainLooper());

            final class ScopedSaveTask extends unnamed.DownloadTask {
                ScopedSaveTask(Callback listener, int len) {
                    super(listener, len);
                }

                @Override
                public Unit invoke() {
                    try {
                        // These keys are the MediaStore DISPLAY_NAME, MIME_TYPE and RELATIVE_PATH
                        // columns, which place the new entry in Movies/VideoFromTikTok/.
                        ContentValues values = new ContentValues();
                        values.put("_display_name", fileName);
                        values.put("mime_type", "video/mp4");
                        values.put("relative_path", Environment.DIRECTORY_MOVIES + "/VideoFromTikTok/");
                        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.getContentUri("external"), values);
                        OutputStream output;
                        // If insert gave null, output stays null: the loop below still drains and
                        // counts the input but writes nothing, and completion carries a null uri.
                        if (uri != null) {
                            output = context.getContentResolver().openOutputStream(uri);
                        } else {
                            output = null;
                        }
                        // Each read takes at most 102,400 bytes, so a 250,000-byte stream needs at
                        // least three reads.
                        byte[] buffer = new byte[100 * 1024];

                        // Copy until the stream ends, posting the running total
                        Ref.LongRef totalProgress = new Ref.LongRef();
                        totalProgress.element = 0L;
                        while (true) {
                            int read = data.read(buffer);
                            // read returns -1 at the end of the stream, and a zero-length read
                            // also ends the copy.
                            if (read <= 0) {
                                break;
                            }
                            totalProgress.element += read;
                            if (output != null) {
                                output.write(buffer, 0, read);
                            }
                            // Posts one kind-0 event per chunk, with the running byte total held
                            // in the LongRef.
                            handler.post(new unnamed.DownloadEventRunnable(0, this, totalProgress));
                        }
                        data.close();
                        if (output != null) {
                            output.close();
                        }
                        Log.d("writeFileInfo", "2");
                        scanUri(MediaStoreManager.this, uri);
                        // Kind 1 marks completion and carries the inserted uri; it is posted after
                        // the scan request is made.
                        handler.post(new unnamed.DownloadEventRunnable(1, this, uri));
                    } catch (IOException ex) {
                        // Failures are only printed, and no completion event is posted for them.
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return Unit.INSTANCE;
                }
            }

			// Arguments to kotlin.concurrent.thread: start now, non-daemon, default class loader
			// and name, and priority -1, which leaves the priority unchanged.
			ThreadsKt.thread(true, false, null, null, -1, new ScopedSaveTask(listener, len));
        } else {
            // For API 29 or lower, we use File class.
            String fileName = "TikTokVideo_" + UUID.randomUUID().toString().substring(0, 5) + ".mp4";
            // A name already in the folder is drawn again, so no saved video is overwritten.
            while (new File(Environment.getExternalStorageDirectory(), "VideoFromTikTok/" + fileName).exists()) {
                fileName = "TikTokVideo_" + UUID.randomUUID().toString().substring(0, 5) + ".mp4";
            }
            Handler handler = new Handler(Looper.getMainLooper());

			// len reaches SaveVideoTask as its total value.
			ThreadsKt.thread(true, false, null, null, -1, new SaveVideoTask(fileName, data, handler, listener, len));
        }
    }

	/**
	 * Returns content URIs from MediaStore on API 30+, or file URIs from the folder below that; an
	 * empty query or an absent folder yields an empty list.
	 */
	@Override
	public List<Uri> loadVideos(final Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		// For API 30 or higher, we use Relative path
		List videos;
		if (Build.VERSION.SDK_INT >= 30) {
			Intrinsics.checkNotNullParameter(context, "context");
			Uri collectionUri = MediaStore.Files.getContentUri("external");
			String key = MediaStore.MediaColumns.RELATIVE_PATH;
			String value = Environment.DIRECTORY_MOVIES + "/VideoFromTikTok/";
			String[] args = new String[] { value };
			// Selects every Files-collection row whose relative_path equals
			// Movies/VideoFromTikTok/, with all columns and the provider's default order; the
			// trailing slash matches what saveVideo stores.
			Cursor cursor = context.getContentResolver().query(collectionUri, null, key + "=?", args, null);
			List<Uri> list = new ArrayList<>();
			if (cursor != null && cursor.getCount() != 0) {
				while(cursor.moveToNext()) {
					cursor.getString(cursor.getColumnIndex("_display_name"));
					long uriId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
					Uri queryUri = ContentUris.withAppendedId(collectionUri, uriId);
					Intrinsics.checkNotNullExpressionValue(queryUri, "ContentUris.withAppendedId(contentUri, id)");
					list.add(queryUri);
				}
			}

			if (cursor != null) cursor.close();

			// Newest entries first
			if (list.size() <= 1) {
				// No rows give an immutable empty list and one row gives a singleton; two or more
				// rows are copied and reversed, so [a, b, c] returns as [c, b, a].
				int size = list.size();
				if (size != 0) {
					if (size != 1) {
						videos = new ArrayList<>(list);
					} else {
						videos = CollectionsKt.listOf(list.get(0));
					}
				} else {
					videos = CollectionsKt.emptyList();
				}
			} else {
				videos = CollectionsKt.toMutableList((Collection<Uri>) list);
				Collections.reverse(videos);
			}
		} else {
			// For API 29 and lower, we use File list
			List<File> files = new ArrayList<>();
			File storageDir;
			Intrinsics.checkNotNullExpressionValue(storageDir = Environment.getExternalStorageDirectory(), "Environment.getExternalStorageDirectory()");
			String folderPath = storageDir.getAbsolutePath() + "/VideoFromTikTok/";

			// listFiles returns null when the folder is missing; Arrays.sort then throws, the
			// catch swallows it, and the result is empty.
			File[] fileArray = new File(folderPath).listFiles();

			try {
				Arrays.sort(fileArray, LastModifiedComparator.INSTANCE);
				Intrinsics.checkNotNullExpressionValue(fileArray, "files");
				files.addAll(ArraysKt.asList(fileArray));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			ArrayList<Uri> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
			for (File item : files) {
				Uri fileUri = Uri.fromFile(item);
				items.add(fileUri);
			}
			videos = items;
		}

		return videos;
	}

	/**
	 * Chooses a batch delete request, direct resolver deletes or file deletes; any checked
	 * exception escapes unwrapped through rethrow.
	 */
	@Override
	public void deleteVideos(Activity activity, List<? extends Uri> uris, boolean doDelete) {
		try {
			Intrinsics.checkNotNullParameter(activity, "activity");
			Intrinsics.checkNotNullParameter(uris, "uris");
			if (Build.VERSION.SDK_INT >= 30) {
				Intrinsics.checkNotNullParameter(activity, "activity");
				Intrinsics.checkNotNullParameter(uris, "uris");
				// On API 30+ with doDelete set, one system delete request covers every uri, and
				// the result reaches the activity with request code 201.
				if (Build.VERSION.SDK_INT >= 30 && doDelete) {
					try {
						List<Uri> uriMapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(uris, 10));

						Uri contentUri;
						long videoId;
						for (final Uri videoUri : uris) {
							contentUri = MediaStore.Video.Media.getContentUri("external");
							String uriString = videoUri.toString();
							Intrinsics.checkNotNullExpressionValue(uriString, "it.toString()");
							videoId = Long.parseLong(StringsKt.substringAfterLast(uriString, "/", uriString));
							uriMapped.add(ContentUris.withAppendedId(contentUri, videoId));
						}
						PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), uriMapped);
						Intrinsics.checkNotNullExpressionValue(pendingIntent, "MediaStore.createDeleteR\u2026ntentResolver, uriMapped)");
						activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 201, null, 0, 0, 0);
					} catch (IntentSender.SendIntentException ex) {
						ex.printStackTrace();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (Build.VERSION.SDK_INT >= 29) {
					try {
						for (final Uri wholeUri : uris) {
							ContentResolver resolver = activity.getContentResolver();
							// The first exception stops the loop, so later uris are left
							// untouched.
							resolver.delete(wholeUri, null, null);
						}
					} catch (Exception ex) {
						// Only a RecoverableSecurityException is acted on; any other failure
						// returns silently.
						if (!(ex instanceof RecoverableSecurityException)) {
							return;
						}
						RemoteAction userAction = ((RecoverableSecurityException)ex).getUserAction();
						Intrinsics.checkNotNullExpressionValue(userAction, "exception.userAction");
						PendingIntent pendingIntent = userAction.getActionIntent();
						Intrinsics.checkNotNullExpressionValue(pendingIntent, "exception.userAction.actionIntent");

						// Shows the system consent prompt with request code 1002; a
						// SendIntentException from this call is not caught here and leaves through
						// rethrow.
						activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1002, null, 0, 0, 0, null);
					}
				}
			} else {
				Iterator<? extends Uri> iterator = uris.iterator();

				while(iterator.hasNext()) {
					Uri nextElement = iterator.next();

					// String.valueOf turns a null path into the text "null", so delete simply
					// fails for that entry.
					String filePath = String.valueOf(nextElement.getPath());
					File document = new File(filePath);
					document.delete();
					File fileBase;
					Intrinsics.checkNotNullExpressionValue(fileBase = Environment.getExternalStorageDirectory(), "Environment.getExternalStorageDirectory()");
					// The scan target is the deleted file's name inside VideoFromTikTok, and it is
					// requested even when delete returned false.
					String folderPath = fileBase.getAbsolutePath() + "/VideoFromTikTok/" + document.getName();

					MediaScannerConnection.scanFile(activity, new String[]{folderPath}, new String[]{"video/mp4"}, NoopScanListener.INSTANCE);
				}
			}
		} catch (Throwable thrown) {
			// The original throwable itself is thrown; the throw keyword only satisfies the
			// compiler, because rethrow never returns.
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions (such as IntentSender.SendIntentException) without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so no ClassCastException occurs and
		// the throwable leaves unchanged.
		throw (T) thrown;
	}

	/**
	 * PrimarySaveListener and SecondarySaveListener implement this; they forward onSaved with
	 * status 200, and onProgress, to their owners' Kotlin callbacks.
	 */
	public interface Callback { void onSaved(String path); void onProgress(int progress); }

	/**
	 * Scans the uri's path as video/mp4 with the component's app context; a null uri is passed on
	 * as a null path.
	 */
	public static final void scanUri(MediaStoreManager manager, final Uri uri) {
		MediaScannerConnection.scanFile(((AppComponent) App.getComponent()).getAppContext(), new String[]{uri != null ? uri.getPath() : null}, new String[]{"video/mp4"}, NoopScanListener.INSTANCE);
	}
}
