package app.feedback;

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
	 * True makes the card VISIBLE (0); false sets it GONE (8), so it takes no layout space.
	 */
	@Override
	public Unit invoke(Boolean obj) {
		((MaterialCardView)exitDialog.dialogView.findViewById(R.id.card_native_ad)).setVisibility(((Boolean)obj).booleanValue() ? 0 : 8);
		return Unit.INSTANCE;
	}

	public NativeAdVisibility(ExitDialog exitDialog) {
		super(1);
		this.exitDialog = exitDialog;
	}
}
