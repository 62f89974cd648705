/*
 * Wraps AppModule.provideApplication as a Factory; DaggerAppComponent wraps it in DoubleCheck, so
 * the module is called once per component.
 */
package com.sohu.pumpkin.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

@SuppressWarnings("unchecked")
public final class AppModuleProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public AppModuleProvideApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    /**
     * A null from the module throws NullPointerException instead of being passed on.
     */
    public Application provideApplication() {
        return Preconditions.checkNotNull(
                module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new, uncached factory for the given module.
     */
    public static Factory<Application> create(AppModule module) {
        return new AppModuleProvideApplicationFactory(module);
    }

    /** Proxies {@link AppModule#provideApplication()}. */
    public static Application provideApplication(AppModule instance) {
        // Static proxy without the null check.
        return instance.provideApplication();
    }
}
