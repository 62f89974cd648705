/*
 * Callback that reports a clear, or a submit with request parameters and building ids.
 */
package com.sohu.pumpkin.callback;

import com.sohu.pumpkin.model.RentUnitRequestParam;

public interface RentUnitView {
    void onClear();

    void onSubmit(RentUnitRequestParam param, String buildingIds);
}
