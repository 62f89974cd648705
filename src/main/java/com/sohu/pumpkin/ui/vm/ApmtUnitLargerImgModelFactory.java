/*
 * Dagger factory that builds a full-size image model from the injected Application provider.
 */
package com.sohu.pumpkin.ui.vm;

import dagger.internal.Factory;

import android.app.Application;

import javax.inject.Provider;

public final class ApmtUnitLargerImgModelFactory implements Factory<ApmtUnitLargerImgModel> {
  private final Provider<Application> applicationProvider;

  public ApmtUnitLargerImgModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApmtUnitLargerImgModel get() {
    return createModel();
  }

  public static Factory<ApmtUnitLargerImgModel> create(
      Provider<Application> applicationProvider) {
    return new ApmtUnitLargerImgModelFactory(applicationProvider);
  }

  /**
   * Each call asks the provider for the Application and returns a new model, so instances are
   * never shared.
   */
  public ApmtUnitLargerImgModel createModel() {
    return new ApmtUnitLargerImgModel(applicationProvider.get());
  }
}
