package com.sohu.pumpkin.ui.fragment;

import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.trello.rxlifecycle2.components.RxFragment;

/**
 * Base Fragment
 */

public class BaseFragment extends RxFragment {

    /**
     * The host activity's loading dialog; the host must be a BaseActivity.
     */
    public void showLoading() {
        ((BaseActivity) getActivity()).showLoading();
    }

    public void hideLoading() {
        ((BaseActivity) getActivity()).hideLoading();
    }
}
