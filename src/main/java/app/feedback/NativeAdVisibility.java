package app.feedback;

import com.briberen.tiktok.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Callback that shows or hides the native ad card in the exit dialog.
 */
public final class NativeAdVisibility extends n.j.b.e_2 implements n.j.a.b<Boolean, n.e_2> {
	public final ExitDialog exitDialog;

	/**
	 * True makes the card VISIBLE (0); false sets it GONE (8), so it takes no layout space.
	 */
	@Override
	public Object d(Object obj) {
		((MaterialCardView)exitDialog.dialogView.findViewById(R.id.card_native_ad)).setVisibility(((Boolean)obj).booleanValue() ? 0 : 8);
		return n.e_2.a;
	}

	public NativeAdVisibility(ExitDialog exitDialog) {
		super(1);
		this.exitDialog = exitDialog;
	}
}
