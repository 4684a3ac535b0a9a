/*
 * Lists each food in the shared DietCacheHelper.foodBriefMap as a removable row, keeps a running
 * calorie total against the meal's suggested calories, and submits the whole selection as one
 * meal. initData builds the rows and the total from the map. A row's delete button edits the view,
 * the total and the map together, so all three stay in step. Tapping add opens a confirm dialog
 * whose positive button calls uploadMeal, which turns the map into JSON for MealSubmitPresenter.
 * The presenter's answer arrives in onFoodSubmitOk, which on success clears the cache and opens
 * the publish screen.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.diet.presenter.MealSubmitPresenter;
import com.kk.user.event.DietCacheHelper;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.diet.model.FoodEntity;
import com.kk.user.presentation.diet.model.ResponseUpLoadDietPlanEntity;
import com.kk.user.presentation.diet.model.UploadFoodEntity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ConfirmDialog;

import java.text.DecimalFormat;

/**
 * 餐盒
 */
public class FoodBoxActivity extends BaseActivity implements View.OnClickListener,FoodSubmitView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_food_container)
    LinearLayout mLlFoodContainer;
    @BindView(R.id.tv_all_calories)
    TextView mTvAllCalories;
    @BindView(R.id.tv_suggest_cal)
    TextView mTvSuggestCal;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;

    private String mealName;
    private int mealType = 0;
    private MealSubmitPresenter presenter;
    /**
     * Calorie target for this meal from the meal_calories extra; refreshCalorieSummary subtracts
     * the running total from it.
     */
    private float suggestedCalories = 0;
    private UploadFoodEntity uploadEntity;
    /**
     * Meal number sent with the upload; -1 when the launching intent has no meal_no extra.
     */
    private int mealNo;
    /**
     * Pattern "0.0" always prints one decimal, e.g. 450.5 stays "450.5" and 600 prints "600.0".
     */
    private DecimalFormat caloriesFormat = new DecimalFormat("0.0");
    private boolean hasChanged;
    /**
     * Sum of extra_kcal over the foods now shown. It grows once per row in initData and shrinks on
     * each delete, so it must change whenever the map does.
     */
    private float totalCalories = 0;


    /**
     * initData reads back the same extra keys, so renaming a key here means renaming it there too.
     */
    public static void startFoodBoxActivity(Activity activity, String mealName, int mealType,int publishFrom,float suggestedCal,int mealNo){
        Intent intent = new Intent(activity, FoodBoxActivity.class);
        intent.putExtra("meal_name",mealName);
        intent.putExtra("meal_type", mealType);
        intent.putExtra("publish_from",publishFrom);
        intent.putExtra("meal_calories",suggestedCal);
        intent.putExtra("meal_no",mealNo);
        activity.startActivity(intent);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_foodbox_layout;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast succeeds only while mPresenter holds a MealSubmitPresenter, like the one
        // getPresenter creates.
        presenter = (MealSubmitPresenter)super.mPresenter;
        mTvAdd.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new MealSubmitPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent()!=null){
            mealName = getIntent().getStringExtra("meal_name");
            mealType = getIntent().getIntExtra("meal_type", 0);
            getIntent().getIntExtra("publish_from",0);
            // The meal_no default is -1, while the other numeric extras fall back to 0.
            mealNo = getIntent().getIntExtra("meal_no",-1);
            suggestedCalories = getIntent().getFloatExtra("meal_calories",0);
        }
        mTvTitle.setText(getString(R.string.meal_title,mealName));
        // One row per cached food, in the map's key order. The food id is stored as the row's tag.
        for(final String foodId : DietCacheHelper.foodBriefMap.keySet()){
            final View itemView = View.inflate(this,R.layout.foodbox_item_food, null);
            itemView.setTag(String.valueOf(foodId));
            mLlFoodContainer.addView(itemView);
            itemView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row removal, calorie subtraction and map removal run as one step. The
                    // subtraction must come before remove because it reads the entry being
                    // dropped.
                    mLlFoodContainer.removeView(itemView);
                    totalCalories -= DietCacheHelper.foodBriefMap.get(foodId).getExtra_kcal();
                    DietCacheHelper.foodBriefMap.remove(foodId);
                    hasChanged = true;
                    refreshCalorieSummary();
                    // An empty box has nothing left to submit, so the page closes itself.
                    if (mLlFoodContainer.getChildCount()==0){
                        FoodBoxActivity.this.onBackPressed();
                    }
                }
            });
            if (!TextUtils.isEmpty(DietCacheHelper.foodBriefMap.get(foodId).getPic_url())){
                ImageLoader.loadNormalImage(FoodBoxActivity.this,DietCacheHelper.foodBriefMap.get(foodId).getPic_url()
                        ,R.mipmap.default_default_icon,(ImageView)itemView.findViewById(R.id.iv_food_icon));
            }
            if (!TextUtils.isEmpty(DietCacheHelper.foodBriefMap.get(foodId).getName())){
                TextView tvName = itemView.findViewById(R.id.tv_food_name);
                tvName.setText(DietCacheHelper.foodBriefMap.get(foodId).getName());
            }
            // getUnit is expected as "amount,unitName", and only the part after the comma is
            // shown. For example, extra_kcal 78.0, extra_weight 150.0 and unit "100,g" give
            // "78.0kCal/150.0g", with the first four characters (the calorie figure) colored.
            if (!TextUtils.isEmpty(DietCacheHelper.foodBriefMap.get(foodId).getUnit())){
                String calories = String.valueOf(DietCacheHelper.foodBriefMap.get(foodId).getExtra_kcal());
                String info = calories+"kCal/"+DietCacheHelper.foodBriefMap.get(foodId).getExtra_weight()+(DietCacheHelper.foodBriefMap.get(foodId).getUnit().split(",")[1]);
                TextView tvFoodInfo = itemView.findViewById(R.id.tv_calories);
                tvFoodInfo.setText(StringUtils.formatColor(FoodBoxActivity.this,info,R.color.public_primary_color,0,calories.length()));
            }
            // Each food's chosen calories go into the total, not its base kcal.
            totalCalories += DietCacheHelper.foodBriefMap.get(foodId).getExtra_kcal();
        }

        // Runs once after the loop, so the summary is filled in even when the map is empty.
        refreshCalorieSummary();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                FoodBoxActivity.this.onBackPressed();
                break;
            case R.id.tv_add:
                // Only the positive button gets a handler here, and it starts the upload.
                String totalStr = caloriesFormat.format(totalCalories);
                String hint = "即将生成你的"+mealName+"方案，总计"+totalStr+"kCal，还要添加其他食物吗？";
                new ConfirmDialog(null,
                        StringUtils.formatColor(FoodBoxActivity.this
                                ,hint, R.color.public_primary_color,13,13+totalStr.length()).toString(),
                        "就吃这些", "我再想想",false
                        , new DialogClickListener() {
                    @Override
                    public void onPostiveClick(DialogInterface dialog, int which) {
                        uploadMeal();
                    }
                }).show(getSupportFragmentManager(), "Dialog");

                break;
        }
    }

    @Override
    public void onFoodSubmitOk(ResponseUpLoadDietPlanEntity data) {
        // On success the local status and alarm for this meal type are updated first, then the
        // event is sent and the publish screen opens.
        if (data.isSubmit()){
            DietCacheHelper.isNeedCancelAlarm(mealType);
            DietCacheHelper.saveStatusToLocal(mealType);
            EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(7));
            startActivity(new Intent(this, PublishTopicActivity.class)
                    .putExtra("content", CommonUtils.combinateString(this,mealType).toString())
                    .putExtra("publish_meal_type", mealType));
            // The content extra is built before clearAllBeans runs. Because the cache is cleared
            // only on success, a refused submit keeps the chosen foods for another try.
            DietCacheHelper.clearAllBeans();
            finish();
        }else {
            // A refused submit shows the server's reason and leaves the page open.
            ToastUtil.showToast(data.getReason());
        }
    }


    /**
     * Each cached food becomes a FoodEntity with its id, tags, chosen calories and weight, and the
     * unit name after the comma. The list goes out as JSON together with mealNo. The loading
     * dialog opens after the request starts and is not closed in this method.
     */
    private void uploadMeal(){
        uploadEntity = new UploadFoodEntity();
        for(String id :DietCacheHelper.foodBriefMap.keySet()){
            FoodEntity entity = new FoodEntity();
            entity.setFid(DietCacheHelper.foodBriefMap.get(id).getId());
            entity.setTag(DietCacheHelper.foodBriefMap.get(id).getTags());
            entity.setkCal(DietCacheHelper.foodBriefMap.get(id).getExtra_kcal());
            entity.setName(DietCacheHelper.foodBriefMap.get(id).getName());
            entity.setUnit2(DietCacheHelper.foodBriefMap.get(id).getUnit().split(",")[1]);
            entity.setWeight(DietCacheHelper.foodBriefMap.get(id).getExtra_weight());
            entity.setThumbnail_url(DietCacheHelper.foodBriefMap.get(id).getThumbnail_url());
            uploadEntity.addFoodBean(entity);
        }
        uploadEntity.setMeal_type(mealType);
        String upload = JSON.toJSONString(uploadEntity);
        presenter.onMealSubmit(mealNo,upload);
        LoadingDialogUtils.showLoadingDialog(FoodBoxActivity.this,"正在处理，请稍后");
    }

    /**
     * Remaining calories are suggested minus total and can go negative. For example, suggested 600
     * and total 450.5 show 150.5. Each string is colored from a fixed offset (3 or 6) to its end.
     */
    private void refreshCalorieSummary(){
        String totalCalories = this.getString(R.string.diet_calories, caloriesFormat.format(this.totalCalories));
        String advisedCalories = this.getString(R.string.diet_calories_advised, caloriesFormat.format(this.suggestedCalories - this.totalCalories));
        this.mTvAllCalories.setText(StringUtils.formatColor(this, totalCalories, R.color.public_primary_color, 3, totalCalories.length()));
        this.mTvSuggestCal.setText(StringUtils.formatColor(this, advisedCalories, R.color.public_primary_color, 6, advisedCalories.length()));
    }

}
