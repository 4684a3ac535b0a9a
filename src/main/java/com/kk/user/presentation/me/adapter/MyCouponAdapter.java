/*
 * Shows the user's coupons in a pull-to-refresh list, reading rows from the superclass list mList
 * instead of keeping its own. setData replaces or appends a page. onBindHolder fills the price,
 * name, content, tip lines and background image, then chooses between the active look and an
 * overlay stamp based on status. It also wires the item and giving clicks to the listener from
 * setOnItemClickListener. Status 1 is drawn as active, and any other status hides the giving
 * action and shows the overlay.
 */
package com.kk.user.presentation.me.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.user.presentation.me.model.ResponseCouponEntity;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyCouponAdapter extends PullToRefreshAdapter<MyCouponAdapter.CouponViewHolder> {
    private CouponClickListener clickListener ;

    public MyCouponAdapter(Context context, List list, KKPullToRefreshView kkPullToRefreshView) {
        super(context, list, kkPullToRefreshView);
        new SimpleDateFormat("yyyy年MM月dd日");
    }

    /**
     * A null couponList changes nothing, not even a redraw. With isRefresh true the rows are
     * replaced; otherwise they are appended.
     */
    public void setData(List<ResponseCouponEntity.MyCouponListEntity> couponList, boolean isRefresh) {

        if (couponList != null) {
            if (isRefresh) {
                mList.clear();
            }
            mList.addAll(couponList);
            this.notifyDataSetChanged();
        }

    }

    public void setOnItemClickListener(CouponClickListener listener){
        this.clickListener = listener ;
    }

    @Override
    protected void onBindHolder(CouponViewHolder holder, int position) {
        // The cast assumes every item in mList is a coupon entity, and position is used directly
        // as the index.
        ResponseCouponEntity.MyCouponListEntity couponEntity = (ResponseCouponEntity.MyCouponListEntity) mList.get(position);
        holder.mTvCouponContent.setText(couponEntity.getUsable_price_str());
        holder.mTvCouponName.setText(couponEntity.getTitle());
        holder.mTvCouponPrice.setText(couponEntity.getPrice_str());
        // The overlay is hidden and the giving action shown first, so a recycled holder starts
        // from the active look and only non-active statuses change it below.
        holder.mCouponOver.setVisibility(View.GONE);
        holder.mTvGiving.setVisibility(View.VISIBLE);

        // Tip rows are removed before new ones are added, so a rebind does not stack rows left
        // from an earlier coupon.
        holder.mTipLayout.removeAllViews();
        if (couponEntity.getCondition() != null && couponEntity.getCondition().size() != 0){
            // Each condition string becomes a centred TextView with an icon on its left, a 5dp top
            // margin and 5dp of icon padding. Its colour follows the same status rule as the name.
            for (int i = 0; i < couponEntity.getCondition().size(); i++) {
                TextView textView = new TextView(context);
                textView.setText(couponEntity.getCondition().get(i));
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,DensityUtil.dpTopx(context,5),0,0);
                Drawable dra = context.getResources().getDrawable(2131231375);
                // setCompoundDrawables needs explicit bounds, so the icon is given its minimum
                // size here.
                dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                textView.setCompoundDrawablePadding(DensityUtil.dpTopx(context,5));
                textView.setCompoundDrawables(dra, null, null, null);
                holder.mTipLayout.addView(textView,params);
                textView.setTextColor(couponEntity.getStatus() == 1 ? context.getResources().getColor(2131099690) : context.getResources().getColor(2131099724));
            }
        }
        // With no pic, the title layout keeps whatever background the recycled holder last had.
        if (!TextUtils.isEmpty(couponEntity.getPic()))
            ImageLoader.loadNormalView(context,couponEntity.getPic(),-1,holder.mTitleLayout);

        // Only a usable coupon gets an item click, and only if a listener is already set. The
        // check runs at bind time, so a listener set later takes effect only after the rows are
        // bound again.
        if (couponEntity.getUsable() != 0 && clickListener != null){

            holder.mRLItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemSelected(couponEntity);
                }
            });
        } else {
            // Clear a listener left over from a recycled holder
            holder.mRLItem.setOnClickListener(null);
        }

        // Status 2 and status 3 each get their own stamp image. Any other non-1 status shows the
        // overlay with whatever image it held before.
        if (couponEntity.getStatus() != 1){
            if (couponEntity.getStatus() == 2){
                holder.mCouponOver.setImageResource(2131231374);
            }else if (couponEntity.getStatus() == 3){
                holder.mCouponOver.setImageResource(2131231376);
            }
            holder.mCouponOver.setVisibility(View.VISIBLE);
            holder.mTvGiving.setVisibility(View.GONE);

        }

        // The giving click is set on every row, even when the action is hidden, and the listener
        // is checked at click time.
        holder.mTvGiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                    clickListener.onItemGivingClick(couponEntity);
            }
        });

        holder.mTvCouponName.setTextColor(couponEntity.getStatus() == 1 ? context.getResources().getColor(2131099690) : context.getResources().getColor(2131099724));

    }

    @Override
    protected CouponViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The row is inflated through the inherited inflater with no parent.
        View view = inflater.inflate(2131493283, null);
        return new CouponViewHolder(view);
    }

    public interface CouponClickListener{
        void onItemSelected(ResponseCouponEntity.MyCouponListEntity couponListEntity);

        void onItemGivingClick(ResponseCouponEntity.MyCouponListEntity couponListEntity);
    }


    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_coupon_price)
        TextView mTvCouponPrice;
        @BindView(R.id.tv_giving)
        TextView mTvGiving;
        @BindView(R.id.tv_coupon_content)
        TextView mTvCouponContent;
        @BindView(R.id.tv_coupon_name)
        TextView mTvCouponName;
        @BindView(R.id.title_layout)
        RelativeLayout mTitleLayout;
        @BindView(R.id.rl_item)
        RelativeLayout mRLItem;
        @BindView(R.id.coupon_over)
        ImageView mCouponOver;
        @BindView(R.id.tip_layout)
        LinearLayout mTipLayout;

        CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
