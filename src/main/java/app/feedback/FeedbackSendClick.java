/*
 * On click, gathers device details and the user's feedback text from the dialog view and opens an
 * email intent addressed to the developer_email string, with the app name as subject. The body is
 * the feedback followed by lines for device name, SDK level, screen size in pixels, app version
 * and display language, then the have_problem string.
 */
package app.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.video.downloader.device.DeviceInfo;

import com.briberen.tiktok.R;

import java.util.Locale;

import de.cketti.mailto.EmailIntentBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSendClick implements View.OnClickListener {
	public final View dialogView;
	public final Activity activity;

	@Override
	public final void onClick(View view) {
		int height;
		int width;
		PackageInfo packageInfo;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = this.activity.getWindowManager();
		Intrinsics.checkNotNullExpressionValue(windowManager, "activity.windowManager");
		// Fills metrics from the default display, so the pixel height and width read next follow
		// the current orientation.
		windowManager.getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		Context applicationContext = this.activity.getApplicationContext();
		Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
		PackageManager packageManager = applicationContext.getPackageManager();
		String versionName = null;
		try {
			packageInfo = packageManager.getPackageInfo(this.activity.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packageInfo = null;
		}
		if (packageInfo != null) {
			versionName = packageInfo.versionName;
		}
		Locale locale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
		// The language name is given in the default locale, e.g. "English" for an English locale.
		String displayLanguage = locale.getDisplayLanguage();
		EmailIntentBuilder emailBuilder = EmailIntentBuilder.from(this.activity);
		emailBuilder.to(this.activity.getString(R.string.developer_email));
		emailBuilder.subject(this.activity.getString(R.string.app_name));
		StringBuilder builder = new StringBuilder();
		builder.append("\n");
		AppCompatEditText feedText = this.dialogView.findViewById(R.id.feed_text);
		Intrinsics.checkNotNullExpressionValue(feedText, "feed_text");
		// String.valueOf turns a null text into "null"; each detail is its own line with a leading
		// space, e.g. " Display Height: 2340px".
		builder.append(String.valueOf(feedText.getText())).append("\n").append(" Device :");
		builder.append(DeviceInfo.getDeviceName()).append("\n").append(" System Version: ");
		builder.append(Build.VERSION.SDK_INT).append("\n").append(" Display Height: ");
		builder.append(height).append("px").append("\n").append(" Display Width: ");
		builder.append(width);
		builder.append("px").append("\n").append(" App version: ").append(versionName);
		builder.append("\n").append(" System language: ").append(displayLanguage).append("\n\n");
		builder.append(this.activity.getString(R.string.have_problem));
		emailBuilder.body(builder.toString());
		emailBuilder.start();
	}

	public FeedbackSendClick(View dialogView, Activity activity, AlertDialog dialog) {
		this.dialogView = dialogView;
		this.activity = activity;
	}
}
