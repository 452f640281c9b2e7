/*
 * Shows two side-by-side wheels, with car brands on the left and the models of the chosen brand on
 * the right, and reports the chosen pair to a listener on submit. The brand list and the nested
 * model list run in parallel: entry i of the model list holds the models of brand i. Call
 * setScrollSelectItem before makeCenterView, because both wheels are first filled from the stored
 * indexes. Each wheel's listener writes its selected text and index into shared fields, which
 * onSubmit then reads.
 */
package com.evtalio.application.view.picker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtalio.application.utils.eLog;
import com.evtalio.application.view.picker.widget.WheelView;

import java.util.ArrayList;

public class CarModePicker extends WheelPicker {
    private ArrayList<String> carBrandList = new ArrayList<>();
    /**
     * Holds one model list per brand, in the same order as carBrandList.
     */
    ArrayList<ArrayList<String>> carModeList = new ArrayList<>();

    /**
     * These stay empty until the matching wheel reports a selection, so onSubmit can send empty
     * strings.
     */
    String selectedCarBrand = "";
    String selectedCarMode = "";
    /**
     * These are the indexes used to preset both wheels, and both start at the first entry.
     */
    int selectedCarBrandIndex = 0;
    int selectedCarModeIndex = 0;

    /**
     * Initial with data
     * 数据初始化
     *
     * @param carBrandList source data
     */
    public CarModePicker(Activity activity, ArrayList<String> carBrandList, ArrayList<ArrayList<String>> carModeList) {
        super(activity);
        this.carBrandList = carBrandList;
        this.carModeList = carModeList;
    }

    /**
     * set select item for the wheel picker
     *
     * @param carBrand car brand name to found
     */
    public void setScrollSelectItem(String carBrand, String carMode) {
        // Matching is by substring and the first hit wins, so with brands [BMW, BMW i] and input
        // "BMW", index 0 is chosen. With no hit, the previous index is kept.
        for (int i = 0; i < carBrandList.size(); i++) {
            String type = carBrandList.get(i);
            if (type.contains(carBrand)) {
                selectedCarBrandIndex = i;
                eLog.a("init select carBrand: " + type);
                break;
            }
        }

        // The model search runs in the list of the brand just found, so carModeList must have an
        // entry at that index.
        ArrayList<String> carModeListTemp = carModeList.get(selectedCarBrandIndex);
        for (int i = 0; i < carModeListTemp.size(); i++) {
            String type = carModeListTemp.get(i);
            if (type.contains(carMode)) {
                this.selectedCarModeIndex = i;
                eLog.a("init select carMode: " + type);
                break;
            }
        }
        eLog.a(String.format("init select index: %s-%s", selectedCarBrandIndex, selectedCarModeIndex));
    }

    /**
     * on wheel option selected callback
     */
    public interface OnCarModePickListener {
        /**
         * trigger this callback when the wheel option changed
         *
         * @param carBrand selected car brand item
         * @param carMode  selected car mode item
         */
        public void onCarModePicked(String carBrand, String carMode);
    }

    private OnCarModePickListener onCarModePickListener;

    public void setOnCarModePickListener(OnCarModePickListener onCarModePickListener) {
        this.onCarModePickListener = onCarModePickListener;
    }

    @Override
    protected View makeCenterView() {
        // An empty brand list is rejected because neither wheel could be filled without brands.
        if (carBrandList.size() == 0) {
            throw new IllegalArgumentException("please initial options at first, can't be empty");
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // first wheel view
        final WheelView brandView = new WheelView(activity);
        // Each wheel takes half the screen width, so the pair spans the screen.
        LinearLayout.LayoutParams brandViewParam = new LinearLayout.LayoutParams(screenWidthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        brandView.setLayoutParams(brandViewParam);
        brandView.setTextSize(textSize);
        brandView.setTextColor(textColorNormal, textColorFocus);
        brandView.setLineVisible(lineVisible);
        brandView.setLineColor(lineColor);
        brandView.setOffset(offset);
        layout.addView(brandView);

        // second wheel view
        final WheelView modeView = new WheelView(activity);
        LinearLayout.LayoutParams modeViewParam = new LinearLayout.LayoutParams(screenWidthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        modeView.setLayoutParams(modeViewParam);
        modeView.setTextSize(textSize);
        modeView.setTextColor(textColorNormal, textColorFocus);
        modeView.setLineVisible(lineVisible);
        modeView.setLineColor(lineColor);
        modeView.setOffset(offset);
        layout.addView(modeView);

        // init wheel view by default
        brandView.setItems(carBrandList, selectedCarBrandIndex);
        brandView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, PickerEntry item) {
                selectedCarBrand = item.value;
                selectedCarBrandIndex = selectedIndex;
                // When the user changes brand, the model resets to the first entry. A non-user
                // selection keeps the preset model index, so the initial preset survives.
                if (isUserScroll) {
                    selectedCarModeIndex = 0;
                }
                // second wheel view change position
                modeView.setItems(carModeList.get(selectedCarBrandIndex), isUserScroll ? 0 : selectedCarModeIndex);
            }
        });

        // The model wheel is filled directly so that it shows the preset model for the preset
        // brand.
        modeView.setItems(carModeList.get(selectedCarBrandIndex), selectedCarModeIndex);
        modeView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, PickerEntry item) {
                // These are the values onSubmit later hands to the listener.
                selectedCarMode = item.value;
                selectedCarModeIndex = selectedIndex;
            }
        });

        return layout;
    }

    @Override
    public void onSubmit() {
        // Without a listener, submitting does nothing.
        if (onCarModePickListener != null) {
            onCarModePickListener.onCarModePicked(selectedCarBrand, selectedCarMode);
        }
    }

    /**
     * Holds an id and name pair shared by brand and model entries.
     */
    public static abstract class Car {
        String carId;
        String carName;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        @Override
        public String toString() {
            return "carId='" + carId +
                    ", carName='" + carName;
        }
    }

    /**
     * Holds a brand entry together with its own list of models.
     */
    public static class CarBrand extends Car {
        ArrayList<CarMode> carModes = new ArrayList<>();

        public ArrayList<CarMode> getCarModes() {
            return carModes;
        }

        public void setCarModes(ArrayList<CarMode> carModes) {
            this.carModes = carModes;
        }
    }

    public static class CarMode extends Car {}
}
