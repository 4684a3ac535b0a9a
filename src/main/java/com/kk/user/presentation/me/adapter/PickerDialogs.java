/*
 * Builds the profile-editing dialogs for birth date, height, pulse, weight, sex and nickname. Each
 * show method builds its own content, shows a dialog, and on confirm reports the choice through
 * OnPickerSelectedListener as the caller's pickerId plus one or more strings, so one listener can
 * serve several pickers. Number pickers share createWheelView. Height and pulse only choose a
 * default before delegating to showNormalPicker. Every dialog except the birth picker is a
 * ConfirmDialog shown through the activity's support FragmentManager under the tag "dialog".
 */
package com.kk.user.presentation.me.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.UserProfileStore;
import com.kk.user.widget.CustomerWheelView;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickerDialogs {

    /**
     * Builds a wheel of consecutive integers as strings, from start up to but not including count,
     * so count acts as an exclusive end. For example, start 100 and count 250 give "100" to "249",
     * 150 items. A count at or below start yields an empty wheel.
     */
    @NonNull
    private static CustomerWheelView createWheelView(FragmentActivity context, int start, int count, Object value) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count - start; i++) {
            items.add(String.valueOf(start + i));
        }
        CustomerWheelView weelView = new CustomerWheelView(context);
        weelView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpTopx(context, 60), DensityUtil.dpTopx(context, 40)));
        weelView.setItems(items);
        weelView.setOffset(1);

        // value is matched by its string form, so an Integer 170 selects "170", while a value such
        // as 170.0 matches nothing and leaves the wheel without a set selection.
        if (items.contains(String.valueOf(value))) {
            weelView.setSeletion(items.indexOf(String.valueOf(value)));
            LogUtils.i("------setSeletion:" + items.indexOf(String.valueOf(value)) + "--:" + value);
        }
        return weelView;
    }

    /**
     * Shows a date picker seeded from rawBirth in year-month-day form with dashes, and reports the
     * chosen date in the same zero-padded form. Without a dash or without at least three parts,
     * such as null, "1990" or "1990-5", it starts at 1985-01-01.
     */
    public static void showBirthPicker(Context context, final int pickerId, final String rawBirth, final OnPickerSelectedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int year = 1985;
        int month = 0;
        int day = 1;
        if (!TextUtils.isEmpty(rawBirth) && rawBirth.contains("-")) {
            String[] splitArrays = rawBirth.split("-");
            if (splitArrays.length > 2) {
                year = Integer.valueOf(splitArrays[0]);
                // DatePicker months are zero-based, so "1990-05-20" sets month index 4.
                month = Integer.valueOf(splitArrays[1]) - 1;
                day = Integer.valueOf(splitArrays[2]);
            }
        }
        final DatePicker picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        picker.updateDate(year, month, day);


        // The selectable range runs from 1930-01-01 up to the current moment.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.YEAR, 1930);
        cal.set(java.util.Calendar.MONTH, 0);
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        picker.setMinDate(cal.getTimeInMillis());
        java.util.Calendar calMax = java.util.Calendar.getInstance();
        calMax.add(java.util.Calendar.YEAR, 0);
        picker.setMaxDate(calMax.getTimeInMillis());


        builder.setView(picker);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    String y = String.valueOf(picker.getYear());
                    // Converts back to one-based and pads to two digits, so year 1990, month index
                    // 4 and day 7 give "1990-05-07".
                    String m = String.valueOf(picker.getMonth() + 1);
                    if (m.length() == 1) {
                        m = "0" + m;
                    }
                    String d = String.valueOf(picker.getDayOfMonth());
                    if (d.length() == 1) {
                        d = "0" + d;
                    }

                    listener.onWeelPickerSelected(pickerId, y + "-" + m + "-" + d);
                }
            }
        });
        builder.setCancelable(true);
        // Cancel only dismisses; the listener is called only from OK.
        builder.setNegativeButton(android.R.string.cancel, null);

        Dialog pickerDialog = builder.create();
        pickerDialog.show();
    }

    /**
     * Strips any fraction from height, then falls back to 170 when height is empty or 0. So
     * "175.5" becomes 175 and "0.0" becomes 170 before showNormalPicker builds the wheel.
     */
    public static void showHeightPicker(FragmentActivity context, final int pickerId, final int start, final int count, String height, final OnPickerSelectedListener listener) {
        // 身高默认值回到170
        if (!TextUtils.isEmpty(height) && height.contains(".")) {
            height = height.substring(0, height.indexOf("."));
        }
        int value = 170;
        if (!TextUtils.isEmpty(height)) {
            value = Integer.valueOf(height);
            if (value == 0) {
                value = 170;
            }
        }
        PickerDialogs.showNormalPicker(context, pickerId, 2131821288, 2131821291, start, count, value, listener);
    }

    public static void showNicknamePicker(FragmentActivity context, final int pickerId, final OnPickerSelectedListener listener) {
        // The nickname dialog uses an inflated layout with its own cancel and OK views instead of
        // the dialog's buttons, so both handlers dismiss the dialog by hand.
        View view = View.inflate(context, 2131493446, null);
        ConfirmDialog.ActionSheetBuilder builder = new ConfirmDialog.ActionSheetBuilder(context)
                .setTitle("修改昵称")
                .setCancelable(true)
                .setView(view);
        final ConfirmDialog dialog = new ConfirmDialog(builder);
        dialog.show(context.getSupportFragmentManager(), "dialog");

        final ForbidEmojiEditText input = (ForbidEmojiEditText) view.findViewById(R.id.et_chat_input);
        // Prefills the stored name and puts the cursor at its end.
        input.setText(UserProfileStore.getName());
        if (!TextUtils.isEmpty(UserProfileStore.getName())) {
            input.setSelection(UserProfileStore.getName().length());
        }

        view.findViewById(R.id.tv_dialog_nickname_cancel).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_dialog_nickname_ok).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Checks run in order: empty after trimming, an inner space, then
                // InputValidator.checkNickName. The first failure shows a toast and keeps the
                // dialog open, and only a nickname passing all three closes it and is reported.
                String nickname = input.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.showToast("请填写昵称");
                } else if (nickname.contains(" ")) {
                    ToastUtil.showToast("昵称不能有空格");

                } else if (!InputValidator.checkNickName(nickname)) {
                    ToastUtil.showToast(2131820771);

                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onWeelPickerSelected(pickerId, nickname);
                    }
                }
            }
        });

    }

    /**
     * @param activity
     * @param units    数量单位
     * @param title    标题
     * @param start    开始
     * @param count    结束
     * @param value    值
     */
    public static void showNormalPicker(FragmentActivity activity, final int pickerId, int units, int title, int start, int count, int value, final OnPickerSelectedListener listener) {

        // value preselects the matching item only when it lies in the range from start up to
        // count.
        final CustomerWheelView wv = createWheelView(activity, start, count, value);

        TextView unitsTV = new TextView(activity);
        // units and title are string resource ids, not literal text.
        unitsTV.setText(units);

        // init Dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // The wheel sits first with the unit label to its right, centered in one horizontal row.
        layout.addView(wv);
        layout.addView(unitsTV);

        ConfirmDialog.ActionSheetBuilder builder = new ConfirmDialog.ActionSheetBuilder(activity)
                .setTitle(title)
                .setCancelable(true)
                .setPostive(android.R.string.ok)
                .setNagtive(android.R.string.cancel)
                .setView(layout).setOnClickListener(new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        super.onPostiveClick(dialog, which);
                        if (listener != null) {
                            // Reports the single selected item as text, such as "175" for height.
                            listener.onWeelPickerSelected(pickerId, wv.getSeletedItem());
                        }
                    }
                });
        ConfirmDialog dialog = new ConfirmDialog(builder);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }


    /**
     * Same defaulting as height but with 50 and no fraction stripping, so value must be empty or a
     * plain integer string. Empty or "0" gives 50.
     */
    public static void showPulsePicker(FragmentActivity context, final int pickerId, final int start, final int count, final String value, final OnPickerSelectedListener listener) {
        int defaltValue = 50;
        if (!TextUtils.isEmpty(value)) {
            defaltValue = Integer.valueOf(value);
            if (defaltValue == 0) {
                defaltValue = 50;
            }
        }
        PickerDialogs.showNormalPicker(context, pickerId, 2131821289, 2131821292, start, count, defaltValue, listener);
    }

    public static void showSexPicker(FragmentActivity activity, final int pickerId, final OnPickerSelectedListener listener) {
        // The list reports a 1-based code: the first item gives "1" and the second gives "2".
        ConfirmDialog dialog = new ConfirmDialog(null, null, new String[]{"男", "女"}, null, null, true, new DialogClickListener() {
            @Override
            public void onItemClick(DialogInterface dialog, int which) {
                super.onItemClick(dialog, which);
                if (listener != null) {
                    listener.onWeelPickerSelected(pickerId, String.valueOf(which + 1));
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * Splits value into whole and fractional text to preselect two wheels, so 72.5 gives "72" and
     * "5". A whole number such as 72.0 selects "0". A two-digit fraction such as 72.25 matches no
     * item, and the fraction wheel is left without a set selection.
     */
    public static void showWeightPicker(FragmentActivity activity, final int pickerId, int start, int count, float value, final OnPickerSelectedListener listener) {
        String valueInt = String.valueOf(value);
        String valueDot = "0";
        if (valueInt.contains(".")) {
            // digit after the decimal point, matching the 0-9 wheel items
            valueDot = valueInt.substring(valueInt.indexOf(".") + 1);
            valueInt = valueInt.substring(0, valueInt.indexOf("."));
        }

        final CustomerWheelView wvInt = createWheelView(activity, start, count, valueInt);
        // The fraction wheel covers "0" to "9", so weight is chosen to one decimal place.
        final CustomerWheelView wvDot = createWheelView(activity, 0, 10, valueDot);


        TextView pointTV = new TextView(activity);
        pointTV.setText(".");

        TextView unitsTV = new TextView(activity);
        unitsTV.setText("kg");

        // init Dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(activity);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(wvInt);
        layout.addView(pointTV);
        layout.addView(wvDot);
        layout.addView(unitsTV);

        ConfirmDialog.ActionSheetBuilder builder = new ConfirmDialog.ActionSheetBuilder(activity)
                .setTitle(2131821293)
                .setPostive(android.R.string.ok)
                .setNagtive(android.R.string.cancel)
                .setView(layout)
                .setCancelable(true)
                .setOnClickListener(new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        super.onPostiveClick(dialog, which);
                        if (listener != null) {
                            // Reports two separate values, whole part then tenths, such as "72"
                            // and "5".
                            listener.onWeelPickerSelected(pickerId, wvInt.getSeletedItem(), wvDot.getSeletedItem());
                        }
                    }
                });
        ConfirmDialog dialog = new ConfirmDialog(builder);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * values holds one string for most pickers and two for the weight picker. pickerId is passed
     * back unchanged.
     */
    public interface OnPickerSelectedListener {
        void onWeelPickerSelected(int pickerId, String... values);
    }
}
