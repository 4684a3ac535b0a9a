/*
 * Adds one switch that moves clickability and enabled state together.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮；setSwitchClickable(false) 时不响应点击，只能由代码切换。
 */
public class CustomSwitchButton extends SwitchCompat {

    public CustomSwitchButton(Context context) {
        super(context);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwitchClickable(boolean clickable) {
        // Disabling also blocks touch and gives the disabled look; setChecked from code still
        // changes the state.
        setClickable(clickable);
        setEnabled(clickable);
    }
}
