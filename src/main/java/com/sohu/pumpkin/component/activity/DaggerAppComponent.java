/*
 * Implements AppComponent: initialize wires factories from AppModule into providers, and each
 * getter reads one provider. Context, Application and the repository are wrapped in DoubleCheck,
 * so each is made on first request and reused for the component's lifetime. The repository comes
 * from ApartmentShopRepositoryImpl, whose factory receives the Context provider.
 */
package com.sohu.pumpkin.component.activity;

import android.app.Application;
import android.content.Context;

import com.sohu.pumpkin.component.module.AppModule;
import com.sohu.pumpkin.component.module.AppModuleProvideApplicationFactory;
import com.sohu.pumpkin.component.module.AppModuleProvideContextFactory;
import com.sohu.pumpkin.component.module.AppModuleProvideDataManagerHelperFactory;
import com.sohu.pumpkin.repository.ApartmentShopRepository;
import com.sohu.pumpkin.repository.ApartmentShopRepositoryFactory;
import com.sohu.pumpkin.repository.ApartmentShopRepositoryImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  /**
   * Not cached itself; it is read only through dataRepositoryProvider, whose DoubleCheck makes
   * that happen once.
   */
  private Provider<ApartmentShopRepositoryImpl> dataRepositoryImplProvider;

  private Provider<ApartmentShopRepository> dataRepositoryProvider;

  private Provider<Application> applicationProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the impl factory needs contextProvider and the repository provider needs the
   * impl provider, so each must be assigned before the next line uses it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.contextProvider =
        DoubleCheck.provider(
            AppModuleProvideContextFactory.create(
                builder.appModule));

    this.dataRepositoryImplProvider = ApartmentShopRepositoryFactory.create(contextProvider);

    this.dataRepositoryProvider =
        DoubleCheck.provider(
            AppModuleProvideDataManagerHelperFactory.create(
                builder.appModule, dataRepositoryImplProvider));
    this.applicationProvider = DoubleCheck.provider(AppModuleProvideApplicationFactory.create(builder.appModule));
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }
  @Override
  public ApartmentShopRepository getDataManager() {
    return dataRepositoryProvider.get();
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }


  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * AppModule is required; without it build throws IllegalStateException.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
