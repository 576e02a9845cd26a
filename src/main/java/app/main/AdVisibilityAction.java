/*
 * Zero-argument Kotlin function bound to a MainActivity. When invoked, it makes the main layout
 * neither clickable nor focusable, then shows or hides the three banner views to match the native
 * ad container. Last, it clears the activity's isLoading flag. Each view is looked up again
 * through findCachedViewById rather than kept in a field.
 */
package app.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briberen.tiktok.R;
import com.briberen.tiktok.view.main.MainActivity;
import com.google.android.gms.ads.AdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdVisibilityAction extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public AdVisibilityAction(MainActivity mainActivity) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public Unit invoke() {
        ConstraintLayout constraintLayout = (ConstraintLayout)  activity.findCachedViewById(R.id.main_layout);
        constraintLayout.setClickable(false);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) activity.findCachedViewById(R.id.main_layout);
        constraintLayout2.setFocusable(false);
        LinearLayout linearLayout = (LinearLayout)  activity.findCachedViewById(R.id.native_ad_container);
        // Banner ads are hidden while the native ad is shown
        if (linearLayout.getVisibility() == View.VISIBLE) {
            AdView adView = (AdView)  activity.findCachedViewById(R.id.ads_download);
            adView.setVisibility(View.GONE);
            LinearLayout linearLayout2 = (LinearLayout)  activity.findCachedViewById(R.id.ads_layout);
            linearLayout2.setVisibility(View.GONE);
            AdView adView2 = (AdView)  activity.findCachedViewById(R.id.ads_gallery);
            adView2.setVisibility(View.GONE);
        } else {
            AdView adView3 = (AdView)  activity.findCachedViewById(R.id.ads_download);
            adView3.setVisibility(View.VISIBLE);
            LinearLayout linearLayout3 = (LinearLayout)  activity.findCachedViewById(R.id.ads_layout);
            linearLayout3.setVisibility(View.VISIBLE);
            AdView adView4 = (AdView)  activity.findCachedViewById(R.id.ads_gallery);
            adView4.setVisibility(View.VISIBLE);
        }
        // Cleared after the visibility work, whichever branch ran.
        activity.isLoading = false;
        return Unit.INSTANCE;
    }
}
