package com.sohu.pumpkin.model.selector;

import com.sohu.pumpkin.ui.view.selector.param.SelectorParam;

/**
 * The shop filter that ApartmentShopSelectorPager fills: location and brands. The shop list hands
 * it to ApartmentShopRequestParam.set.
 */
public class ApartmentShopSelectorParam extends SelectorParam {
}
