// Stand-in for Play Billing's SkuDetailsResponseListener (minified name z).
package c.a.a.a;

import java.util.List;

public interface z {
    void a(t billingResult, List<x> skuDetails);
}
