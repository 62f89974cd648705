package com.sohu.pumpkin.ui.vm;

import a.a.e;

import android.app.Application;

import com.sohu.pumpkin.data.apmt.ApartmentShopUseCase;

import javax.inject.Provider;

/**
 * Each get creates a new CentrApmtListViewModel, taking the Application and use case from the
 * providers at that moment. No instance is shared between calls.
 */
public final class CentrApmtListViewModelFactory implements e {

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

  public CentrApmtListViewModel createViewModel() {
    return new CentrApmtListViewModel(applicationProvider.get(), shopUseCaseProvider.get());
  }

  /**
   * Static entry point that returns a factory bound to the given providers.
   */
  public static e<CentrApmtListViewModel> create(
      Provider<Application> applicationProvider,
      Provider<ApartmentShopUseCase> shopUseCaseProvider) {
    return new CentrApmtListViewModelFactory(applicationProvider, shopUseCaseProvider);
  }
}
