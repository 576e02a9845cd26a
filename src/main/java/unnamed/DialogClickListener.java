/*
 * Click listener that stores an int under the key "never" in the activity's private "preference"
 * SharedPreferences and then cancels the dialog, with the stored value chosen by kind.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast in onClick, so activity must be an Activity and dialog an
     * AlertDialog, or the click throws ClassCastException.
     */
    public final Object activity;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 writes 5 and kind 1 writes 1; apply saves in the background, and the dialog
            // is cancelled right after.
            case 0:
                ((Activity) this.activity).getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putInt("never", 5).apply();
                ((AlertDialog) this.dialog).cancel();
                return;
            case 1:
                ((Activity) this.activity).getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putInt("never", 1).apply();
                ((AlertDialog) this.dialog).cancel();
                return;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }

    public DialogClickListener(int kind, Object activity, Object dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }
}
