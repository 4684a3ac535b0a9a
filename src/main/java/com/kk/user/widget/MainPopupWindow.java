/*
 * Inflates the home menu layout into a focusable popup that closes on an outside touch, and routes
 * clicks on its nine items to itself. onClick maps each item id to one SportMenuListener method,
 * then dismisses. Both showPopupWindow overloads act as toggles: they show the menu below the
 * anchor when it is hidden and dismiss it when it is showing.
 */
package com.kk.user.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.kk.user.R;
import com.kk.user.callback.SportMenuListener;

/**
 * 首页右上角的菜单弹窗，每一项点击后回调 SportMenuListener 对应的方法并关闭。
 */
public class MainPopupWindow extends PopupWindow implements View.OnClickListener {
    private final View contentView;
    private SportMenuListener listener;

    public MainPopupWindow(Context context) {
        super(context);
        // Inflated with a null parent, so the root's layout size is ignored; width and height are
        // set explicitly below.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_main_menu, null);
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background keeps the layout's own look while giving the popup the
        // background that outside-touch dismissal relies on.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int[] ids = {R.id.main_menu_sign, R.id.main_menu_scan, R.id.main_menu_weight, R.id.main_menu_run_record,
                R.id.main_menu_equip, R.id.main_menu_alarm, R.id.main_menu_exchange, R.id.main_menu_share,
                R.id.main_menu_business};
        for (int id : ids) {
            // Every id must exist in the layout, or findViewById returns null and this throws
            // NullPointerException.
            contentView.findViewById(id).setOnClickListener(this);
        }
    }

    public void setMainPopClickListener(SportMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click does nothing and the popup stays open.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.main_menu_sign) {
            listener.goToSign();
        } else if (id == R.id.main_menu_scan) {
            listener.onScanQRCode();
        } else if (id == R.id.main_menu_weight) {
            listener.onClickWeight();
        } else if (id == R.id.main_menu_run_record) {
            listener.onRunRecord();
        } else if (id == R.id.main_menu_equip) {
            listener.onGoMyEquip();
        } else if (id == R.id.main_menu_alarm) {
            listener.onClickAlarm();
        } else if (id == R.id.main_menu_exchange) {
            listener.onClickExchange();
        } else if (id == R.id.main_menu_share) {
            // The share item is the only one that passes the clicked view on.
            listener.onShareApp(v);
        } else if (id == R.id.main_menu_business) {
            listener.onToBusiness();
        }
        // Dismissed after the callback, for every recognised or unrecognised item.
        dismiss();
    }

    public void showPopupWindow(View anchor) {
        // A second call while showing closes the menu instead of showing it again.
        if (!isShowing()) {
            showAsDropDown(anchor);
        } else {
            dismiss();
        }
    }

    public void showPopupWindow(View anchor, int x, int y) {
        if (!isShowing()) {
            showAsDropDown(anchor, x, y);
        } else {
            dismiss();
        }
    }
}
