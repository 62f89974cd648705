/*
 * Declares the app-wide singleton graph built from AppModule, and the objects it exposes to
 * dependent components such as ActivityComponent.
 */
package com.sohu.pumpkin.component.activity;

import android.app.Application;
import android.content.Context;

import com.sohu.pumpkin.component.module.AppModule;
import com.sohu.pumpkin.repository.ApartmentShopRepository;

import dagger.Component;

import javax.inject.Singleton;

/**
 * desc：组件
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    Context getContext();

    ApartmentShopRepository getDataManager();

    Application getApplication();

}
