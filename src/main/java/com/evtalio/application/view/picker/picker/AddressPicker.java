package com.evtalio.application.view.picker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evtalio.application.view.picker.widget.WheelView;

import java.util.ArrayList;

/**
 * Linked province, city and county wheels over area data (assets/area_data.json read into
 * Province objects). With counties hidden only two wheels show and the county is reported as null.
 */
public class AddressPicker extends WheelPicker {

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    public static class Area {
        public String areaId;
        public String areaName;
    }

    public static class Province extends Area {
        public ArrayList<City> cities = new ArrayList<>();
    }

    public static class City extends Area {
        public ArrayList<County> counties = new ArrayList<>();
    }

    public static class County extends Area {
    }

    private final ArrayList<Province> provinces;
    private boolean hideCounty = false;
    private int provinceIndex = 0, cityIndex = 0, countyIndex = 0;
    private OnAddressPickListener onAddressPickListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.onAddressPickListener = listener;
    }

    private static ArrayList<String> names(ArrayList<? extends Area> areas) {
        ArrayList<String> list = new ArrayList<>();
        if (areas != null) {
            for (Area area : areas) {
                list.add(area.areaName);
            }
        }
        return list;
    }

    private City city() {
        ArrayList<City> cities = provinces.get(provinceIndex).cities;
        return cities == null || cities.isEmpty() ? null : cities.get(Math.min(cityIndex, cities.size() - 1));
    }

    @Override
    protected View makeCenterView() {
        if (provinces == null || provinces.isEmpty()) {
            throw new IllegalArgumentException("please initial data at first, can't be empty");
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int width = screenWidthPixels / (hideCounty ? 2 : 3);
        final WheelView provinceView = createWheelView(width);
        final WheelView cityView = createWheelView(width);
        final WheelView countyView = createWheelView(width);
        layout.addView(provinceView);
        layout.addView(cityView);
        if (!hideCounty) {
            layout.addView(countyView);
        }
        provinceView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                provinceIndex = index;
                if (isUserScroll) {
                    cityIndex = 0;
                    countyIndex = 0;
                }
                cityView.setItems(names(provinces.get(index).cities), cityIndex);
            }
        });
        cityView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                cityIndex = index;
                if (isUserScroll) {
                    countyIndex = 0;
                }
                City city = city();
                if (!hideCounty && city != null) {
                    countyView.setItems(names(city.counties), countyIndex);
                }
            }
        });
        countyView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, PickerEntry item) {
                countyIndex = index;
            }
        });
        provinceView.setItems(names(provinces), provinceIndex);
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onAddressPickListener == null) {
            return;
        }
        Province province = provinces.get(provinceIndex);
        City city = city();
        String county = null;
        if (!hideCounty && city != null && city.counties != null && !city.counties.isEmpty()) {
            county = city.counties.get(Math.min(countyIndex, city.counties.size() - 1)).areaName;
        }
        onAddressPickListener.onAddressPicked(province.areaName, city == null ? "" : city.areaName, county);
    }
}
