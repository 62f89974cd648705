/*
 * Implements ActivityComponent. Builder insists on an ActivityModule and an AppComponent, and
 * initialize keeps the AppComponent and a cached activity provider. Each inject call builds a view
 * model, wraps it in an InstanceViewModelFactory and passes that to the activity's members
 * injector. The list screen's view model also needs an ApartmentShopUseCase made from the activity
 * and the repository, while the large-image view model needs only the Application.
 */
package com.sohu.pumpkin.component.activity;

import com.sohu.pumpkin.component.module.ActivityModule;
import com.sohu.pumpkin.component.module.ActivityModuleProvideLifecycleProviderFactory;
import com.sohu.pumpkin.data.apmt.ApartmentShopUseCase;
import com.sohu.pumpkin.ui.activity.AptmUnitLargeImageActivity;
import com.sohu.pumpkin.ui.activity.AptmUnitLargeImageActivityMembersInjector;
import com.sohu.pumpkin.ui.activity.CentrApmtUnitListActivity;
import com.sohu.pumpkin.ui.activity.CentrApmtUnitListActivityMembersInjector;
import com.sohu.pumpkin.ui.vm.ApmtUnitLargerImgModel;
import com.sohu.pumpkin.ui.vm.CentrApmtListViewModel;
import com.sohu.pumpkin.ui.vm.InstanceViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one RxAppCompatActivity instance per component; every other object here is built fresh
 * on each inject call.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Queried on each create call, so the repository and Application come from AppComponent's own
   * providers.
   */
  private AppComponent appComponent;

  private Provider<com.trello.rxlifecycle2.components.support.RxAppCompatActivity> lifecycleProvider;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ApartmentShopUseCase on each call, sharing the component's single
   * RxAppCompatActivity and the repository from AppComponent; a null repository throws
   * NullPointerException.
   */
  private ApartmentShopUseCase createShopUseCase() {
    return new ApartmentShopUseCase(lifecycleProvider.get(), Preconditions.checkNotNull(

                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The list screen's chain runs inject, createListViewModelHolder, this method, then
   * createShopUseCase; arguments are evaluated left to right, so a null Application throws
   * NullPointerException before the use case is built.
   */
  private CentrApmtListViewModel createListViewModel() {
    return new CentrApmtListViewModel(Preconditions.checkNotNull(
            appComponent.getApplication(),
            "Cannot return null from a non-@Nullable component method"),
        createShopUseCase());
  }

  /**
   * The holder is what the activity receives; because the view model is created inside, a second
   * inject on the same activity gets a different view model.
   */
  private InstanceViewModelFactory<CentrApmtListViewModel> createListViewModelHolder() {
    return new InstanceViewModelFactory<CentrApmtListViewModel>(createListViewModel());
  }

  /**
   * Gets no use case, repository or lifecycle activity from this component, only the Application.
   */
  private ApmtUnitLargerImgModel createLargerImgModel() {
    return new ApmtUnitLargerImgModel(
            Preconditions.checkNotNull(
                    appComponent.getApplication(),
                    "Cannot return null from a non-@Nullable component method")
    );
  }

  private InstanceViewModelFactory<ApmtUnitLargerImgModel> createLargerImgModelHolder() {
    return new InstanceViewModelFactory<ApmtUnitLargerImgModel>(createLargerImgModel());
  }

  /**
   * Runs from the constructor, so both fields are set before any inject or getLifecycleProvider
   * call; the module itself is not called here, only on the first lifecycleProvider.get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    this.lifecycleProvider =
        DoubleCheck.provider(
            ActivityModuleProvideLifecycleProviderFactory.create(builder.activityModule));
  }

  @Override
  public void inject(CentrApmtUnitListActivity activity) {
    injectListActivity(activity);
  }

  @Override
  public void inject(AptmUnitLargeImageActivity activity) {
    injectLargeImageActivity(activity);
  }


  /**
   * Returns the same activity object on every call, through the DoubleCheck cache.
   */
  @Override
  public com.trello.rxlifecycle2.components.support.RxAppCompatActivity getLifecycleProvider() {
    return lifecycleProvider.get();
  }

  /**
   * Sets only the view-model holder and returns the same instance it was given.
   */
  private CentrApmtUnitListActivity injectListActivity(CentrApmtUnitListActivity instance) {

    CentrApmtUnitListActivityMembersInjector.injectViewModel(instance, this.createListViewModelHolder());

    return instance;
  }

  private AptmUnitLargeImageActivity injectLargeImageActivity(AptmUnitLargeImageActivity instance) {

    AptmUnitLargeImageActivityMembersInjector.injectViewModel(instance, this.createLargerImgModelHolder());

    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; whichever is missing first throws IllegalStateException naming its
     * class.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once, so build's checks only catch setters that were never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
