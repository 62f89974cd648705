/*
 * Fragment that only carries one model object for a screen. onCreate marks it retained, so the
 * same instance and its model survive activity recreation. newInstance sets the model before the
 * fragment is used.
 */
package com.sohu.pumpkin.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * <pre>
 *     desc   : 用来存放界面数据
 * </pre>
 */
@SuppressWarnings("unused")
public class ModelFragment<VM> extends Fragment {

    private VM model;

    public static <M> ModelFragment newInstance(@NonNull M model){
        ModelFragment<M> modelFragment = new ModelFragment<>();
        modelFragment.setModel(model);
        return modelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    /**
     * Null until setModel has been called.
     */
    @Nullable
    public VM getModel() {
        return model;
    }

    public void setModel(@NonNull VM model) {
        this.model = model;
    }
}
