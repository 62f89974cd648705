/*
 * Reads and writes the chosen ValidCity.City through CacheManager under one fixed key, behind a
 * lazily created singleton.
 */
package com.sohu.pumpkin.cache;

import android.support.annotation.NonNull;

import com.sohu.pumpkin.model.ValidCity;
import com.sohu.pumpkin.toast.CacheManager;

/**
 * 当前选择城市缓存，默认为北京
 */

public class CityCache {

    private static final String CITY_KEY = "cache_key_city_choosed";

    private static CityCache instance;

    private CityCache(){

    }

    public static CityCache getInstance(){
        if (instance == null) {
            synchronized (CityCache.class) {
                if (instance == null) {
                    instance = new CityCache();
                }
            }
        }
        return instance;
    }


    @NonNull
    public ValidCity.City getCity(){
        // When the cache read returns null, a new City("1","北京","010") is built on each call, and
        // that default is not written back.
        ValidCity.City city = (ValidCity.City) CacheManager.getInstance().getAsObject(CITY_KEY);
        if(city == null){
            return new ValidCity.City("1","北京","010");
        }
        return city;
    }

    @NonNull
    public ValidCity.City getCurrentCity(){
        return getCity();
    }

    public void saveCity(ValidCity.City city){
        // A null city is ignored, so the cached city cannot be cleared through this method.
        if(city != null){
            CacheManager.getInstance().put(CITY_KEY,city);
        }
    }


}
