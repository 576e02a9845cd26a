// Stand-in for Play Billing's BillingClient (minified name c_2): connect, query products, buy one.
package c.a.a.a;

import android.app.Activity;

public abstract class c_2 {
    public abstract void a(e listener);

    public abstract void a(y params, z listener);

    public abstract t a(Activity activity, x skuDetails);
}
