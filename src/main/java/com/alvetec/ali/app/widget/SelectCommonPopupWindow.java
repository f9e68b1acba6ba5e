/*
 * Shows a full-screen popup whose address layout holds three linked wheels for province, city and
 * region, filled from a location table in an SQLite database loaded from app assets. Construction
 * inflates the layout, opens the database, loads the default lists and binds them to the wheels.
 * When a wheel stops scrolling, its choice is written to static name and code fields on
 * AppContext, and each lower wheel is reloaded with its first entry stored as the choice. Lifting
 * a finger above the content block closes the popup unless its entrance animation is still
 * running.
 */
package com.alvetec.ali.app.widget;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvetec.ali.app.AppContext;
import com.alvetec.ali.app.R;
import com.alvetec.ali.app.entity.LocationInfo;
import com.alvetec.ali.app.util.AssetsDatabaseManager;
import com.alvetec.ali.app.widget.datepicker.wheelview.OnWheelScrollListener;
import com.alvetec.ali.app.widget.datepicker.wheelview.WheelView;
import com.alvetec.ali.app.widget.datepicker.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

public class SelectCommonPopupWindow extends PopupWindow {
    /**
     * The only layout id initView wires up; any other id is inflated and shown with no wheels,
     * data, buttons or touch dismissal.
     */
    private static final int ADDRESSLAYOUT = R.layout.wheel_address_picker; // 地址选择
    View mMenuView;
    private String birthday;
    private int[] timeInt;
    private int menuLayoutDefaultId;
    private Activity mContext;
    /**
     * Opened in setAddressData; getProvince, getCity and getRegion query it, so they work only
     * after that call.
     */
    private SQLiteDatabase db_addressr;
    WheelView province;
    WheelView city;
    WheelView region;
    /**
     * Set to 1 while the content's entrance animation runs and back to 0 when it ends; the touch
     * listener ignores taps while it is 1.
     */
    int delay = 0;
    /**
     * Stays 0 unless the address layout is built, which keeps touch dismissal off for every other
     * layout.
     */
    int contentId;
    /**
     * Raw lists of LocationInfo in the same order as the names on the matching wheel, so a wheel's
     * current item index selects its entry here; a list is replaced when a higher wheel changes.
     */
    ArrayList provinceInfos;
    ArrayList cityInfos;
    ArrayList regionInfos;

    OnWheelScrollListener provicneScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        // Reads the province at the stopped wheel's index and records it on AppContext, then
        // cascades: the city wheel, and through it the region wheel, are rebuilt for that
        // province.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            String provinceCode = ((LocationInfo) provinceInfos.get(province.getCurrentItem())).getLocationCode();
            AppContext.proName = ((LocationInfo) provinceInfos.get(province.getCurrentItem())).getLocationName();
            AppContext.proCode = provinceCode;
            changeCityShow(provinceCode);
        }
    };

    OnWheelScrollListener cityScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        // Records the stopped city on AppContext and rebuilds only the region wheel; the province
        // choice is left as is.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            String called = ((LocationInfo) cityInfos.get(city.getCurrentItem())).getLocationName();
            String cityCode = ((LocationInfo) cityInfos.get(city.getCurrentItem())).getLocationCode();
            AppContext.cityName = called;
            AppContext.cityCode = cityCode;
            changeRegionShow(cityCode);
        }
    };

    OnWheelScrollListener regionScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        // Lowest level: only the region fields on AppContext change and nothing is reloaded.
        @Override
        public void onScrollingFinished(WheelView wheel) {
            String region_code = ((LocationInfo) regionInfos.get(region.getCurrentItem())).getLocationCode();
            AppContext.regionName = ((LocationInfo) regionInfos.get(region.getCurrentItem())).getLocationName();
            AppContext.regionCode = region_code;

        }
    };


    public SelectCommonPopupWindow(Activity context, int layoutId, View.OnClickListener itemsOnClick) {
        initView(context, layoutId, itemsOnClick);
    }

    /**
     * Reloads cities for the province code and swaps in a new adapter, then stores the first city
     * as the choice and reloads regions for it, so the AppContext province, city and region pairs
     * form one parent-child chain.
     */
    final void changeCityShow(String provinceCode) {
        cityInfos = getCity(provinceCode);
        String[] cityNames = new String[cityInfos.size()];
        for (int i = 0; i < cityInfos.size(); i++) {
            cityNames[i] = (((LocationInfo) cityInfos.get(i)).getLocationName());
        }
        ArrayWheelAdapter cityWheelAdapter = new ArrayWheelAdapter(mContext, cityNames);
        city.setViewAdapter(cityWheelAdapter);
        // Needs at least one city under the code; get(0) on an empty list throws
        // IndexOutOfBoundsException.
        AppContext.cityName = ((LocationInfo) cityInfos.get(0)).getLocationName();
        AppContext.cityCode = ((LocationInfo) cityInfos.get(0)).getLocationCode();
        changeRegionShow(((LocationInfo) cityInfos.get(0)).getLocationCode());
    }

    /**
     * Same pattern one level down: regions under the city code become the region wheel's rows, and
     * the first one becomes the stored region.
     */
    final void changeRegionShow(String cityCode) {
        regionInfos = getRegion(cityCode);
        String[] regionNames = new String[regionInfos.size()];
        for (int i = 0; i < regionInfos.size(); i++) {
            regionNames[i] = (((LocationInfo) regionInfos.get(i)).getLocationName());
        }
        ArrayWheelAdapter regionAdapter = new ArrayWheelAdapter(mContext, regionNames);
        region.setViewAdapter(regionAdapter);
        AppContext.regionName = ((LocationInfo) regionInfos.get(0)).getLocationName();
        AppContext.regionCode = ((LocationInfo) regionInfos.get(0)).getLocationCode();

    }

    /**
     * Plays the bottom slide-in on the view with the given id inside mMenuView, but only when
     * delay is 0; delay stays 1 until onAnimationEnd, so an outside tap cannot close the popup
     * mid-animation.
     */
    private void childAnmation(int trueLayout) {
        Animation in = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
        View child = mMenuView.findViewById(trueLayout);
        if (delay == 0) {
            delay = 1;
            child.startAnimation(in);
        }
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                delay = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Turns the three preloaded lists into wheel adapters, makes each wheel cyclic and attaches
     * its scroll listener, and stores index 0 of each list on AppContext. Each list must be set
     * and non-empty, as setAddressData leaves them.
     */
    private void initAddressWheel() {
        String[] provinceNames = new String[provinceInfos.size()];
        for (int i = 0; i < provinceInfos.size(); i++) {
            provinceNames[i] = (((LocationInfo) provinceInfos.get(i)).getLocationName());
        }
        ArrayWheelAdapter provinceWheelAdapter = new ArrayWheelAdapter(mContext, provinceNames);
        province.setViewAdapter(provinceWheelAdapter);
        province.setCyclic(true);
        province.addScrollingListener(provicneScrollListener);
        AppContext.proCode = ((LocationInfo) provinceInfos.get(0)).getLocationCode();
        AppContext.proName = ((LocationInfo) provinceInfos.get(0)).getLocationName();

        String[] cityNames = new String[cityInfos.size()];
        for (int i = 0; i < cityInfos.size(); i++) {
            cityNames[i] = ((LocationInfo) cityInfos.get(i)).getLocationName();
        }
        ArrayWheelAdapter cityWheelAdapter = new ArrayWheelAdapter(mContext, cityNames);
        city.setViewAdapter(cityWheelAdapter);
        city.setCyclic(true);
        city.addScrollingListener(cityScrollListener);
        AppContext.cityName = ((LocationInfo) cityInfos.get(0)).getLocationName();
        AppContext.cityCode = ((LocationInfo) cityInfos.get(0)).getLocationCode();

        String[] regionNames = new String[regionInfos.size()];
        for (int i = 0; i < regionInfos.size(); i++) {
            regionNames[i] = (((LocationInfo) regionInfos.get(i)).getLocationName());
        }
        ArrayWheelAdapter regionAdapter = new ArrayWheelAdapter(mContext, regionNames);
        region.setViewAdapter(regionAdapter);
        region.setCyclic(true);
        region.addScrollingListener(regionScrollListener);
        AppContext.regionName = ((LocationInfo) regionInfos.get(0)).getLocationName();
        AppContext.regionCode = ((LocationInfo) regionInfos.get(0)).getLocationCode();

        // Row 0 on each wheel matches the index-0 entries stored above, so what is shown and what
        // AppContext holds agree before any scroll.
        province.setCurrentItem(0);
        city.setCurrentItem(0);
        region.setCurrentItem(0);

        province.setVisibleItems(7);
        city.setVisibleItems(7);
        region.setVisibleItems(7);

        // Setting this id turns on the outside-tap check in initView's touch listener.
        contentId = R.id.ll_address_picker;
        childAnmation(contentId);

    }

    /**
     * Opens the location database, loads every province plus the cities and regions for the
     * default codes, then hands off to initAddressWheel.
     */
    private void setAddressData() {
        AssetsDatabaseManager.initManager(mContext);
        // 获取管理对象
        AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
        // 通过管理对象获取数据库
        db_addressr = mg.getDatabase("locationData.db");
        provinceInfos = getProvince();
        // The initial city and region lists come from these fixed codes, not from the first
        // province the query returns.
        cityInfos = getCity("610000");
        regionInfos = getRegion("610100");
        // 将编码为610000的省份移到列表首位
        for (int i = 0; i < provinceInfos.size(); i++) {
            if (((LocationInfo) provinceInfos.get(i)).getLocationCode().equals("610000")) {
                LocationInfo temp = (LocationInfo) provinceInfos.get(i);
                provinceInfos.remove(i);
                provinceInfos.add(0, temp);
            }
        }
        initAddressWheel();
    }

    /**
     * Returns one LocationInfo per city row whose PARENT_CODE equals code, with name and code
     * copied from the columns; the list is empty when nothing matches.
     */
    public ArrayList getCity(String code) {
        ArrayList items = new ArrayList();
        Cursor cursor = db_addressr.rawQuery("select * from location_info where LOCATION_TYPE='city'  and PARENT_CODE=?", new String[]{String.valueOf(code)});
        while (cursor.moveToNext()) {
            LocationInfo text = new LocationInfo();
            String called = cursor.getString(cursor.getColumnIndex("LOCATION_NAME"));
            String citycode = cursor.getString(cursor.getColumnIndex("LOCATION_CODE"));
            text.setLocationName(called);
            text.setLocationCode(citycode);
            items.add(text);
        }
        cursor.close();
        return items;
    }

    /**
     * Same row-to-LocationInfo mapping as getCity, over every province row in the order the query
     * returns them.
     */
    public ArrayList getProvince() {
        ArrayList items = new ArrayList();
        Cursor cursor = db_addressr.rawQuery("select * from location_info where LOCATION_TYPE = 'province'", null);
        while (cursor.moveToNext()) {
            LocationInfo text = new LocationInfo();
            String called = cursor.getString(cursor.getColumnIndex("LOCATION_NAME"));
            String citycode = cursor.getString(cursor.getColumnIndex("LOCATION_CODE"));
            text.setLocationName(called);
            text.setLocationCode(citycode);
            items.add(text);
        }
        cursor.close();
        return items;
    }

    public ArrayList getRegion(String code) {
        ArrayList items = new ArrayList();
        Cursor cursor = db_addressr.rawQuery("select * from location_info where LOCATION_TYPE='region'  and PARENT_CODE=?", new String[]{String.valueOf(code)});
        while (cursor.moveToNext()) {
            LocationInfo text = new LocationInfo();
            String called = cursor.getString(cursor.getColumnIndex("LOCATION_NAME"));
            String regioncode = cursor.getString(cursor.getColumnIndex("LOCATION_CODE"));
            text.setLocationName(called);
            text.setLocationCode(regioncode);
            items.add(text);
        }
        cursor.close();
        return items;
    }

    /**
     * Inflates layoutId and, for the address layout only, finds the wheels and buttons and loads
     * data; then shows the view full screen over a tinted backdrop. The OK listener receives only
     * the clicked view, so the selection must be read from the AppContext fields.
     */
    public void initView(Activity context, int layoutId, View.OnClickListener itemsOnClick) {
        mContext = context;
        menuLayoutDefaultId = layoutId;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(menuLayoutDefaultId, null);
        switch (menuLayoutDefaultId) {
            case ADDRESSLAYOUT:
                province = (WheelView) mMenuView.findViewById(R.id.province);
                city = (WheelView) mMenuView.findViewById(R.id.city);
                region = (WheelView) mMenuView.findViewById(R.id.region);
                TextView btn_cancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);
                TextView btn_ok = (TextView) mMenuView.findViewById(R.id.btn_ok);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectCommonPopupWindow.this.dismiss();
                    }
                });
                btn_ok.setOnClickListener(itemsOnClick);
                // Runs after the wheels are found, because initAddressWheel sets adapters on them.
                setAddressData();
                break;
        }

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#B4212121"));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: with the content block's top at 800 px, lifting a finger at y = 300
                // dismisses; at y = 900 the tap lands in the block and the popup stays. Returning
                // true below consumes every touch on the backdrop.
                if (delay == 0 && contentId != 0) {
                    int height = mMenuView.findViewById(contentId).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });
    }
}
