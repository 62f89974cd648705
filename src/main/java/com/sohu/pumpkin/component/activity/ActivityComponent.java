/*
 * Declares the activity-level Dagger graph: it takes the lifecycle activity from ActivityModule
 * and app-wide objects from AppComponent, and injects the two listed activities.
 */
package com.sohu.pumpkin.component.activity;

import com.sohu.pumpkin.component.ComponentScope;
import com.sohu.pumpkin.component.module.ActivityModule;
import com.sohu.pumpkin.ui.activity.AptmUnitLargeImageActivity;
import com.sohu.pumpkin.ui.activity.CentrApmtUnitListActivity;

import dagger.Component;

/**
 * Scoped with ComponentScope, matching the scope on ActivityModule's provider.
 */
@ComponentScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {

//  注入Activity
    void inject(CentrApmtUnitListActivity activity);

    void inject(AptmUnitLargeImageActivity activity);

//  暴露 LifecycleProvider
    com.trello.rxlifecycle2.components.support.RxAppCompatActivity getLifecycleProvider();


}
