package com.sohu.pumpkin.data.apmt;

import a.a.e;

import com.sohu.pumpkin.repository.ApartmentShopRepository;

import javax.inject.Provider;

/**
 * Creates ApartmentShopUseCase from the two providers.
 */
public final class ApartmentShopUseCaseFactory implements e {
  private final Provider<com.trello.rxlifecycle2.a.a.a_2> lifecycleProviderProvider;

  private final Provider<ApartmentShopRepository> repositoryProvider;

  public ApartmentShopUseCaseFactory(
      Provider<com.trello.rxlifecycle2.a.a.a_2> lifecycleProviderProvider,
      Provider<ApartmentShopRepository> repositoryProvider) {
    this.lifecycleProviderProvider = lifecycleProviderProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object b() {
    // Delegates to get(), so both entry points build the use case the same way.
    return get();
  }

  public ApartmentShopUseCase get() {
    // Nothing is cached: each call yields a separate use case with its own subscriptions.
    return new ApartmentShopUseCase(lifecycleProviderProvider.b(), repositoryProvider.b());
  }

  public static e<ApartmentShopUseCase> create(
      Provider<com.trello.rxlifecycle2.a.a.a_2> lifecycleProviderProvider,
      Provider<ApartmentShopRepository> repositoryProvider) {
    return new ApartmentShopUseCaseFactory(lifecycleProviderProvider, repositoryProvider);
  }
}
