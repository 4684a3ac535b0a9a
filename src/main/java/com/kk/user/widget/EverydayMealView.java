/*
 * Shows a day's meal plan as a row of tabs over a list of food rows, both rebuilt from scratch
 * each time their setter is called. The tab row and the meal rows are independent: a tab click
 * only reports its index to the registered listener, and the caller is expected to respond by
 * passing a new food list to setMealContainer.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.kk.user.R;
import com.kk.user.presentation.diet.model.FoodEntity;

import java.util.List;

public class EverydayMealView extends FrameLayout {
    /**
     * Read when a click happens, not when tabs are built, so it may be set before or after
     * setTabs.
     */
    private OnTabClickListener tabClickListener = null;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout tabContainer;
    private LinearLayout mealContainer;

    public EverydayMealView(Context context) {
        this(context, null);
    }

    public EverydayMealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView(context);
    }

    /**
     * Inflated with no parent, so the layout root's own layout attributes are ignored and addView
     * gives it this FrameLayout's default params.
     */
    private void initView(Context context) {
        View v = View.inflate(context, R.layout.layout_every_day_meal_view, null);
        tabContainer = v.findViewById(R.id.ll_tab_container);
        mealContainer = v.findViewById(R.id.ll_meal_container);
        this.addView(v);
    }

    public void setMealContainer(List<FoodEntity> planMealEntity) {
        // Old rows are removed first, so a null or empty list leaves the container empty.
        if (mealContainer.getChildCount() != 0) {
            mealContainer.removeAllViews();
        }

        if (planMealEntity == null || planMealEntity.size() == 0) {
            return;
        }

        for (FoodEntity entity : planMealEntity) {
            PlanEverydayItem item = new PlanEverydayItem(context);
            item.setFoodImg(entity.getThumbnail_url());
            item.setPlanEverydayItemListener(new PlanEverydayItem.OnItemClickListener() {
                @Override
                public void onItemClick() {

                }
            });
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(entity.getName())) {
                sb.append(entity.getName());
            }
            if (!TextUtils.isEmpty(entity.getUnit())) {
                sb.append("　" + entity.getUnit());
            }
            if (!TextUtils.isEmpty(entity.getUnit2())) {
                sb.append("　(" + entity.getWeight() + entity.getUnit2() + ")");
            }

            item.setFoodName(sb.toString());

            if (!TextUtils.isEmpty(entity.getTag())) {
                // Tags are split on commas without trimming, so "low fat, high protein" yields
                // "low fat" and " high protein".
                item.setFoodTags(entity.getTag().split(","));
            }
            mealContainer.addView(item);
        }
    }


    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Replaces any previous tab row; tabs must be non-null, and an empty array leaves no tabs.
     */
    public void setTabs(String[] tabs) {
        if (tabContainer.getChildCount() != 0) {
            tabContainer.removeAllViews();
        }

        if (tabs.length == 0) {
            return;
        }

        RadioGroup rg = new RadioGroup(context);
        rg.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.item_radio_button, rg, false);
            rb.setText(tabs[i]);
            // The position is kept as the tag and read back as an Integer in the click handler,
            // giving the listener a zero-based index.
            rb.setTag(i);
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClickListener((Integer) v.getTag());
                    }
                }
            });
            rg.addView(rb, i);

            // The first button starts checked, and this programmatic check does not run the click
            // listener.
            if (i == 0) {
                rg.check(rb.getId());
            }
        }
        tabContainer.addView(rg);
    }


    /**
     * Receives the zero-based position of the clicked tab.
     */
    public interface OnTabClickListener {
        public abstract void onTabClickListener(int index);
    }
}
