// Stand-in for Play Billing's Purchase (minified name v): its original JSON (c_4) and its product id (a()).
// Nested a_2 stands for Purchase.PurchasesResult: a result and the purchases list (a).
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class v {
    public final JSONObject c_4;

    public v(String originalJson) throws JSONException {
        this.c_4 = new JSONObject(originalJson);
    }

    public String a() {
        return c_4.optString("productId");
    }

    public static final class a_2 {
        public final t b;
        public final List<v> a;

        public a_2(t billingResult, List<v> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
