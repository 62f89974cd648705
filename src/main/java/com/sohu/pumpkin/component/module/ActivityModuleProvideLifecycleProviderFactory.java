/*
 * Adapts ActivityModule's provider method to a Dagger Factory; get calls the module each time with
 * no caching, which DaggerActivityComponent adds by wrapping it in DoubleCheck.
 */
package com.sohu.pumpkin.component.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class ActivityModuleProvideLifecycleProviderFactory
    implements Factory<com.trello.rxlifecycle2.components.support.RxAppCompatActivity> {
  private final ActivityModule module;

  public ActivityModuleProvideLifecycleProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public com.trello.rxlifecycle2.components.support.RxAppCompatActivity get() {
    return provideLifecycleProvider();
  }

  /**
   * If the module was built with a null activity, this throws NullPointerException with the
   * message below.
   */
  public com.trello.rxlifecycle2.components.support.RxAppCompatActivity provideLifecycleProvider() {
    return Preconditions.checkNotNull(
        module.provideLifecycleProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.trello.rxlifecycle2.components.support.RxAppCompatActivity> create(ActivityModule module) {
    return new ActivityModuleProvideLifecycleProviderFactory(module);
  }

  /** Proxies {@link ActivityModule#provideLifecycleProvider()}. */
  public static com.trello.rxlifecycle2.components.support.RxAppCompatActivity provideLifecycleProvider(ActivityModule instance) {
    // Unlike the instance method, this static proxy performs no null check.
    return instance.provideLifecycleProvider();
  }
}
