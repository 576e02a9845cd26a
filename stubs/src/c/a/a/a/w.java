// Stand-in for Play Billing's PurchasesUpdatedListener (minified name w).
package c.a.a.a;

import java.util.List;

public interface w {
    void a(t billingResult, List<? extends v> purchases);
}
