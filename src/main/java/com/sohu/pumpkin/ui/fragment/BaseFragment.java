package com.sohu.pumpkin.ui.fragment;

import com.trello.rxlifecycle2.components.RxFragment;

/**
 * Base Fragment
 */

public class BaseFragment extends RxFragment {


}
