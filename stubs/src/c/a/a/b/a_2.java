// Stand-in for Play Billing's internal logger (minified name c.a.a.b.a_2).
package c.a.a.b;

import android.util.Log;

public final class a_2 {
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
