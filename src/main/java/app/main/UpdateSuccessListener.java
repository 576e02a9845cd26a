/*
 * Handles the result of a Play in-app update check for MainActivity. When an update is available
 * and the immediate type is allowed, it starts the update flow from that activity. All other
 * outcomes are only logged under the "CheckPlayUpdate" tag.
 */
package app.main;

import android.util.Log;

import com.briberen.tiktok.view.main.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final AppUpdateManager appUpdateManager;

    public UpdateSuccessListener(MainActivity mainActivity, AppUpdateManager updateManager) {
        this.activity = mainActivity;
        this.appUpdateManager = updateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo updateInfo) {
        // 2 means an update is available
        if (updateInfo.updateAvailability() == 2) {
            Log.i("CheckPlayUpdate", "Update available");
            // The flow starts only when an immediate update is allowed. Otherwise this branch just logs.
            if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                // Type 1 is AppUpdateType.IMMEDIATE and matches the type checked above; 158 is the
                // request code the activity gets back in its result for this flow.
                this.appUpdateManager.startUpdateFlowForResult(updateInfo, 1,  this.activity, 158);
            } else {
                Log.i("CheckPlayUpdate", "Update available");
            }
        } else {
            Log.i("CheckPlayUpdate", "Update is not available");
        }
    }
}
