/*
 * When its method a gets a result whose field a is 0 and a non-empty list, it passes the activity
 * and the list's first element to the billing client's a. Anything else, including a null list,
 * does nothing.
 */
package c.c.a.d;

import c.a.a.a.t;
import c.a.a.a.x;
import c.a.a.a.z;

import com.briberen.tiktok.view.PurchaseActivity;

import java.util.List;

/**
 * Product details listener: starts the purchase flow for the first product found.
 */
public final class i implements z {
    public final PurchaseActivity activity;

    public i(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t billingResult, List<x> skuDetails) {
        if (billingResult.a == 0 && skuDetails != null && !skuDetails.isEmpty()) {
            PurchaseActivity.getBillingClient(activity).a(activity, skuDetails.get(0));
        }
    }
}
