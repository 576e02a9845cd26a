package app.main;

import android.util.Log;

import com.briberen.tiktok.view.main.MainActivity;

public final class UpdateSuccessListener<ResultT> implements e.f.b.c.a.h.b {
    public final MainActivity activity;
    public final e.f.b.c.a.a.b appUpdateManager;

    public UpdateSuccessListener(MainActivity mainActivity, e.f.b.c.a.a.b updateManager) {
        this.activity = mainActivity;
        this.appUpdateManager = updateManager;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast without a check, so any other result type throws ClassCastException
        // here.
        e.f.b.c.a.a.a updateInfo = (e.f.b.c.a.a.a) result;
        // 2 means an update is available
        if (updateInfo.o() == 2) {
            Log.i("CheckPlayUpdate", "Update available");
            // b is called only when j returns non-null. Otherwise this branch just logs.
            if (updateInfo.j(e.f.b.c.a.a.c.c(1)) != null) {
                this.appUpdateManager.b(updateInfo, 1,  this.activity, 158);
            } else {
                Log.i("CheckPlayUpdate", "Update available");
            }
        } else {
            Log.i("CheckPlayUpdate", "Update is not available");
        }
    }
}
