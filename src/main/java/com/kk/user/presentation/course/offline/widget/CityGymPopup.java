/*
 * Puts ChooseCityGymView in a full-width popup sized to its content. The popup passes the city
 * list, the city-to-gym table and the selection callback straight on to that view.
 */
package com.kk.user.presentation.course.offline.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.kk.user.presentation.course.offline.model.GymShowlistResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 选择城市和健身房的弹窗，内容为 ChooseCityGymView，显示在锚点控件下方。
 */
public class CityGymPopup extends PopupWindow {
    private ChooseCityGymView chooseCityGymView;

    public CityGymPopup(Context context) {
        super(context);
        chooseCityGymView = new ChooseCityGymView(context);
        setContentView(chooseCityGymView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touch and a background set, a tap outside the popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void showPopupWindow(View anchor) {
        // A call while the popup is already showing is ignored instead of showing it a second
        // time.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    public void setCityDataList(ArrayList<String> cityDatas, String defaultSelectedCity) {
        chooseCityGymView.setCityDataList(cityDatas, defaultSelectedCity);
    }

    /**
     * A Hashtable keyed by city string; Hashtable rejects null keys and values.
     */
    public void setCityGymTable(Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymTable, String defaultSelectedGym) {
        chooseCityGymView.setCityGymTable(cityGymTable, defaultSelectedGym);
    }

    public void setCallBack(ChooseCityGymView.ChooseGymListener callBack) {
        chooseCityGymView.setCallBack(callBack);
    }
}
