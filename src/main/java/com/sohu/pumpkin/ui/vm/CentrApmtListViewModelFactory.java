/*
 * Dagger factory that builds the shop list model from providers for the Application and the shop
 * use case. Both providers are queried on each get(), so every call yields a new model with
 * whatever use case the provider supplies.
 */
package com.sohu.pumpkin.ui.vm;

import dagger.internal.Factory;

import android.app.Application;

import com.sohu.pumpkin.data.apmt.ApartmentShopUseCase;

import javax.inject.Provider;

public final class CentrApmtListViewModelFactory implements Factory<CentrApmtListViewModel> {

  private final Provider<Application> applicationProvider;

  private final Provider<ApartmentShopUseCase> shopUseCaseProvider;

  @Override
  public CentrApmtListViewModel get() {
    return createViewModel();
  }

  public CentrApmtListViewModelFactory(Provider<Application> applicationProvider,
      Provider<ApartmentShopUseCase> shopUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.shopUseCaseProvider = shopUseCaseProvider;
  }

  /**
   * Argument order must match the model constructor: Application first, then use case.
   */
  public CentrApmtListViewModel createViewModel() {
    return new CentrApmtListViewModel(applicationProvider.get(), shopUseCaseProvider.get());
  }

  public static Factory<CentrApmtListViewModel> create(
      Provider<Application> applicationProvider,
      Provider<ApartmentShopUseCase> shopUseCaseProvider) {
    return new CentrApmtListViewModelFactory(applicationProvider, shopUseCaseProvider);
  }
}
