/*
 * Shows a full-screen list of cities the user can pick from, filled first from a cache and then
 * from the network. The constructor builds the list, restores any cached cities, requests the
 * valid-city list from PumpkinApi and writes the answer back to the cache, so the next popup opens
 * with data at once. Each overridden show call also starts a location request that, on success,
 * offers the matching city as a shortcut row. Picking a city from the list or from that row
 * dismisses the popup and reports the City to the registered OnCitySelectedListener.
 */
package com.sohu.pumpkin.ui.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.location.AMapLocation;
import com.sohu.pumpkin.R;
import com.sohu.pumpkin.databinding.ItemValidCityBinding;
import com.sohu.pumpkin.databinding.PopupCityChooseBinding;
import com.sohu.pumpkin.model.ValidCity;
import com.sohu.pumpkin.model.ValidCity.City;
import com.sohu.pumpkin.network.ApiClient;
import com.sohu.pumpkin.network.ApiObserver;
import com.sohu.pumpkin.network.LifecycleUtils;
import com.sohu.pumpkin.network.api.PumpkinApi;
import com.sohu.pumpkin.ui.adapter.BaseRecyclerAdapter;
import com.sohu.pumpkin.ui.activity.BaseActivity;
import com.sohu.pumpkin.ui.view.widget.SingleChoiceListView;
import com.sohu.pumpkin.util.LocationHelper;
import com.sohu.pumpkin.toast.CacheManager;
import com.sohu.pumpkin.toast.ToastUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class CityChoosePopup extends PopupWindow {

    /**
     * Cast from the constructor's context, so that context must be a BaseActivity; it also scopes
     * the network call and the location request.
     */
    private BaseActivity activity;
    private PopupCityChooseBinding binding;
    private CacheManager cacheManager;
    private OnCitySelectedListener listener;
    /**
     * Holds the list currently shown; both the cache restore and the network result replace its
     * data, and the selection and location lookups index into it.
     */
    BaseRecyclerAdapter<City, ItemValidCityBinding> cityAdapter;

    public CityChoosePopup(Context context, final City selectedCity) {
        activity = (BaseActivity) context;
        cacheManager = CacheManager.getInstance();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_city_choose,
                null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(binding.getRoot());
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        cityAdapter = new BaseRecyclerAdapter<City, ItemValidCityBinding>(R.layout.item_valid_city) {

            @Override
            protected void onBindItem(ViewHolder<ItemValidCityBinding> holder, City city, int position) {
                // 6: binding variable id of the city name
                holder.setVariable(6, city.getName());
            }
        };
        binding.cityList.setAdapter(cityAdapter);
        binding.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // handleCities below fills the cache under the same key; on the first open it is empty and
        // the list stays blank until the request answers.
        ArrayList<City> cachedCities = (ArrayList<City>) cacheManager.get("cache_key_city_list");
        if (cachedCities != null) {
            cityAdapter.setData(cachedCities);
            // indexOf compares with equals and gives -1 when selectedCity is not in the list; that
            // value is handed to the list view as is.
            binding.cityList.setSelectPosition(cityAdapter.getData().indexOf(selectedCity));
        }

        ApiClient.create(PumpkinApi.class)
                .getValidCities()
                .compose(LifecycleUtils.<ValidCity>bind(activity))
                .subscribe(new ApiObserver<ValidCity>() {

                    @Override
                    public void onResult(@NonNull ValidCity result) {
                        handleCities(result);
                    }

                    public void handleCities(@NonNull ValidCity result) {
                        cityAdapter.setData(result.getValidCities());
                        // The fresh list replaces the cached one, so the selection is recomputed
                        // against the new data.
                        binding.cityList.setSelectPosition(cityAdapter.getData().indexOf(selectedCity));
                        cacheManager.put("cache_key_city_list", result.getValidCities());
                    }
                });

        binding.cityList.setOnSelectChangedListener(new SingleChoiceListView.OnSelectChangedListener() {

            @Override
            public void onSelectChanged(int position, boolean selected) {
                // Only a selection, not a deselection, closes the popup; it is dismissed before
                // the listener runs, and the city is read by position from the adapter's current
                // data.
                if (selected) {
                    dismiss();
                    City city = cityAdapter.getData().get(position);
                    if (listener != null) {
                        listener.onCitySelected(city);
                    }
                }
            }
        });
    }

    public void setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    private void locateCity() {
        // The location row stays hidden until a fix maps to a city in the list, so a failed or
        // unmatched lookup leaves it hidden.
        binding.llLocation.setVisibility(View.GONE);
        LocationHelper.requestLocation(activity, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(AMapLocation location) {
                if (location.getErrorCode() != 0) {
                    ToastUtils.showShort("定位失败");
                    return;
                }
                // Looks the city up with a City built only from the location's city code, so a
                // match depends on City.equals agreeing on that code; a city not in the list gives
                // -1 and nothing is shown.
                int index = cityAdapter.getData().indexOf(new City(location.getCityCode()));
                if (index != -1) {
                    final City city = cityAdapter.getData().get(index);
                    binding.llLocation.setVisibility(View.VISIBLE);
                    binding.tvLocation.setText(city.getName());
                    binding.tvLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            if (listener != null) {
                                binding.cityList.setSelectPosition(cityAdapter.getData().indexOf(city));
                                listener.onCitySelected(city);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every show variant calls the framework method first and then starts a fresh location
        // lookup, so each opening refreshes the location row.
        super.showAtLocation(parent, gravity, x, y);
        locateCity();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        locateCity();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        locateCity();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        locateCity();
    }

    public interface OnCitySelectedListener {

        void onCitySelected(City city);
    }

}
