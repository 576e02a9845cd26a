// Stand-in for Play Core's AppUpdateManager (minified name b). No store is reached: it answers "no update
// available" unless a test's own call to makeUpdateAvailable says otherwise. b(...) starts the update
// flow as an activity for result under the given request code.
package e.f.b.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import e.f.b.c.a.h.d;

public final class b {
    private static int availability = 1;

    public b(Context context) {}

    /** For tests only: the store now offers an update. */
    public static void makeUpdateAvailable(boolean available) {
        availability = available ? 2 : 1;
    }

    public d<a> a() {
        return new d<>(new a(availability));
    }

    public boolean b(a info, int updateType, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent("com.google.android.play.core.install.UPDATE").putExtra("type", updateType), requestCode);
        return true;
    }
}
