/*
 * Shows a list of BLE device entries as rows, each with a name line and a "MAC: " line, on top of
 * PullToRefreshAdapter, which calls onCreateHolder and onBindHolder. The constructor keeps its
 * list by reference. addData and clearAll change that list in place, then call
 * notifyDataSetChanged so every row is rebound. A row tap goes through the holder's
 * KKClickListener to the ItemClickListener set by setListener, which receives the row's position
 * in that list.
 */
package com.kk.user.presentation.equip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.ble_service.business.entity.BleDeviceEntity;
import com.kk.tool.util.KKClickListener;
import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class BleDeviceAdapter extends PullToRefreshAdapter<BleDeviceAdapter.BleDeviceHolder> {

    /**
     * Same object as the constructor's datas argument, so changes made here are visible to anyone
     * else holding that list.
     */
    private List<BleDeviceEntity> devices;
    private ItemClickListener listener;

    public BleDeviceAdapter(Context context, List datas, KKPullToRefreshView pullToRefreshView) {
        super(context, datas, pullToRefreshView);
        this.devices = datas;
    }

    /**
     * isNext false replaces the rows with list and true appends it. list must be non-null and hold
     * BleDeviceEntity items, or addAll or the cast in onBindHolder fails.
     */
    public void addData(List list, boolean isNext) {
        if (!isNext) {
            devices.clear();
        }

        devices.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        devices.clear();
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindHolder(BleDeviceHolder holder, int position) {
        // Stored so the click handler reports the position this holder was last bound to.
        holder.position = position;
        BleDeviceEntity bleDeviceEntity = devices.get(position);
        holder.nameView.setText(bleDeviceEntity.getName());
        holder.macView.setText("MAC: " + bleDeviceEntity.getMac());
    }

    @Override
    public BleDeviceHolder onCreateHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ble_device, null);
        return new BleDeviceHolder(root);
    }

    public class BleDeviceHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public int position;
        public TextView nameView, macView;

        public BleDeviceHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.id_tv_device_name_ble_device_adapter);
            macView = itemView.findViewById(R.id.id_tv_mac_ble_device_adapter);

            TextView cuTextView = itemView.findViewById(R.id.id_tv_cu_ble_device_adapter);
            itemView.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
