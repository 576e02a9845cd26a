// Stand-in for Play Core's AppUpdateOptions (minified name c): c(type) builds default options for that type.
package e.f.b.c.a.a;

public final class c {
    public final int type;

    private c(int type) {
        this.type = type;
    }

    public static c c(int type) {
        return new c(type);
    }
}
