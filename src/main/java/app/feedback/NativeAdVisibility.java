package app.feedback;

import android.view.View;

import com.briberen.tiktok.R;
import com.google.android.material.card.MaterialCardView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that shows or hides the native ad card in the exit dialog.
 */
public final class NativeAdVisibility extends Lambda<Unit> implements Function1<Boolean, Unit> {
	public final ExitDialog exitDialog;

	/**
	 * True makes the card VISIBLE; false sets it GONE, so it takes no layout space.
	 */
	@Override
	public Unit invoke(Boolean displayed) {
		((MaterialCardView)exitDialog.dialogView.findViewById(R.id.card_native_ad)).setVisibility(displayed ? View.VISIBLE : View.GONE);
		return Unit.INSTANCE;
	}

	public NativeAdVisibility(ExitDialog exitDialog) {
		super(1);
		this.exitDialog = exitDialog;
	}
}
