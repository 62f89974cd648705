/*
 * Dagger members injector that puts a view-model factory from a provider into the apartment unit
 * list activity's viewModelFactory field. injectMembers asks the provider for a factory on each
 * call and passes it to the static injectViewModel, which can also be called directly to set the
 * field without an injector instance.
 */
package com.sohu.pumpkin.ui.activity;

import com.sohu.pumpkin.ui.vm.CentrApmtListViewModel;
import com.sohu.pumpkin.ui.vm.InstanceViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CentrApmtUnitListActivityMembersInjector implements MembersInjector<CentrApmtUnitListActivity> {
  private final Provider<InstanceViewModelFactory<CentrApmtListViewModel>> viewModelProvider;

  public CentrApmtUnitListActivityMembersInjector(Provider<InstanceViewModelFactory<CentrApmtListViewModel>> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CentrApmtUnitListActivity> create(Provider<InstanceViewModelFactory<CentrApmtListViewModel>> viewModelProvider) {
    return new CentrApmtUnitListActivityMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CentrApmtUnitListActivity instance) {
    // get() runs on every injection, so whether activities share one factory depends on how the
    // provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(CentrApmtUnitListActivity instance, InstanceViewModelFactory<CentrApmtListViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
