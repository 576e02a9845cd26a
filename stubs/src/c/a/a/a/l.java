// Stand-in for Play Billing's purchases query (minified name l): a Callable run by the client.
package c.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class l implements Callable<v.a_2> {
    /** The stand-in keeps every purchase on p and sells one type of item, so neither argument is needed. */
    public l(p client, String skuType) {}

    @Override
    public v.a_2 call() {
        // Always answers OK with a copy of all recorded purchases.
        return new v.a_2(u.OK, new ArrayList<>(p.purchases));
    }
}
