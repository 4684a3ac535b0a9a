/*
 * Shows one meal as a header, a list of food rows and, depending on the meal's log flag, either a
 * tip or record and add buttons. initData() does all of this in one pass from a UserMealEntity.
 * For a meal whose log is not 1, it also collects the foods into an UploadFoodEntity and sums
 * their calories into totalKcal. The record button passes that entity, the meal and a freshly
 * summed calorie total to the listener set through setOnRecordClickListener, and the add button
 * opens the food library for the meal.
 */
package com.kk.user.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kk.replace.R;
import com.kk.tool.util.StringUtils;
import com.kk.user.config.Constants;
import com.kk.user.presentation.diet.model.FoodEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.diet.model.UserMealEntity;
import com.kk.user.presentation.diet.view.FoodLibraryActivity;

/**
 * 饮食详情
 */
public class DietDetailView extends RelativeLayout {
    //标题
    private TextView titleView;
    //提示语
    private TextView tipView;
    //食物
    private LinearLayout foodList;
    //记录按钮
    private TextView recordButton;
    //添加按钮
    private TextView addButton;
    //餐次编号
    private int mealNo;
    /**
     * Grows only for meals whose log is not 1 and is never reset, so it stays 0 for a meal with
     * log 1.
     */
    public float totalKcal = 0;

    private OnRecordClickListener recordClickListener;

    public int getMealNO() {
        return mealNo;
    }

    /**
     * The add button reads this value when clicked, so set it before the user can tap that button.
     */
    public void setMealNO(int mealNo) {
        this.mealNo = mealNo;
    }

    public DietDetailView(Context context) {
        this(context, null);
    }

    public DietDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DietDetailView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.plan_everyday_customer_diet_details, this, true);
        //标题
        titleView = findViewById(R.id.detailsTitle);
        //提示语
        tipView = findViewById(R.id.alertText);
        //食物
        foodList = findViewById(R.id.food_list);
        //记录按钮
        recordButton = findViewById(R.id.recordButton);
        //添加按钮
        addButton = findViewById(R.id.clickHereText);
    }

    /**
     * Filled by initData and passed unchanged to the record listener; only its meal type is set at
     * click time.
     */
    private UploadFoodEntity uploadFoodEntity = new UploadFoodEntity();

    /*
      * 初始化数据，用于记录数据
      * */
    public void initData(final UserMealEntity meal) {
        // The header is the meal name, a full-width bar, the total and "kCal"; an empty type name
        // falls back to the name Constants gives for the meal type.
        if (!TextUtils.isEmpty(meal.getMeal_type_name())) {
            titleView.setText(
                    new StringBuilder(meal.getMeal_type_name())
                            .append("｜")
                            .append(meal.getTotal_kcal())
                            .append("kCal")
                            .toString()
            );
        } else {
            titleView.setText(new StringBuilder(Constants.getMealName(getContext(), meal.getMeal_type()))
                    .append("｜")
                    .append(meal.getTotal_kcal())
                    .append("kCal").toString());
        }
        // A log value of 1 shows the tip with the meal name and hides both buttons; any other
        // value hides the tip and shows the buttons.
        if (meal.getLog() == 1) {
            tipView.setVisibility(VISIBLE);
            recordButton.setVisibility(GONE);
            addButton.setVisibility(GONE);
            int mealNo = meal.getMeal_type();
            String mealName = Constants.getMealName(getContext(), mealNo);
            String tipText = getContext().getString(R.string.plan_everyday_no_record, mealName);
            // formatColor receives R.color.public_primary_color with the range 7 to the tip text's
            // length.
            tipView.setText(StringUtils.formatColor(getContext(), tipText, R.color.public_primary_color, 7, tipText.length()));
        } else {
            tipView.setVisibility(GONE);
            recordButton.setVisibility(VISIBLE);
            addButton.setVisibility(VISIBLE);

            //记录
            recordButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //记录
                    uploadFoodEntity.setMeal_type(meal.getMeal_type());
                    // The total is summed again from the meal's foods at click time rather than
                    // read from totalKcal, so it leaves out calories added by earlier initData
                    // calls.
                    float mTotalKcal = 0;
                    int size = meal.getFoods().size();
                    for (int i = 0; i < size; i++) {
                        mTotalKcal += meal.getFoods().get(i).getkCal();
                    }
                    if (recordClickListener != null)
                        recordClickListener.onClick(uploadFoodEntity, meal, mTotalKcal);
                }
            });

            //添加
            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加
                    FoodLibraryActivity.startFoodLibraryActivity(getContext(), meal.getMeal_type(), meal.getTotal_kcal(), 2, mealNo, Constants.getMealName(getContext(), meal.getMeal_type()));
                }
            });
        }

        // Rows are appended and totalKcal only grows, so calling initData again on the same view
        // adds the foods a second time.
        for (final FoodEntity foodItem : meal.getFoods()) {
            if (meal.getLog() != 1) {
                //需要记录
                totalKcal += foodItem.getkCal();
                uploadFoodEntity.addFoodBean(foodItem);
            }

            PlanEverydayItem item = new PlanEverydayItem(getContext());
            item.setFoodImg(foodItem.getThumbnail_url());
            item.setPlanEverydayItemListener(new PlanEverydayItem.OnItemClickListener() {
                @Override
                public void onItemClick() {
                }
            });
            StringBuffer name = new StringBuffer();
            if (!TextUtils.isEmpty(foodItem.getName())) {
                name.append(foodItem.getName());
            }

            if (!TextUtils.isEmpty(foodItem.getUnit2())) {
                // When unit2 is present, the weight and unit follow the name in parentheses after
                // a full-width space; a food without unit2 shows only its name.
                name.append("　" + "(" + foodItem.getWeight() + foodItem.getUnit2() + ")");
            }

            item.setFoodName(name.toString());
            if (!TextUtils.isEmpty(foodItem.getTag())) {
                // A tag string such as "a,b" gives two tags.
                item.setFoodTags(foodItem.getTag().split(","));
            }
            foodList.addView(item);
        }
    }

    public void setOnRecordClickListener(OnRecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    public interface OnRecordClickListener {
        void onClick(UploadFoodEntity uploadFoodEntity, UserMealEntity meal, float mTotalKcal);
    }
}
