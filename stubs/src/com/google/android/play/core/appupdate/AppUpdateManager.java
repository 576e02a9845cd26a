// Stand-in for Play Core's AppUpdateManager. No store is reached: it answers "no update available"
// unless a test's own call to makeUpdateAvailable says otherwise. startUpdateFlowForResult starts the
// update flow as an activity for result under the given request code.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.tasks.Task;

public final class AppUpdateManager {
    private static int availability = 1;

    AppUpdateManager() {}

    /** For tests only: the store now offers an update. */
    public static void makeUpdateAvailable(boolean available) {
        availability = available ? 2 : 1;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        // Starts the flow even when info shows no update, and always returns true.
        activity.startActivityForResult(new Intent("com.google.android.play.core.install.UPDATE").putExtra("type", updateType), requestCode);
        return true;
    }
}
