package com.sohu.pumpkin.repository;

import a.a.e;

import android.content.Context;

import javax.inject.Provider;

public final class ApartmentShopRepositoryFactory implements e {
  private final Provider<Context> contextProvider;

  public ApartmentShopRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Builds a new repository on each call, so each one gets its own API client.
   */
  public ApartmentShopRepositoryImpl get() {
    return new ApartmentShopRepositoryImpl(contextProvider.b());
  }

  public static e<ApartmentShopRepositoryImpl> create(Provider<Context> contextProvider) {
    return new ApartmentShopRepositoryFactory(contextProvider);
  }
}
