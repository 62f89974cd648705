package com.sohu.pumpkin.ui.vm;

import android.arch.lifecycle.ViewModel;

/**
 * item vm测试
 */

public class ItemTestViewModel extends ViewModel{

}
