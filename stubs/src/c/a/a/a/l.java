// Stand-in for Play Billing's purchases query (minified name l): a Callable run by the client.
package c.a.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class l implements Callable<v.a_2> {
    private final p client;
    private final String skuType;

    public l(p client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public v.a_2 call() {
        return new v.a_2(u.OK, new ArrayList<>(p.purchases));
    }
}
