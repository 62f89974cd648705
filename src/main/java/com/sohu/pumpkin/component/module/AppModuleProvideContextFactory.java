/*
 * Adapts AppModule.provideContext to a Factory; the DoubleCheck wrapping in DaggerAppComponent
 * caches its result.
 */
package com.sohu.pumpkin.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

@SuppressWarnings("unchecked")
public final class AppModuleProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModuleProvideContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  /**
   * A null Context from the module throws NullPointerException here.
   */
  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModuleProvideContextFactory(module);
  }

  /** Proxies {@link AppModule#provideContext()}. */
  public static Context provideContext(AppModule instance) {
    // Calls the module directly, skipping the null check.
    return instance.provideContext();
  }
}
