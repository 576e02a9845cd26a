// Stand-in for Play Billing's SkuDetails (minified name x): the product a purchase flow sells.
package c.a.a.a;

public final class x {
    public final String a;

    public x(String productId) {
        this.a = productId;
    }
}
