/*
 * Reacts to a rating in the dialog it was built with: four stars or more opens the app's store
 * details page, anything lower opens a feedback dialog whose send button mails feedback and whose
 * close button cancels it. Either way it records a "never" flag in the "preference" file and
 * cancels the rating dialog.
 */
package app.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briberen.tiktok.R;
import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	public final Activity activity;
	public final AlertDialog dialog;

	@Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// The threshold is inclusive: 4.0 opens the store page, 3.5 opens the feedback dialog.
		if (rating >= 4) {
			Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
			this.activity.startActivity(storeIntent);
		} else {
			new DismissibleDialogFragment();
			Activity activity = this.activity;
			Intrinsics.checkNotNullParameter(activity, "activity");
			View feedbackView = activity.getLayoutInflater().inflate(R.layout.feedback_dialog, null, false);
			AlertDialog feedbackDialog = (new AlertDialog.Builder(activity)).setView(feedbackView).create();
			((TextView) feedbackView.findViewById(R.id.send_btn)).setOnClickListener(new FeedbackSendClick(feedbackView, activity, feedbackDialog));
			((TextView) feedbackView.findViewById(R.id.close_btn)).setOnClickListener(new DialogDismissClick(activity, feedbackDialog));
			Intrinsics.checkNotNullExpressionValue(feedbackDialog, "dialog");
			feedbackDialog.show();
		}
		// Stored after either branch, so any rating change sets never to 1; apply() writes to disk
		// in the background.
		SharedPreferences preferences = this.activity.getSharedPreferences("preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("never", 1);
		editor.apply();
		// The rating dialog is cancelled last, after the store page or feedback dialog has been
		// started.
		this.dialog.cancel();
	}

	public RatingChangeListener(Activity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
