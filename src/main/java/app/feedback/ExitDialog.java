/*
 * Holds the exit prompt: the constructor inflates dialog_exit and looks up its exit and cancel
 * buttons, while adContainer and exitCallback start null and are filled in by other code. Click
 * handlers reach back into it for the view, the callback and the owning activity.
 */
package app.feedback;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.briberen.tiktok.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class ExitDialog {
	public FrameLayout adContainer;
	public final View dialogView;
	public final Button exitButton;
	public final Button cancelButton;
	public Function0<Unit> exitCallback;
	public final Activity activity;

	public ExitDialog(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.activity = activity;
		// Inflated with no parent, so the view stays detached until some container adds it.
		View inflatedView = activity.getLayoutInflater().inflate(R.layout.dialog_exit, null, false);
		Intrinsics.checkNotNullExpressionValue(inflatedView, "activity.layoutInflater.\u2026dialog_exit, null, false)");
		this.dialogView = inflatedView;
		View buttonView = this.dialogView.findViewById(R.id.exit_btn);
		Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.exit_btn)");
		this.exitButton = (Button)buttonView;
		buttonView = this.dialogView.findViewById(R.id.cancel_btn);
		Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.cancel_btn)");
		this.cancelButton = (Button)buttonView;
	}
}
