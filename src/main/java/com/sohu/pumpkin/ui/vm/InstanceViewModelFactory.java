/*
 * Adapts one already-built model to the ViewModelProvider factory interface so the provider
 * returns that same object.
 */
package com.sohu.pumpkin.ui.vm;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import javax.inject.Inject;

public class InstanceViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

    private T viewModel;

    @Inject
    public InstanceViewModelFactory(T viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // Returns the held model when the requested class is its class or a supertype of it; any
        // other class yields null.
        return modelClass.isAssignableFrom(viewModel.getClass()) ? (T) viewModel : null;
    }
}
