/*
 * Holds the application Context that ContextProvider hands out, and rejects a null context when
 * constructed.
 */
package app.di.module;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class ContextModule {

    public final Context appContext;

    public ContextModule(Context context) {
        // Kotlin's check throws on null, so appContext is set for every module built through this
        // constructor.
        Intrinsics.checkNotNullParameter(context, "appContext");
        this.appContext = context;
    }
}
