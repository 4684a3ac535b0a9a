/*
 * Holds the four views of one coach evaluation row for a RecyclerView. The constructor only passes
 * itemView up, so the fields stay null until the companion binding class assigns them from the
 * views with the annotated ids.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.replace.R;

class CoachDetailAdapter$CoachDetailHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_evaluate_name)
  TextView mTvEvaluateName;
  @BindView(R.id.cb_like)
  CheckBox mCbLike;
  @BindView(R.id.tv_num)
  TextView mTvNum;
  @BindView(R.id.tv_day)
  TextView mTvDay;

  protected CoachDetailAdapter$CoachDetailHolder(View itemView) {
    super(itemView);
  }
}
