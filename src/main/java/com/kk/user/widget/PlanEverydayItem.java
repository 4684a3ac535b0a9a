/*
 * Custom FrameLayout row that shows one food entry: an image, a name and a row of coloured tag
 * labels. Every constructor ends in initView, which inflates the child layout, caches its views
 * and routes a click on it to an optional listener. The setters then fill those cached views, so
 * they can only be called after construction.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.user.utils.CommonUtils;

public class PlanEverydayItem extends FrameLayout {

    private OnItemClickListener listener;
    private Context context = null;
    private ImageView imageView;
    private TextView nameView;
    private FlowLayout tagContainer;

    /**
     * Each value is passed to getResources().getColor, and each tag gets one entry chosen at
     * random.
     */
    private int[] tagColors = new int[]{2131099781, 2131099778, 2131099779, 2131099783};

    public void setFoodId(String foodId) {

    }

    public void setFoodImg(String foodImg) {

        ImageLoader.loadNormalImage(context, foodImg, R.drawable.ic_kk_default_square_small, imageView);

    }

    public void setFoodName(String name) {

        if (!TextUtils.isEmpty(name)) {

            nameView.setText(name);

        }

    }

    /**
     * Null or empty input changes nothing. Otherwise each call appends one label per tag and does
     * not remove labels added by earlier calls.
     */
    public void setFoodTags(String[] tags) {

        if (tags != null && tags.length > 0) {

            for (String string : tags) {

                TextView tv = new TextView(context);
                MarginLayoutParams layoutParams = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins, like the padding below, are raw pixels, not dp.
                layoutParams.setMargins(20, 10, 20, 10);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(14f);
                // The index range passed is 0 to length - 1, which is 0 to 3 for the four entries.
                tv.setBackgroundColor(getResources().getColor(tagColors[CommonUtils.getRandomInt(0, tagColors.length - 1)]));
                tv.setPadding(20, 6, 20, 6);
                tv.setText(string);
                tagContainer.addView(tv, layoutParams);

            }

        }

    }

    public void setPlanEverydayItemListener(OnItemClickListener l) {

        this.listener = l;

    }

    public interface OnItemClickListener {

        public void onItemClick();

    }

    public PlanEverydayItem(Context context) {
        this(context, null);
    }

    public PlanEverydayItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanEverydayItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){

        this.context = context;
        // Inflated with no parent, then attached by addView below as the only child.
        View view = View.inflate(context, 2131493298, null);

        imageView = (ImageView)view.findViewById(R.id.iv_everyday_food_img);
        nameView = (TextView)view.findViewById(R.id.tv_everyday_food_name);
        tagContainer = (FlowLayout)view.findViewById(2131296677);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is read at click time, so it may be set after construction.
                if(null != listener) listener.onItemClick();

            }
        });

        addView(view);

    }

}
