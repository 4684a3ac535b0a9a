/*
 * Shows a block comparing two course products: the left column shows one price, type and unit for
 * the first product, and the right column builds one price row per type of the second. init
 * inflates the intro layout, binds the annotated fields to it and adds it as the only child, so
 * the fields are ready before either public method runs. setIntroducePrice fills both columns and
 * makes the block visible; setNoIntroducePrice hides it. Each text is set to an empty string when
 * its value is missing, so calling setIntroducePrice again never leaves text from an earlier
 * product.
 */
package com.kk.user.presentation.course.privately.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.user.presentation.course.privately.model.PrivateCourseConsumeEntity;
import com.kk.user.presentation.course.privately.model.PrivateCoursePriceEntity;

import java.util.List;

public class PrivateCourseIntroduceView extends LinearLayout {
    private Context mContext;
    /**
     * The inflated intro layout; it is both the search root for the bindings and the single child
     * of this view.
     */
    private View mView;

    @BindView(R.id.tv_introduce_left_title)
    TextView mTvIntroduceLeftTitle;
    @BindView(R.id.tv_introduce_right_title)
    TextView mTvIntroduceRightTitle;
    @BindView(R.id.tv_introduce_left_type)
    TextView mTvIntroduceLeftType;
    @BindView(R.id.tv_introduce_left_price)
    TextView mTvIntroduceLeftPrice;
    @BindView(R.id.tv_introduce_left_unit)
    TextView mTvIntroduceLeftUnit;
    @BindView(R.id.ll_introduce_right_price)
    LinearLayout mLlIntroduceRightPrice;
    @BindView(R.id.tv_introduce_left_des)
    TextView mTvIntroduceLeftDes;
    @BindView(R.id.tv_introduce_right_des)
    TextView mTvIntroduceRightDes;
    @BindView(R.id.ll_introduce)
    LinearLayout mLlIntroduce;


    public PrivateCourseIntroduceView(Context context) {
        super(context);
        init(context);
    }
    public PrivateCourseIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrivateCourseIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;

        // Inflating with a null parent skips the root's layout params, so addView below applies
        // this LinearLayout's default params to it.
        mView = View.inflate(mContext, R.layout.include_private_grade_introduce,null);
        // Fills every @BindView field by searching mView; it throws if any id is missing from the
        // layout.
        ButterKnife.bind(this,mView);
        addView(mView);

    }

    /**
     * Requires a list of at least two entries: index 0 feeds the left column and index 1 the
     * right, and a shorter list throws IndexOutOfBoundsException. Entries past index 1 are
     * ignored, and either entry may be null, which blanks its column.
     */
    public void setIntroducePrice(List<PrivateCourseConsumeEntity> courseProduct){
        // Undoes any earlier setNoIntroducePrice.
        mLlIntroduce.setVisibility(VISIBLE);
        PrivateCourseConsumeEntity mCourseProductLeft = courseProduct.get(0);
        PrivateCourseConsumeEntity mCourseProductRight = courseProduct.get(1);

        if (mCourseProductLeft!=null){
            if (!TextUtils.isEmpty(mCourseProductLeft.title)){
                mTvIntroduceLeftTitle.setText(mCourseProductLeft.title);
            } else {
                mTvIntroduceLeftTitle.setText("");
            }
            // Only the first type reaches the left column; with types [A, B], A's price, type and
            // unit are shown and B is dropped.
            PrivateCoursePriceEntity courseProductEntityLeft = (mCourseProductLeft.types!=null&&!mCourseProductLeft.types.isEmpty())
                    ? mCourseProductLeft.types.get(0) : null;
            if (courseProductEntityLeft!=null){
                if (!TextUtils.isEmpty(courseProductEntityLeft.price))
                    mTvIntroduceLeftPrice.setText(courseProductEntityLeft.price);
                else
                    mTvIntroduceLeftPrice.setText("");

                if (!TextUtils.isEmpty(courseProductEntityLeft.type))
                    mTvIntroduceLeftType.setText(courseProductEntityLeft.type);
                else
                    mTvIntroduceLeftType.setText("");

                if (!TextUtils.isEmpty(courseProductEntityLeft.unit))
                    mTvIntroduceLeftUnit.setText(courseProductEntityLeft.unit);
                else
                    mTvIntroduceLeftUnit.setText("");
            } else {
                // A missing or null first type blanks price, type and unit.
                mTvIntroduceLeftPrice.setText("");
                mTvIntroduceLeftType.setText("");
                mTvIntroduceLeftUnit.setText("");
            }
            if (!TextUtils.isEmpty(mCourseProductLeft.description)){
                mTvIntroduceLeftDes.setText(mCourseProductLeft.description);
            } else {
                mTvIntroduceLeftDes.setText("");
            }
        } else {
            mTvIntroduceLeftTitle.setText("");
            mTvIntroduceLeftPrice.setText("");
            mTvIntroduceLeftDes.setText("");
            mTvIntroduceLeftType.setText("");
            mTvIntroduceLeftUnit.setText("");
        }

        if (mCourseProductRight!=null){
            if (!TextUtils.isEmpty(mCourseProductRight.title)){
                mTvIntroduceRightTitle.setText(mCourseProductRight.title);
            } else {
                mTvIntroduceRightTitle.setText("");
            }

            // Old rows are removed first so repeated calls replace the rows instead of appending
            // to them.
            mLlIntroduceRightPrice.removeAllViews();
            if (mCourseProductRight.types!=null&&!mCourseProductRight.types.isEmpty()){
                for (int i = 0;i<mCourseProductRight.types.size();i++){
                    // One row per type, in list order: three types give three rows.
                    View view = View.inflate(mContext,R.layout.include_private_grade_item,null);
                    TextView mTvProductPrice = view.findViewById(R.id.tv_product_price);
                    TextView mTvProductType = view.findViewById(R.id.tv_product_type);
                    TextView mTvProductUnit = view.findViewById(R.id.tv_product_unit);

                    if (!TextUtils.isEmpty(mCourseProductRight.types.get(i).price))
                        mTvProductPrice.setText(mCourseProductRight.types.get(i).price);
                    else
                        mTvProductPrice.setText("");

                    if (!TextUtils.isEmpty(mCourseProductRight.types.get(i).type))
                        mTvProductType.setText(mCourseProductRight.types.get(i).type);
                    else
                        mTvProductType.setText("");

                    if (!TextUtils.isEmpty(mCourseProductRight.types.get(i).unit))
                        mTvProductUnit.setText(mCourseProductRight.types.get(i).unit);
                    else
                        mTvProductUnit.setText("");

                    mLlIntroduceRightPrice.addView(view);
                }
            }

            // An empty description clears the previous text.
            if (!TextUtils.isEmpty(mCourseProductRight.description)){
                mTvIntroduceRightDes.setText(mCourseProductRight.description);
            } else {
                mTvIntroduceRightDes.setText("");
            }

        } else {
            mTvIntroduceRightTitle.setText("");
            mTvIntroduceRightDes.setText("");
            // A null right product also drops the price rows from any earlier call.
            mLlIntroduceRightPrice.removeAllViews();
        }

    }
    public void setNoIntroducePrice(){
        // Only hides the block; texts and rows stay as set and reappear on the next
        // setIntroducePrice.
        mLlIntroduce.setVisibility(GONE);
    }

}
