/*
 * Single-method callback that hands one string result to its caller.
 */
package com.sohu.pumpkin.callback;

public interface StringCallback {
    void onResult(String data);
}
