// Stand-in for Play Billing's SkuDetailsParams (minified name y): the SKU type (a) and product ids (b).
package c.a.a.a;

import java.util.List;

public final class y {
    public String a;
    public List<String> b;
}
