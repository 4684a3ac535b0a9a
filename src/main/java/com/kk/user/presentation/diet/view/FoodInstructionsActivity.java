/*
 * Shows one food's details for a food id passed in the intent. initData checks the id, shows a
 * loading dialog and asks the presenter. The presenter answers through onRefreshFoodInstructions,
 * which fills the picture, name, calories per unit, optional texts and a row of tag chips. Each
 * optional text and the tag row are hidden when there is nothing to show.
 */
package com.kk.user.presentation.diet.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.diet.presenter.FoodDetailPresenter;
import com.kk.user.presentation.diet.model.FoodDetailEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.KKAppBar;

/**
 * 食物详情：图片、名称、热量、标签、说明和营养成分。
 */
public class FoodInstructionsActivity extends BaseTitleActivity implements FoodInstructionsView {

    private ImageView mIvFoodPic;
    private TextView mTvFoodName;
    private TextView mTvFoodKcal;
    private TextView mTvFoodSymbol;
    private FlowLayout mFlFoodTags;
    private TextView mTvDescription;
    private TextView mTvNutrients;

    private FoodDetailPresenter presenter;

    /**
     * The id travels under the "food_id" extra, which initData reads back. No new-task flag is
     * added.
     */
    public static void startFoodInstructionsActivity(Context context, String foodId) {
        Intent intent = new Intent(context, FoodInstructionsActivity.class);
        intent.putExtra("food_id", foodId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_instructions;
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new FoodDetailPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.food_instructions_title));
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The cast holds because getPresenter builds a FoodDetailPresenter.
        presenter = (FoodDetailPresenter) mPresenter;
        mIvFoodPic = findViewById(R.id.iv_food_pic);
        mTvFoodName = findViewById(R.id.tv_food_name);
        mTvFoodKcal = findViewById(R.id.tv_food_kcal);
        mTvFoodSymbol = findViewById(R.id.tv_food_symbol);
        mFlFoodTags = findViewById(R.id.fl_food_tags);
        mTvDescription = findViewById(R.id.tv_food_description);
        mTvNutrients = findViewById(R.id.tv_food_nutrients);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing or empty id closes the screen before any request is made.
        String foodId = getIntent().getStringExtra("food_id");
        if (TextUtils.isEmpty(foodId)) {
            finish();
            return;
        }
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
        presenter.onGetFoodInstructions(foodId);
    }

    @Override
    public void onRefreshFoodInstructions(FoodDetailEntity food) {
        // A null result leaves the views as the layout set them.
        if (food == null) {
            return;
        }
        ImageLoader.loadNormalImage(this, food.getPictureUrl(), R.drawable.default_drawable, mIvFoodPic);
        mTvFoodName.setText(food.getName());
        // e.g. 116 kCal / 100 克
        String unit = TextUtils.isEmpty(food.getFoodUnit()) ? food.getUnit() : food.getFoodUnit();
        mTvFoodKcal.setText(getString(R.string.food_kcal_per_unit, String.valueOf(food.getKcal()),
                unit == null ? "" : unit));
        showText(mTvFoodSymbol, food.getSymbolText());
        showText(mTvDescription, food.getDescription());
        showText(mTvNutrients, food.getNutrientElements());

        // Clears the earlier chips so a second result does not append duplicates.
        mFlFoodTags.removeAllViews();
        // Tags win over tag info when both are set.
        String tags = TextUtils.isEmpty(food.getTags()) ? food.getTagInfo() : food.getTags();
        if (!TextUtils.isEmpty(tags)) {
            // Splits on an ASCII or a full-width comma. For "低脂, ,高蛋白" the pieces are "低脂", " "
            // and "高蛋白"; the blank piece is skipped and the others are trimmed.
            for (String tag : tags.split(",|，")) {
                if (TextUtils.isEmpty(tag.trim())) {
                    continue;
                }
                TextView tagView = new TextView(this);
                tagView.setText(tag.trim());
                tagView.setTextSize(12);
                // setPadding and setMargins take raw pixels, while setTextSize(12) is in sp.
                tagView.setPadding(16, 4, 16, 4);
                tagView.setTextColor(getResources().getColor(R.color.public_primary_color));
                // FlowLayout reads margin params from every child.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 6, 10, 6);
                mFlFoodTags.addView(tagView, lp);
            }
        }
        // Hidden when no non-blank tag survived the split.
        mFlFoodTags.setVisibility(mFlFoodTags.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the view for null or zero-length text. Whitespace-only text is still shown.
     */
    private static void showText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
