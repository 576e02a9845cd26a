/*
 * Returns the Context stored in a ContextModule on each get() call, and throws rather than ever
 * returning null.
 */
package app.di.module;

import javax.inject.Provider;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final ContextModule module;

    @Override
    public Object get() {
        Context context = this.module.appContext;
        // ContextModule's constructor already checks its argument; this throw keeps the non-null
        // promise of a provides method anyway.
        if (context != null) {
            return context;
        } else {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public ContextProvider(ContextModule module) {
        this.module = module;
    }
}
