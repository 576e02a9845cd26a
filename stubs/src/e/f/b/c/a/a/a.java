// Stand-in for Play Core's AppUpdateInfo (minified name a): o() is the update availability (2 = available),
// j(options) is the flow's intent when that update type is allowed, else null.
package e.f.b.c.a.a;

public final class a {
    private final int availability;

    public a(int availability) {
        this.availability = availability;
    }

    public int o() {
        return availability;
    }

    public Object j(c options) {
        return availability == 2 ? options : null;
    }
}
