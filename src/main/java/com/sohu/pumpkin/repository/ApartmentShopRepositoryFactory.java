/*
 * Dagger factory that creates a new ApartmentShopRepositoryImpl from the provided Context on every
 * get call, so each injection receives its own repository and its own API client.
 */
package com.sohu.pumpkin.repository;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ApartmentShopRepositoryFactory implements Factory<ApartmentShopRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ApartmentShopRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApartmentShopRepositoryImpl get() {
    return new ApartmentShopRepositoryImpl(contextProvider.get());
  }

  public static Factory<ApartmentShopRepositoryImpl> create(Provider<Context> contextProvider) {
    return new ApartmentShopRepositoryFactory(contextProvider);
  }
}
