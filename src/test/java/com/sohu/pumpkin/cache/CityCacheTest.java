/*
 * Checks that a fresh CityCache reports the default city. Saving a city makes it current for both
 * AppContextHolder and the cache, and a later saveCity(null) leaves the saved city in place.
 */
package com.sohu.pumpkin.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.sohu.pumpkin.manager.AppContextHolder;
import com.sohu.pumpkin.model.ValidCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CityCacheTest {

    @Test
    public void startsInBeijingAndKeepsTheChosenCity() {
        CityCache cache = CityCache.getInstance();
        assertEquals("北京", cache.getCity().getName());

        ValidCity.City shanghai = new ValidCity.City("2", "上海", "021");
        cache.saveCity(shanghai);
        // A null save must neither clear nor overwrite the city saved just before.
        cache.saveCity(null);

        ValidCity.City current = AppContextHolder.get().getCurrentCity();
        assertEquals("2", current.getCityId());
        assertEquals("上海", current.getName());
        // read back from the store, not the object handed in
        assertNotSame(shanghai, current);
        assertEquals("021", cache.getCurrentCity().getCityCode());
    }
}
