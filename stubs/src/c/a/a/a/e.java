// Stand-in for Play Billing's BillingClientStateListener (minified name e).
package c.a.a.a;

public interface e {
    void a(t billingResult);

    void b();
}
