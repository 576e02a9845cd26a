package app.di.module;

import android.content.Context;

public final class ContextModule {

    public final Context appContext;

    /**
     * Keeps the given context for every provider that asks this module for it.
     */
    public ContextModule(Context context) {
        n.j.b.d.d(context, "appContext");
        this.appContext = context;
    }
}
