package app.help.pager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.tiktok.R;

import e.e.a.b;
import e.e.a.g;
import e.e.a.h;
import e.e.a.l.m_2;
import e.e.a.p.e_2;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

import n.j.b.d;

/**
 * Pager showing one inflated page per help image resource ID.
 */
public final class HelpPagerAdapter extends j.a0.a.a {
    public final Context context;
    public final ArrayList<Integer> helpImages;

    @Override
    public Object e(ViewGroup container, int position) {
        d.d(container, "container");
        View view = LayoutInflater.from(this.context).inflate(R.layout.page_help, container, false);
        h requestManager = b.e(view.getContext());
        Integer helpImage = helpImages.get(position);

        g s = requestManager.i();
        s.G = helpImage;
        s.J = true;
        Context glideContext = s.B;
        int defaultSignatureValue = e.e.a.q.a.d;
        ConcurrentMap<String, m_2> cachedKeys = e.e.a.q.b.a;
        // Cache key per package, based on the installed version code
        String packageName = glideContext.getPackageName();
        m_2 versionKey = e.e.a.q.b.a.get(packageName);
        // Only the first request for a package builds a key; later requests reuse the stored one.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = glideContext.getPackageManager().getPackageInfo(glideContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ex) {
                Log.e("AppVersionSignature",
                        new StringBuilder("Cannot resolve info for").append(glideContext.getPackageName()).toString(), ex);
                packageInfo = null;
            }
            // Without package info a fresh random value is used, so nothing stored under an
            // earlier version value matches.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new e.e.a.q.d(version);
            // If another thread stored a key first, that key wins and all callers share it.
            m_2 existingKey = e.e.a.q.b.a.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // Night mode bits also go into the signature
        int nightMode = glideContext.getResources().getConfiguration().uiMode & 0x30;
        e.e.a.q.a signature = new e.e.a.q.a(nightMode, versionKey);
        s.a((e_2) new e_2().l(signature)).t((ImageView) view.findViewById(R.id.image_help));
        container.addView(view);
        d.c(view, "LayoutInflater.from(cont\u2026dView(this)\n            }");
        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        d.d(container, "container");
        d.d(object, "object");
        // Expects the object to be the page view returned when the page was made.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean f(View view, Object object) {
        d.d(view, "view");
        d.d(object, "object");
        // A view matches its page key because e() returns the view itself as the key.
        return d.a(view, object);
    }

    @Override
    public int c() {
        return this.helpImages.size();
    }

    public HelpPagerAdapter(Context context, ArrayList<Integer> helpImage) {
        super();
        d.d(context, "context");
        d.d(helpImage, "helpImage");
        this.context = context;
        this.helpImages = helpImage;
    }
}
