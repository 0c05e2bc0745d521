// Stand-in for citypickerview (liji.library.dev:citypickerview), which no registry serves: only the members this app calls.
package com.lljjcoder.citypickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A bottom popup with province / city / district wheels (NumberPickers) over a dimmed screen. The
 * regions come from res/raw/city_data.json: [{"name", "city": [{"name", "area": [districts]}]}].
 * "确定" answers onSelected(province, city[, district]); "取消", a tap outside or Back answers onCancel().
 * NumberPicker always shows three rows, so visibleItemsCount and itemPadding have no effect, and
 * textSize/textColor reach the wheels only on API 29+.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private int mTextSize = 18;
        private int mTextColor = Color.BLACK;
        private String mTitle = "选择地区";
        private int mBackgroundPop = 0xa0000000;
        private String mTitleBackgroundColor = "#E9E9E9";
        private String mTitleTextColor = "#000000";
        private String mConfirmTextColor = "#0000FF";
        private String mCancelTextColor = "#000000";
        private String mProvince;
        private String mCity;
        private String mDistrict;
        private boolean mProvinceCyclic = true;
        private boolean mCityCyclic = true;
        private boolean mDistrictCyclic = true;
        private int mVisibleItems = 5;
        private int mItemPadding = 5;
        private boolean mOnlyProvinceAndCity;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder textSize(int sp) { mTextSize = sp; return this; }

        public Builder textColor(int color) { mTextColor = color; return this; }

        public Builder title(String title) { mTitle = title; return this; }

        public Builder backgroundPop(int color) { mBackgroundPop = color; return this; }

        public Builder titleBackgroundColor(String color) { mTitleBackgroundColor = color; return this; }

        public Builder titleTextColor(String color) { mTitleTextColor = color; return this; }

        public Builder confirTextColor(String color) { mConfirmTextColor = color; return this; }

        public Builder cancelTextColor(String color) { mCancelTextColor = color; return this; }

        public Builder province(String province) { mProvince = province; return this; }

        public Builder city(String city) { mCity = city; return this; }

        public Builder district(String district) { mDistrict = district; return this; }

        public Builder provinceCyclic(boolean cyclic) { mProvinceCyclic = cyclic; return this; }

        public Builder cityCyclic(boolean cyclic) { mCityCyclic = cyclic; return this; }

        public Builder districtCyclic(boolean cyclic) { mDistrictCyclic = cyclic; return this; }

        public Builder visibleItemsCount(int count) { mVisibleItems = count; return this; }

        public Builder itemPadding(int padding) { mItemPadding = padding; return this; }

        public Builder onlyShowProvinceAndCity(boolean only) { mOnlyProvinceAndCity = only; return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder mB;
    private final JSONArray mProvinces;
    private final PopupWindow mPopup;
    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mDistrictPicker;
    private OnCityItemClickListener mListener;
    private boolean mConfirmed;

    private CityPicker(Builder builder) {
        mB = builder;
        Context context = builder.mContext;
        mProvinces = loadRegions(context);
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(builder.mBackgroundPop);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(builder.mTitleBackgroundColor));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        TextView cancel = barText(context, "取消", builder.mCancelTextColor, density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = barText(context, builder.mTitle, builder.mTitleTextColor, density);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView confirm = barText(context, "确定", builder.mConfirmTextColor, density);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout wheels = new LinearLayout(context);
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProvincePicker = wheel(context, wheels);
        mCityPicker = wheel(context, wheels);
        mDistrictPicker = wheel(context, wheels);
        if (builder.mOnlyProvinceAndCity) {
            mDistrictPicker.setVisibility(View.GONE);
        }
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        String[] provinceNames = new String[mProvinces.length()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = mProvinces.optJSONObject(i).optString("name");
        }
        setValues(mProvincePicker, provinceNames, builder.mProvince, builder.mProvinceCyclic);
        fillCities(builder.mCity, builder.mDistrict);

        mPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background lets Back and outside touches dismiss the popup.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!mConfirmed && mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    public void show() {
        mConfirmed = false;
        View anchor = ((Activity) mB.mContext).getWindow().getDecorView();
        mPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    private void confirm() {
        mConfirmed = true;
        mPopup.dismiss();
        if (mListener == null) {
            return;
        }
        String province = mProvincePicker.getDisplayedValues()[mProvincePicker.getValue()];
        String city = mCityPicker.getDisplayedValues()[mCityPicker.getValue()];
        if (mB.mOnlyProvinceAndCity) {
            mListener.onSelected(province, city);
        } else {
            mListener.onSelected(province, city, mDistrictPicker.getDisplayedValues()[mDistrictPicker.getValue()]);
        }
    }

    /** Refills the city wheel for the current province, selecting {@code city} if it is there. */
    private void fillCities(String city, String district) {
        JSONArray cities = mProvinces.optJSONObject(mProvincePicker.getValue()).optJSONArray("city");
        String[] names = new String[cities.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.optJSONObject(i).optString("name");
        }
        setValues(mCityPicker, names, city, mB.mCityCyclic);
        fillDistricts(district);
    }

    /** Refills the district wheel for the current city, selecting {@code district} if it is there. */
    private void fillDistricts(String district) {
        JSONArray areas = mProvinces.optJSONObject(mProvincePicker.getValue()).optJSONArray("city")
                .optJSONObject(mCityPicker.getValue()).optJSONArray("area");
        String[] names = new String[areas.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = areas.optString(i);
        }
        setValues(mDistrictPicker, names, district, mB.mDistrictCyclic);
    }

    private static void setValues(NumberPicker picker, String[] values, String selected, boolean cyclic) {
        // Clearing the old values first keeps NumberPicker from checking the new range against them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(selected)) {
                index = i;
            }
        }
        picker.setValue(index);
        picker.setWrapSelectorWheel(cyclic);
    }

    private NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Blocks the soft keyboard from editing the wheel's text.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mB.mTextColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mB.mTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static TextView barText(Context context, String text, String color, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private static JSONArray loadRegions(Context context) {
        int id = context.getResources().getIdentifier("city_data", "raw", context.getPackageName());
        StringBuilder text = new StringBuilder();
        try {
            InputStream in = context.getResources().openRawResource(id);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append('\n');
                }
            } finally {
                reader.close();
            }
            return new JSONArray(text.toString());
        } catch (IOException | JSONException e) {
            throw new RuntimeException("cannot read res/raw/city_data.json", e);
        }
    }
}
