/*
 * Holds the coach avatar, coach name and parent layout of one gym detail row. The constructor
 * fills them through ButterKnife.bind from the views with the annotated ids.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.replace.R;

public class GymDetailAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_coach_avatar)
    ImageView mIvCoachAvatar;
    @BindView(R.id.tv_coach_name)
    TextView mTvCoachName;
    @BindView(R.id.ll_coach_parent)
    LinearLayout mLLParent;

    public GymDetailAdapter$ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
