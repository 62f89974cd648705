/*
 * Dagger members injector that puts a view-model factory from a provider into the large-image
 * activity's viewModelFactory field. injectMembers asks the provider for a factory on each call
 * and hands it to the static injectViewModel, which can also be called directly to set the field
 * without an injector instance.
 */
package com.sohu.pumpkin.ui.activity;

import com.sohu.pumpkin.ui.vm.ApmtUnitLargerImgModel;
import com.sohu.pumpkin.ui.vm.InstanceViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AptmUnitLargeImageActivityMembersInjector implements MembersInjector<AptmUnitLargeImageActivity> {
  private final Provider<InstanceViewModelFactory<ApmtUnitLargerImgModel>> viewModelProvider;

  public AptmUnitLargeImageActivityMembersInjector(Provider<InstanceViewModelFactory<ApmtUnitLargerImgModel>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AptmUnitLargeImageActivity> create(Provider<InstanceViewModelFactory<ApmtUnitLargerImgModel>> viewModelProvider) {
    return new AptmUnitLargeImageActivityMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AptmUnitLargeImageActivity instance) {
    // get() runs on every injection, so whether activities share one factory depends on how the
    // provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(AptmUnitLargeImageActivity instance, InstanceViewModelFactory<ApmtUnitLargerImgModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
