/*
 * Dagger factory that wraps a model from the injected provider in an InstanceViewModelFactory.
 * Each get() creates a new wrapper.
 */
package com.sohu.pumpkin.ui.vm;

import dagger.internal.Factory;

import android.arch.lifecycle.ViewModel;

import javax.inject.Provider;

public final class InstanceViewModelFactoryProvider<T extends ViewModel>
    implements Factory<InstanceViewModelFactory<T>> {
  private final Provider<T> viewModelProvider;

  public InstanceViewModelFactoryProvider(
      Provider<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public InstanceViewModelFactory<T> get() {
    return createFactory();
  }

  /**
   * The provider is queried here, so the wrapped model depends on that provider's scope.
   */
  public InstanceViewModelFactory<T> createFactory() {
    return new InstanceViewModelFactory<>(viewModelProvider.get());
  }

  public static <T extends ViewModel> Factory<InstanceViewModelFactory<T>> create(
      Provider<T> viewModelProvider) {
    return new InstanceViewModelFactoryProvider<>(viewModelProvider);
  }
}
