// Stand-in for Play Billing's BillingResult (minified name t): a response code (a) and a debug message (b).
package c.a.a.a;

public final class t {
    public final int a;
    public final String b;

    public t(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
