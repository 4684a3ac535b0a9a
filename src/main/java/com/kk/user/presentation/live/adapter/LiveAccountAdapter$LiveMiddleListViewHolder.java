/*
 * Holds the three text views of one row, tvContent, tvDealValue and tvTag, which ButterKnife.bind
 * looks up in the row view as soon as the holder is constructed.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;

class LiveAccountAdapter$LiveMiddleListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_deal_value)
    TextView tvDealValue;
    @BindView(R.id.tv_tag)
    TextView tvTag;

    public LiveAccountAdapter$LiveMiddleListViewHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
