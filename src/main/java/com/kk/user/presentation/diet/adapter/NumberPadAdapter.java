/*
 * Supplies a twelve-key number pad to an adapter view: positions 0 to 8 show 1 to 9, 9 shows a
 * decimal point, 10 shows 0 and 11 shows a delete icon. getView builds a new view on every call
 * and ignores convertView, and every key gets the same size and ripple background. getItem returns
 * null, so callers have to work from the position, which getItemId also returns.
 */
package com.kk.user.presentation.diet.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;

/**
 * 自定义数字键盘适配器
 */
public class NumberPadAdapter extends BaseAdapter {

    private Context context;

    public NumberPadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last cell is the only image key; all others are text.
        if (position == 11) {
            ImageView imageView = new ImageView(context);
            // Each key is one eighth of the screen width high and fills the cell's width.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidthpx(context) / 8);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.icon_number_delete);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setBackgroundResource(R.drawable.ripple_white);
            return imageView;
        } else {
            TextView keyView = new TextView(context);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidthpx(context) / 8);
            keyView.setLayoutParams(params);
            keyView.setTextColor(context.getResources().getColor(R.color.public_main_color));
            keyView.setTextSize(20);
            keyView.setGravity(Gravity.CENTER);
            keyView.setBackgroundResource(R.drawable.ripple_white);
            if (position == 9) {
                keyView.setText(".");
            } else if (position == 10) {
                keyView.setText("0");
            } else {
                // Positions 0 to 8 map to their digit plus one, e.g. position 4 shows 5.
                keyView.setText(String.valueOf(position+1));
            }
            return keyView;
        }
    }

    @Override
    public int getCount() {
        // Fixed count: positions 0 to 11 must all be handled by getView above.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
