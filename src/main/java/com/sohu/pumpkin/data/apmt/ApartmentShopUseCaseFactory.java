/*
 * Dagger factory that builds a new ApartmentShopUseCase on every get call, pulling the activity
 * used as lifecycle provider and the repository from their providers at that moment rather than
 * when the factory is made.
 */
package com.sohu.pumpkin.data.apmt;

import dagger.internal.Factory;

import com.sohu.pumpkin.repository.ApartmentShopRepository;

import javax.inject.Provider;

public final class ApartmentShopUseCaseFactory implements Factory<ApartmentShopUseCase> {
  private final Provider<com.trello.rxlifecycle2.components.support.RxAppCompatActivity> lifecycleProviderProvider;

  private final Provider<ApartmentShopRepository> repositoryProvider;

  public ApartmentShopUseCaseFactory(
      Provider<com.trello.rxlifecycle2.components.support.RxAppCompatActivity> lifecycleProviderProvider,
      Provider<ApartmentShopRepository> repositoryProvider) {
    this.lifecycleProviderProvider = lifecycleProviderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApartmentShopUseCase get() {
    // Each call yields a fresh use case; whether the activity and repository are shared depends
    // only on what the two providers return.
    return new ApartmentShopUseCase(lifecycleProviderProvider.get(), repositoryProvider.get());
  }

  /**
   * Static alternative to the constructor that returns the same factory.
   */
  public static Factory<ApartmentShopUseCase> create(
      Provider<com.trello.rxlifecycle2.components.support.RxAppCompatActivity> lifecycleProviderProvider,
      Provider<ApartmentShopRepository> repositoryProvider) {
    return new ApartmentShopUseCaseFactory(lifecycleProviderProvider, repositoryProvider);
  }
}
