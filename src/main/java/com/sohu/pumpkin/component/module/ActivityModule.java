/*
 * Supplies the activity passed to its constructor as the RxAppCompatActivity for
 * ActivityComponent.
 */
package com.sohu.pumpkin.component.module;

import com.sohu.pumpkin.component.ComponentScope;

import dagger.Module;
import dagger.Provides;

/**
 * desc： module
 */

@Module
public class ActivityModule {

    private final com.trello.rxlifecycle2.components.support.RxAppCompatActivity lifecycleProvider;

    public ActivityModule(com.trello.rxlifecycle2.components.support.RxAppCompatActivity lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * ComponentScope plus the DoubleCheck in DaggerActivityComponent keeps one instance per
     * component.
     */
    @Provides
    @ComponentScope
    com.trello.rxlifecycle2.components.support.RxAppCompatActivity provideLifecycleProvider() {
        return this.lifecycleProvider;
    }

}
