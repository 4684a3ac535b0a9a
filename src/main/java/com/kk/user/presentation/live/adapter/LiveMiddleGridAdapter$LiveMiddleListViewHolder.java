/*
 * Holds the views of one withdrawal-style row: background image, icon, right-hand container,
 * title, value and action text. They are bound once from the item view in the constructor, so
 * later binds reuse the fields and do not look the views up again.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;

class LiveMiddleGridAdapter$LiveMiddleListViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.ll_root) ImageView mLlRoot;
  @BindView(R.id.iv_tixian) ImageView mIvTixian;
  @BindView(R.id.ll_right) LinearLayout mLlRight;
  @BindView(R.id.tv_tixian_title) TextView mTvTixianTitle;
  @BindView(R.id.tv_tixian_value) TextView mTvTixianValue;
  @BindView(R.id.tv_go) TextView mTvGo;

  public LiveMiddleGridAdapter$LiveMiddleListViewHolder(@NonNull View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
