/*
 * Keeps launch-related flags and a launch count in SpUtils storage, with every key suffixed by the
 * app's version code, so values read under a new version start from their defaults. Callers record
 * each launch with recordLaunch and set flags through the mark and set methods.
 * shouldShowScoreHeader combines those stored values with the in-memory guanjiaSeen flag.
 */
package com.sohu.pumpkin.cache;

import com.sohu.pumpkin.toast.PackageUtils;
import com.sohu.pumpkin.toast.SpUtils;

/**
 * desc： App记录启动
 */

public class AppLaunchHelper {

    private static final String KEY_LAUNCH_COUNT = "launch_count_"+PackageUtils.getVersionCode();

    private static final String KEY_RENT_UNIT_CHECK = "rent_unit_check_"+PackageUtils.getVersionCode();

    private static final String KEY_CONTRACT_GUANJIA = "contract_guanjia_"+PackageUtils.getVersionCode();

    private static final String KEY_SCORE_HEADER = "current_version_is_need_to_show_score_header"+PackageUtils.getVersionCode();

    private static final AppLaunchHelper instance = new AppLaunchHelper();

    //本次启动之前是否已进入过合同管家，第一次进入时不算
    private boolean guanjiaSeen = false;

    private AppLaunchHelper(){

    }

    public static AppLaunchHelper getInstance() {
        return instance;
    }

    public boolean shouldShowScoreHeader(){
        // True only when the score-header flag has not been switched off (it defaults to true),
        // the rent unit check is stored, and either the launch count is at least 4 or the guanjia
        // flag was already stored when recordLaunch last ran; for example count 2, rent checked
        // and guanjia stored before this launch gives true.
        return SpUtils.getBoolean(KEY_SCORE_HEADER,true) &&  isRentUnitChecked() && (isFrequentUser() || isContractGuanjiaPending());
    }


    public void markRentUnitChecked(){
        SpUtils.putBoolean(KEY_RENT_UNIT_CHECK,true);
    }


    public void markContractGuanjia(){
        SpUtils.putBoolean(KEY_CONTRACT_GUANJIA,true);
    }


    public void setScoreHeaderNeeded(boolean need){
        SpUtils.putBoolean(KEY_SCORE_HEADER,need);
    }

    public void  recordLaunch(){
        if(SpUtils.getInt(KEY_LAUNCH_COUNT) == -1){
            SpUtils.putInt(KEY_LAUNCH_COUNT,1);
        }else{
            SpUtils.putInt(KEY_LAUNCH_COUNT,SpUtils.getInt(KEY_LAUNCH_COUNT) + 1);
        }

        // guanjiaSeen is raised only from a value stored before this call, so markContractGuanjia
        // during this session does not count until recordLaunch runs again.
        if(SpUtils.getBoolean(KEY_CONTRACT_GUANJIA,false)){
            guanjiaSeen = true;
        }
    }

    private boolean isRentUnitChecked(){
        return SpUtils.getBoolean(KEY_RENT_UNIT_CHECK,false);
    }

    private boolean isContractGuanjiaPending(){
        return SpUtils.getBoolean(KEY_CONTRACT_GUANJIA,false) &&  guanjiaSeen;
    }

    //经常使用APP的老用户
    private boolean isFrequentUser(){
        return SpUtils.getInt(KEY_LAUNCH_COUNT) >= 4;
    }

}
