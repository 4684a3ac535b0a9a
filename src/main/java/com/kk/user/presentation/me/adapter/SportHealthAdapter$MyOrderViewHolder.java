/*
 * Holds the views of one course order row: name, price, picture, buy time, section and the root
 * layout.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.replace.R;

class SportHealthAdapter$MyOrderViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_mosiac_title)
  TextView tvCourseName;
  @BindView(R.id.tv_mosiac_price)
  TextView tvCoursePrice;
  @BindView(R.id.iv_sport_course_pic)
  ImageView ivCoursePic;
  @BindView(R.id.tv_sport_course_buy_time)
  TextView tvBuyTime;
  @BindView(R.id.tv_sport_course_section)
  TextView tvCourseSection;
  @BindView(R.id.ll_root)
  LinearLayout llRoot;


  /**
   * The constructor binds nothing, so the fields stay null until a
   * SportHealthAdapter$MyOrderViewHolder_ViewBinding is created for this holder.
   */
  protected SportHealthAdapter$MyOrderViewHolder(View itemView) {
    super(itemView);
  }
}
