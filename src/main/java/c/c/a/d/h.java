/*
 * When its method a gets a result whose field a is 0, it asks the activity to restore purchases.
 * Any other value is ignored, and b only writes a debug log.
 */
package c.c.a.d;

import android.util.Log;

import c.a.a.a.e;
import c.a.a.a.t;

import com.briberen.tiktok.view.PurchaseActivity;

/**
 * Billing connection listener: once the client is ready, the purchases are restored again.
 */
public final class h implements e {
    public final PurchaseActivity activity;

    public h(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t billingResult) {
        if (billingResult.a == 0) {
            activity.restorePurchases();
        }
    }

    @Override
    public void b() {
        Log.d("InAppPurchase", "Billing service disconnected");
    }
}
