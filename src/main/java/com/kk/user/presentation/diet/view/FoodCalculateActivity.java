/*
 * Lets the user set a weight for one food on a custom number pad and see its calories, then stores
 * that weight and those calories for the food in DietCacheHelper.foodBriefMap. initData reads a
 * FoodBriefEntity from the intent, derives calories per unit from its kcal and base amount, and
 * fills in the name, tags and health hint. Each pad press goes to onKeypadInput, which edits the
 * weight text and recomputes the calorie text. tv_add later parses both texts back to floats and
 * writes them into the shared map. The first press replaces the preset weight; later presses edit
 * it.
 */
package com.kk.user.presentation.diet.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseActivity;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.DietCacheHelper;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.diet.adapter.NumberPadAdapter;
import com.kk.user.presentation.diet.model.FoodBriefEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.FlowLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 食物计算
 */
public class FoodCalculateActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ci_food_pic)
    ImageView mCiFoodPic;
    @BindView(R.id.tv_food_name)
    TextView mTvFoodName;
    @BindView(R.id.tv_food_calories)
    TextView mTvFoodCalories;
    @BindView(R.id.fl_tags)
    FlowLayout mFlTags;
    @BindView(R.id.rl_food_info)
    LinearLayout mRlFoodInfo;
    @BindView(R.id.tv_estimate_weight)
    TextView mTvEstimateWeight;
    @BindView(R.id.tv_suggest)
    TextView mTvSuggest;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_unit_type)
    TextView mTvUnitType;
    @BindView(R.id.tv_calories)
    TextView mTvCalories;
    @BindView(R.id.gridView)
    GridView mGridView;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;


    /**
     * Calories for one unit of weight. For example, kcal 52 with unit "100,g" gives 0.52, so a
     * weight of 150 shows 78.
     */
    private float kcalPerUnit;
    /**
     * US symbols keep a dot as the decimal sign, which Float.parseFloat needs when tv_add reads
     * the calorie text back. "#.#" also drops a trailing zero, so 78.0 shows as 78.
     */
    private DecimalFormat caloriesFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));
    private FoodBriefEntity foodBrief;
    /**
     * True until the first pad press takes effect. While true, a digit replaces the preset weight
     * instead of being appended.
     */
    private boolean awaitingFirstDigit = true;
    /**
     * Scratch buffer for one key press. It is rebuilt from the weight text on each press and set
     * back to null afterwards.
     */
    private StringBuffer weightInput;

    /**
     * 食材营养计算页面
     */
    public static void startFoodCalculateActivity(Activity activity, FoodBriefEntity foodBrief, boolean needCallBack){
        // With needCallBack the caller gets request code 100, and tv_add later answers with
        // RESULT_OK and is_add_new_req. Without it, no result reaches the caller.
        Intent intent = new Intent(activity,FoodCalculateActivity.class);
        intent.putExtra("bean", foodBrief);
        if (needCallBack) {
            activity.startActivityForResult(intent, 100);
        } else {
            activity.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_calculate_layout;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mTvEstimateWeight.setOnClickListener(this);
        mTvSuggest.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent()!=null){
            foodBrief = getIntent().getParcelableExtra("bean");
        }
        // The unit is expected as "amount,unitName". The amount divides kcal to give per-unit
        // calories, and the weight and calorie texts start at the food's own base amount and kcal.
        float kCal = Float.valueOf(foodBrief.getKcal());
        String[] split = foodBrief.getUnit().split(",");
        kcalPerUnit =  kCal/Float.parseFloat(split[0]);
        mTvWeight.setText(foodBrief.getUnit().split(",")[0]);
        mTvCalories.setText(String.valueOf(foodBrief.getKcal()));

        mGridView.setAdapter(new NumberPadAdapter(this));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onKeypadInput(position, view);
            }
        });

        if (!TextUtils.isEmpty(foodBrief.getName())){
            mTvFoodName.setText(foodBrief.getName());
        }
        // Header text joins kcal with the unit minus its comma, e.g. "52kCal/100g".
        String unit = foodBrief.getKcal()+"kCal/";
        unit += foodBrief.getUnit().replace(",","");
        mTvFoodCalories.setText(unit);
        String[] foodInfo ;
        foodInfo = foodBrief.getUnit().split(",");
        if (!TextUtils.isEmpty(foodInfo[1])){
            mTvUnitType.setText(foodInfo[1]);
        }
        ImageLoader.loadCircleImage(FoodCalculateActivity.this,foodBrief.getPic_url(), R.mipmap.default_default_icon,mCiFoodPic,false);
        // Each comma-separated tag becomes a labeled TextView in the flow layout. Margins, padding
        // and drawable padding are in pixels; the text size is in sp.
        if (!TextUtils.isEmpty(foodBrief.getTags())){
            String[] tags = foodBrief.getTags().split(",");
            for (String mTag : tags) {
                TextView textView = new TextView(this);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 2, 10, 2);
                Drawable drawable= getResources().getDrawable(R.mipmap.ic_food_label);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setGravity(Gravity.CENTER);
                textView.setCompoundDrawablePadding(8);
                textView.setTextSize(14);
                textView.setPadding(2, 2, 2, 2);
                textView.setText(mTag);
                mFlTags.addView(textView, lp);
            }
        }
        //健康建议
        if(!TextUtils.isEmpty(foodBrief.getSymbol_text())){
            mTvSuggest.setText(foodBrief.getSymbol_text());
            Drawable drawable = null;
            // Symbols 0, 10 and 20 each pick an icon and a text color. Any other value keeps the
            // default color and passes a null drawable, so no icon shows above the text.
            if (foodBrief.getSymbol() == 0) {
                //都正常
                drawable = getResources().getDrawable(R.mipmap.ic_all_normal);
                mTvSuggest.setTextColor(getResources().getColor(R.color.F2B600));
            } else if (foodBrief.getSymbol() == 10) {
                drawable = getResources().getDrawable(R.mipmap.ic_all_notice);
                mTvSuggest.setTextColor(getResources().getColor(R.color.F94D35));
            } else if (foodBrief.getSymbol() == 20) {
                drawable = getResources().getDrawable(R.mipmap.ic_may_notice);
                mTvSuggest.setTextColor(getResources().getColor(R.color.FF9400));
            }
            mTvSuggest.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_detail:
                FoodInstructionsActivity.startFoodInstructionsActivity(FoodCalculateActivity.this,foodBrief.getId());
                break;
            case R.id.tv_estimate_weight:
                KKWebViewActivity.startWebViewActivity(this, CommonUtils.getRequest("h5doc","doc","food_weight")
                        ,"food_weight_introduce");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_suggest:
                KKWebViewActivity.startWebViewActivity(this, CommonUtils.getRequest("h5doc","doc","food_hld")
                        ,"food_hld_introduce");
                break;

            case R.id.tv_add:
                // At most 20 foods fit in the shared map. From 20 on, adding is refused with a
                // dialog.
                if (DietCacheHelper.foodBriefMap.size()>19){
                    new ConfirmDialog(null, "已达可添加食物上限", "知道了", null,false, new DialogClickListener() {
                        @Override
                        public void onPostiveClick(DialogInterface dialog, int which) {
                        }
                    }).show(getSupportFragmentManager(), "Dialog");
                } else {
                    // A weight of 0 means nothing was entered, so adding is refused with a toast.
                    if (Float.parseFloat(mTvWeight.getText().toString()) > 0) {
                        if (DietCacheHelper.foodBriefMap != null) {
                            // Adding a food that is already in the box replaces its weight and
                            // calories rather than summing them. A new food is stored as this
                            // instance, with the extras set on it.
                            if (DietCacheHelper.foodBriefMap.containsKey(foodBrief.getId())) {
                                DietCacheHelper.foodBriefMap.get(foodBrief.getId()).setExtra_kcal(Float.parseFloat(mTvCalories.getText().toString()));
                                DietCacheHelper.foodBriefMap.get(foodBrief.getId()).setExtra_weight(Float.parseFloat(mTvWeight.getText().toString()));
                            } else {
                                foodBrief.setExtra_kcal(Float.parseFloat(mTvCalories.getText().toString()));
                                foodBrief.setExtra_weight(Float.parseFloat(mTvWeight.getText().toString()));
                                DietCacheHelper.foodBriefMap.put(foodBrief.getId(), foodBrief);
                            }
                        }
                        // The caller sees is_add_new_req only if it started this page for a
                        // result.
                        Intent intent = new Intent();
                        intent.putExtra("is_add_new_req", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.showToast("亲！请计算食物量");
                    }
                }
                break;

        }
    }


    /**
     * 响应用户点击键盘的操作
     *
     * @param keypadId   点击的键盘位置
     * @param buttonView 点击的键盘对应的view
     */
    private void onKeypadInput(final int keypadId, final View buttonView) {
        // Editing mode: keys below 11 carry their character in the button text and are appended.
        // Any other key deletes the last character.
        if (!awaitingFirstDigit) {
            String weightStr = mTvWeight.getText().toString();
            weightInput=new StringBuffer();
            weightInput.append(weightStr);
            if (keypadId < 11) {
                // A lone 0 is dropped so the next digit replaces it instead of forming "07".
                if (weightInput.toString().equals("0")) {
                    weightInput.deleteCharAt(0);
                }
                // A second dot is ignored and the weight stays as it was.
                if (weightInput.toString().contains(".")&& ((TextView) buttonView).getText().toString().equals(".")) {
                    weightInput = null;
                    return;
                }
                weightInput.append(((TextView) buttonView).getText().toString());
                // A lone dot is rejected. Together with the dropped lone 0, this means weights
                // below 1 cannot be typed.
                if (weightInput.toString().equals(".")) {
                    weightInput = null;
                    return;
                }
                // A press that would go past 999.9 is ignored; e.g. "999" plus "9" gives 9999 and
                // is dropped.
                if (Float.parseFloat(weightInput.toString()) > 999.9f) {
                    weightInput = null;
                    return;
                }
                // Accepts a non-zero first digit, at most three digits before an optional dot, and
                // at most one decimal. "12." and "12.5" pass; "12.55" fails, and the weight text
                // is left unchanged.
                Pattern pattern = Pattern.compile("^[1-9][0-9]{0,2}\\.{0,1}[0-9]{0,1}$");
                Matcher matcher = pattern.matcher(weightInput.toString());
                if (matcher.matches()) {
                    mTvWeight.setText(weightInput.toString());
                }
            } else {
                if (weightStr.length() != 0) {
                    mTvWeight.setText(weightStr.substring(0, weightStr.length() - 1));
                }
            }
            // Calories are recomputed from whatever the weight text now holds, and a trailing dot
            // such as "12." still parses as 12. If deleting empties the text, it is reset to "0"
            // with 0 calories.
            float calories = 0;
            String currentWeight = mTvWeight.getText().toString();
            if (currentWeight.length() > 0) {
                calories = Float.parseFloat(currentWeight) * kcalPerUnit;
            } else {
                mTvWeight.setText("0");
            }
            weightInput = null;
            mTvCalories.setText(caloriesFormat.format(calories));
            return;
        }
        // First press: "." or "0" is ignored and the mode does not change, so the preset weight
        // stays until a non-zero digit replaces it outright.
        if (awaitingFirstDigit && keypadId < 11) {
            String input = ((TextView) buttonView).getText().toString();
            if (input.equals(".") || input.equals("0")) {
                weightInput = null;
                return;
            }
            awaitingFirstDigit = false;
            mTvWeight.setText(input);
            this.mTvCalories.setText(this.caloriesFormat.format(Float.parseFloat(input) * this.kcalPerUnit));
            weightInput = null;
        } else if (awaitingFirstDigit && keypadId == 11) {
            String weight = mTvWeight.getText().toString();
            if (weight.length() != 0) {
                String w = weight.substring(0, weight.length() - 1);
                if (w.length() > 0) {
                    mTvWeight.setText(w);
                    mTvCalories.setText(caloriesFormat.format(Float.parseFloat(w) * kcalPerUnit));
                } else {
                    // an emptied weight shows as zero, like the editing branch above
                    mTvWeight.setText("0");
                    mTvCalories.setText(caloriesFormat.format(0));
                }
            }
            awaitingFirstDigit = false;
            weightInput = null;
        }
    }

}
