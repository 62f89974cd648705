package com.sohu.pumpkin.ui.fragment;

import com.trello.rxlifecycle2.a.e;

/**
 * Base Fragment
 */

public class BaseFragment extends e {


}
