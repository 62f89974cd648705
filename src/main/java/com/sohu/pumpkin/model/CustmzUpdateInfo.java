package com.sohu.pumpkin.model;

import ezy.boost.update.UpdateInfo;

/**
 * <pre>
 *     desc   : 自定义更新提示信息
 * </pre>
 */
@SuppressWarnings("unused")
public class CustmzUpdateInfo extends UpdateInfo {
    // 更新标题
    public String updateTitle;
}
