// Stand-in for Play Billing's table of fixed results (minified name u), under the names callers use.
package c.a.a.a;

public final class u {
    public static final t OK = new t(0, "");
    public static final t USER_CANCELED = new t(1, "The purchase flow was closed without buying.");
    public static final t e = new t(5, "Invalid SKU type.");
    public static final t g = new t(6, "An internal error occurred.");
    public static final t k = new t(-1, "Service connection is disconnected.");
    public static final t l = new t(-3, "Timeout communicating with service.");
}
