/*
 * Provides the single PumpkinApplication as both Context and Application, and binds
 * ApartmentShopRepository to its ApartmentShopRepositoryImpl, all marked Singleton.
 */
package com.sohu.pumpkin.component.module;

import android.app.Application;
import android.content.Context;

import com.sohu.pumpkin.PumpkinApplication;
import com.sohu.pumpkin.repository.ApartmentShopRepository;
import com.sohu.pumpkin.repository.ApartmentShopRepositoryImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * desc： module
 */

@Module
public class AppModule {

  private final PumpkinApplication application;

  public AppModule(PumpkinApplication application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Context provideContext() {
    return application;
  }

  @Provides
  @Singleton
  Application provideApplication() {
    return application;
  }

  /**
   * Returns the impl unchanged; the Singleton mark and the DoubleCheck in DaggerAppComponent mean
   * later requests reuse the first one.
   */
  @Provides
  @Singleton
  ApartmentShopRepository provideDataManagerHelper(ApartmentShopRepositoryImpl dataRepositoryImpl) {
    return dataRepositoryImpl;
  }

}
