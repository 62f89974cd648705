package com.sohu.pumpkin.ui.vm;

import android.arch.lifecycle.x;

/**
 * item vm测试
 */

public class ItemTestViewModel extends x{

}
