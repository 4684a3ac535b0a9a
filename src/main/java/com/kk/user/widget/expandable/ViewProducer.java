/*
 * Lets outside code supply the header and empty rows without subclassing the adapter.
 */
package com.kk.user.widget.expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 为 ExpandableAdapter 生成额外的一行（空视图、表头）：先由 onCreateViewHolder 创建，再由 onBindViewHolder 填充。
 */
public interface ViewProducer {

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Receives the holder built by onCreateViewHolder, so it can cast it back to that type.
     */
    void onBindViewHolder(RecyclerView.ViewHolder viewHolder);

    /**
     * 不需要额外字段的行直接用它包住视图
     */
    class DefaultViewHolder extends RecyclerView.ViewHolder {
        public DefaultViewHolder(View itemView) {
            super(itemView);
        }
    }
}
