/*
 * Shows picker dialogs for birthday, height, pulse and weight and passes the choice to a listener;
 * the region and coach-star helpers call their listener at once with no dialog. Picker state lives
 * in static fields: each edit method seeds them from the caller's string, NumberPicker value
 * listeners overwrite them, and the OK button reads them back, so two open pickers of one kind
 * would share values. Height and pulse use one 200-entry label array that maps a picker index to a
 * shown number. editWeight2 puts the weight pickers into the caller's layout and reports each spin
 * live instead of through buttons.
 */
package com.kk.user.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.widget.MyNumberPicker;

import java.util.Calendar;

public class PickerDialogs {

    /**
     * Whole part of the weight being edited, shared by editWeight, editWeight2 and the integer
     * picker's listener.
     */
    private static int weightInt;

    /**
     * Tenths digit of the weight, 0 to 9, matching the decimal picker's range.
     */
    private static int weightDecimal = 0;

    /**
     * Live-update listener read by both weight pickers' value listeners; only editWeight2 sets it.
     */
    private static WeightListener weightListener;

    /**
     * Height as a whole-number string, seeded by editHeight and overwritten by the picker's value
     * listener.
     */
    private static String heightValue;

    /**
     * Pulse as a whole-number string, handled the same way as heightValue.
     */
    private static String pulseValue;

    /**
     * Labels for range pickers: entry i reads i + low, where low is that picker's minimum. The
     * array is refilled on each setupRangePicker call.
     */
    private static String[] pickerLabels = new String[200];

    /**
	 * Kinds of value edited by setupRangePicker
	 */
	private static final int PICKER_HEIGHT = 100;
	private static final int PICKER_PULSE = 101;

	public static void editBirthday(Context context, String birthday, final BirthdayListener listener) {
        int year = 1985;
        int month = 0;
        int dayOfMonth = 1;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.b_24);
		// Expects numeric "year-month-day". For example, "1990-07-15" opens on 15 July 1990, with
		// the month turned into DatePicker's zero-based form (7 becomes 6). A string without "-"
		// keeps the default of 1 January 1985.
		if (!TextUtils.isEmpty(birthday) && birthday.contains("-")) {
            String[] birthdayString = birthday.split("-");
            year = Integer.valueOf(birthdayString[0]);
            month = Integer.valueOf(birthdayString[1]) - 1;
            dayOfMonth = Integer.valueOf(birthdayString[2]);
		}
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.updateDate(year, month, dayOfMonth);

        // Selectable dates run from 1 January 1930 up to now; adding 0 years leaves cal2 at the
        // current time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 1930);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        datePicker.setMinDate(cal.getTimeInMillis());
        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.YEAR, 0);
        datePicker.setMaxDate(cal2.getTimeInMillis());
        builder.setView(datePicker);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    String year = String.valueOf(datePicker.getYear());
                    // Converts the month back to 1-based and zero-pads month and day, e.g. 5 March
                    // gives "03" and "05".
                    String month = String.valueOf(datePicker.getMonth() + 1);
                    if (month.length() == 1) {
                        month = "0" + month;
                    }
                    String dayOfMonth = String.valueOf(datePicker.getDayOfMonth());
                    if (dayOfMonth.length() == 1) {
                        dayOfMonth = "0" + dayOfMonth;
                    }
                    listener.onBirthdayChanged(year, month, dayOfMonth);
                }
			}
		});
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.create().show();
	}

	public interface BirthdayListener {
		public void onBirthdayChanged(String year, String month, String day);
	}

	public static void editHeight(Context context, String height, int maxHeight, final HeightListener listener) {
        // A null or "0" height opens at 170. A decimal keeps only its whole part, e.g. "175.6"
        // becomes "175".
        if(height == null)
        {
            heightValue = "170";
        }
        else
        {
            if(height.equals("0"))
            {
                heightValue = "170";
            }
            else if(height.contains("."))
            {
                heightValue = height.substring(0 , height.indexOf("."));
            }
            else
            {
                heightValue = height;
            }
        }


		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.b_25);
		MyNumberPicker heightPicker = new MyNumberPicker(context);
		// Shows whole numbers from 100 up to maxHeight; picker index i stands for i + 100.
		setupRangePicker(heightPicker, PICKER_HEIGHT, maxHeight, 100);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        textView.setTextSize(20);
        textView.setText(R.string.b_29);

        layout.addView(heightPicker);
        layout.addView(textView);
		builder.setView(layout);
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					// Sends the static heightValue, which stays the seeded value unless the picker
					// was moved.
					listener.onHeightChanged(heightValue);
				}
			}
		});
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.create().show();
	}

	public interface HeightListener {
		public void onHeightChanged(String height);
	}

    /**
     * Shows no dialog and calls the listener at once, so the listener must not be null.
     */
    public static void editIsCoachstarPopup(Context context, boolean isCoachstar, boolean isPopupName, final IsCoachstarPopupListener listener){
        listener.onIsCoachstarPopupChanged(isCoachstar, isPopupName);
    }
    public interface IsCoachstarPopupListener {
        public void onIsCoachstarPopupChanged(boolean isPopupName, boolean isCoachstar);
    }


    public static void editPulse(Context context, String pulse, final PulseListener listener) {

        // A null or "0" pulse opens at 65. Any other value must parse as a whole number, since
        // setupRangePicker reads it with Integer.valueOf.
        if(pulse == null)
        {
            pulseValue = "65";
        }
        else
        {
            if(pulse.equals("0"))
            {
                pulseValue = "65";
            }
            else
            {
                pulseValue = pulse;
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.b_26);
        MyNumberPicker pulsePicker = new MyNumberPicker(context);
        // Range 50 to 80: low is 50, so indices 0 to 30 show 50 to 80. For example, pulse "72"
        // starts at index 22.
        setupRangePicker(pulsePicker, PICKER_PULSE, 80, 50);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(context);
        textView.setTextSize(20);
        textView.setText(R.string.z_65);

        layout.addView(pulsePicker);
        layout.addView(textView);
        builder.setView(layout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onPulseChanged(pulseValue);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    public interface PulseListener {
        public void onPulseChanged(String pulse);
    }


	/**
	 * Shows nothing and hands the given regions straight to the listener's array overload.
	 */
	public static void editRegion(String[] defaultRegion, final RegionListener listener) {
		listener.onRegionChanged(defaultRegion);
	}

	public interface RegionListener {
		public void onRegionChanged(String[] regions);
        public void onRegionChanged(String displayRegion);
    }


	public static void editWeight(Context context, String weight, int weightType, int minWeight, int maxWeight, final WeightListener listener) {
        LogUtils.i("------weight:" + weight);
        int pickerMinWeight = minWeight;
        // Clearing the live listener keeps this dialog's pickers from reporting each spin, so it
        // reports only through its buttons.
        weightListener = null;
		// An empty weight opens at 65.0 with a lower bound of 25. A weight below minWeight opens
		// at minWeight.0. Otherwise the whole part and only the first digit after the point are
		// taken, e.g. "70.56" gives 70 and 5.
		if (TextUtils.isEmpty(weight)) {
			weightInt = 65;
			weightDecimal = 0;
            pickerMinWeight = 25;
		} else if(!TextUtils.isEmpty(weight) && Float.parseFloat(weight)<minWeight) {
            weightInt = minWeight;
            weightDecimal = 0;
        } else if (weight.contains(".")) {
            weightInt = Integer.parseInt(weight.substring(0 , weight.indexOf(".")));
            weightDecimal = Integer.parseInt(weight.substring(weight.indexOf(".")+1, weight.indexOf(".")+2));

        } else {
            weightInt = Integer.parseInt(weight);
            weightDecimal = 0;
        }

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Types 0 and 1 choose different titles. Type 1 also resets the lower bound to minWeight,
		// or to 25 when minWeight is 0 or less.
		if (weightType == 0) {
			builder.setTitle(R.string.b_28);
		} else if (weightType == 1) {
			builder.setTitle(R.string.b_27);
			pickerMinWeight = minWeight > 0 ? minWeight : 25;
        }

        builder.setView(createWeightLayout(context, pickerMinWeight, maxWeight));
		// Both buttons report the weight as "whole.tenth", e.g. 70 and 5 give "70.5"; OK passes
		// isSave true and Cancel passes false.
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onWeightChanged(weightInt + "." + weightDecimal, true);
				}
			}
		});

		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onWeightChanged(weightInt + "." + weightDecimal, false);
				}
			}
		});
		builder.create().show();
	}

	public static void editWeight2(Context context, LinearLayout layout, String weight,  int weightType, int minWeight, int maxWeight, final WeightListener listener) {
        LogUtils.i("------weight:" + weight);
        // Seeds the weight like editWeight but without the below-minimum check; an empty weight
        // lowers the picker's bound to 25.
        if (TextUtils.isEmpty(weight)) {
            weightInt = 65;
            weightDecimal = 0;
            minWeight = 25;
        } else if (weight.contains(".")) {
            weightInt = Integer.parseInt(weight.substring(0 , weight.indexOf(".")));
            weightDecimal = Integer.parseInt(weight.substring(weight.indexOf(".")+1, weight.indexOf(".")+2));

        } else {
            weightInt = Integer.parseInt(weight);
            weightDecimal = 0;
        }
        layout.addView(createWeightLayout(context, minWeight, maxWeight));
        // Stored last; from then on, each spin of either picker reports the weight through it with
        // isSave true.
        weightListener = listener;

	}

    /**
     * Lays out the integer picker, a "." label, the tenths picker and a unit label in one row. The
     * pickers read weightInt and weightDecimal as starting values, so these must be seeded before
     * this call.
     */
    private static  LinearLayout createWeightLayout(Context context, int minWeight, int maxWeight){
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        MyNumberPicker weightIntPicker = new MyNumberPicker(context);
        MyNumberPicker weightDecimalPicker = new MyNumberPicker(context);
        TextView textView1 = new TextView(context);
        textView1.setTextSize(30);
        textView1.setText(".");
        TextView textView2 = new TextView(context);
        textView2.setTextSize(20);
        textView2.setText(R.string.unit_4);


        setupWeightIntPicker(weightIntPicker, minWeight, maxWeight);
        setupWeightDecimalPicker(weightDecimalPicker);
        layout.addView(weightIntPicker);
        layout.addView(textView1);
        layout.addView(weightDecimalPicker);
        layout.addView(textView2);

        return layout;
    }



    private static void setupWeightIntPicker(MyNumberPicker weightIntPicker, int minWeight, int maxWeight) {
        weightIntPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                LogUtils.i("----old:" + oldVal + "---new:" + newVal);
                weightInt = newVal;
                LogUtils.i("----sWeightInt:" + weightInt);
                if (weightListener != null) {
                    weightListener.onWeightChanged(weightInt + "." + weightDecimal, true);
                }
            }
        });
        // Stops the picker's inner text field from taking focus, so values are chosen by
        // scrolling.
        weightIntPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        weightIntPicker.setMaxValue(maxWeight);
        weightIntPicker.setMinValue(minWeight);
        weightIntPicker.setValue(weightInt);
    }

    private static void setupWeightDecimalPicker(MyNumberPicker weightDecimalPicker) {
        weightDecimalPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                weightDecimal = newVal;
                if (weightListener != null) {
                    weightListener.onWeightChanged(weightInt + "." + weightDecimal, true);
                }
            }
        });
        weightDecimalPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        weightDecimalPicker.setMaxValue(9);
        weightDecimalPicker.setMinValue(0);
        weightDecimalPicker.setValue(weightDecimal);
    }

	public interface WeightListener {
		public void onWeightChanged(String weight, boolean isSave);
	}
    private static void setupRangePicker(MyNumberPicker picker, final int kind, int maxValue, int minValue) {
        // Pads values under 10 with a leading zero, e.g. 5 shows as "05".
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                String tmpStr = String.valueOf(value);
                if (value < 10) {
                    tmpStr = "0" + tmpStr;
                }
                return tmpStr;
            }
        });
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Maps the index back to its label, e.g. with low 100, index 75 gives "175".
                if(kind == PICKER_HEIGHT)
                {
                    heightValue = String.valueOf(pickerLabels[newVal]);
                }
                if(kind == PICKER_PULSE)
                {
                    pulseValue = String.valueOf(pickerLabels[newVal]);
                }
            }
        });

        // low is the range minimum, replaced by 100 (half the labels) when above 200 and by 0 when
        // negative. The labels then read low to low + 199.
        int low = minValue;
        if (low > pickerLabels.length) {
            low = pickerLabels.length/2;
        }
        if (low < 0) {
            low = 0;
        }
        for (int index = 0 ; index < pickerLabels.length ; index++) {
            pickerLabels[index] = String.valueOf(index+low);
        }


        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setDisplayedValues(pickerLabels);
        // Indices run from 0 to maxValue - low, so maxValue should be at most low + 199 for every
        // index to have a label. For example, height 100 to 250 gives indices 0 to 150.
        picker.setMaxValue(maxValue - low);
        picker.setMinValue(0);
        if(kind == PICKER_HEIGHT)
        {
            // Starts on the seeded value's index, e.g. height "170" with low 100 is index 70.
            picker.setValue(Integer.valueOf(heightValue) - low);
        }
        if(kind == PICKER_PULSE)
        {
            picker.setValue(Integer.valueOf(pulseValue) - low);
        }

    }

}
