// Stand-in for Play Core's AppUpdateInfo: updateAvailability() is 2 when an update is available, and
// isUpdateTypeAllowed(options) holds only then.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        // Ignores options, so any update type counts as allowed whenever an update is available.
        return availability == 2;
    }
}
