/*
 * Builds the display strings for one apartment unit row: a room summary, a floor label and an
 * orientation label. The constructor fills the three observable fields once from the unit bean, so
 * later changes to the bean are not reflected unless the fields are set again. The floor label
 * reads the bean's total floor, which the list model copies from the shop before it constructs
 * each item.
 */
package com.sohu.pumpkin.ui.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.model.ApartmentShop;
import com.sohu.pumpkin.toast.StreamUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApartmentItemViewModel extends AndroidViewModel {

    public ObservableField<String> layoutText = new ObservableField<>();//户型描述
    public ObservableField<String> floorText = new ObservableField<>();//楼层描述
    public ObservableField<String> directionText = new ObservableField<>();//朝向描述
    public ApartmentShop.CentralHousesBean house;

    public ApartmentItemViewModel(@NonNull Application application, ApartmentShop.CentralHousesBean house) {
        super(application);
        this.house = house;
        // Each label is computed once here; the direction lookup reads and parses the raw resource
        // again for every item built.
        layoutText.set(buildRoomSummary());
        floorText.set(buildFloorText());
        directionText.set(loadDirectionText(application));
    }

    /**
     * 构建几室几厅几卫
     */
    public String buildRoomSummary() {

        StringBuilder builder = new StringBuilder();
        // The bedroom count is always written, and living rooms and bathrooms only when positive.
        // For example, counts 2, 1 and 0 with a name of "A" give "2室1厅 · A".
        builder.append(house.getBedroomCount()).append("室")
                .append(house.getLivingRoomCount() > 0 ? house.getLivingRoomCount() + "厅" : "")
                .append(house.getBathroomCount() > 0 ? house.getBathroomCount() + "卫" : "");

        if (!TextUtils.isEmpty(house.getNameX())) {
            builder.append(" · " + house.getNameX());
        }
        return builder.toString();
    }

    private String buildFloorText() {
        StringBuilder builder = new StringBuilder();
        // A positive floor gives "floor/total", so 3 of 18 gives "3/18层". A floor of zero or less
        // falls back to the total alone, giving "18层".
        builder.append(house.getFloor() > 0 ? house.getFloor() + "/" + house.getTotalFloor() + "层" : house.getTotalFloor() + "层");
        return builder.toString();
    }

    private String loadDirectionText(Context context) {
        // The raw resource is parsed into a LinkedHashMap keyed by direction code.
        String json = StreamUtils.readToString(context.getResources().openRawResource(R.raw.direction_map));
        Gson gson = new Gson();
        Map<String, String> directionMap = gson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());

        // An empty or null direction uses the "MULTI" entry. A code with no entry in the map
        // yields null.
        return TextUtils.isEmpty(house.getDirect()) ? directionMap.get("MULTI") : directionMap.get(house.getDirect());
    }
}
