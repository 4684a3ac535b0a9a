/*
 * Binds a list of Bluetooth devices into rows that show each device's name and MAC address inside
 * the pull-to-refresh list. The adapter keeps the caller's list object, so addData and clearAll
 * change that same list and then notify the view. Each holder remembers the index it was last
 * bound to and reports it on tap to an optional OnDeviceClickListener.
 */
package com.kk.user.presentation.equip.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.PullToRefreshAdapter;

import java.util.List;

public class BluetoothDeviceAdapter extends PullToRefreshAdapter<BluetoothDeviceAdapter.DeviceViewHolder> {

    private List<BluetoothDevice> devices;
    private OnDeviceClickListener listener;

    public BluetoothDeviceAdapter(Context context, List data, KKPullToRefreshView refreshView) {
        super(context, data, refreshView);
        // devices is the same list passed to the base class, so both see every change made here.
        this.devices = data;
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

        public TextView nameView;
        public TextView addressView;
        /**
         * Written on each bind, so a tap reports the index of the data this holder currently
         * shows.
         */
        public int position;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.nameView);
            addressView = (TextView) itemView.findViewById(R.id.addressView);
            TextView statusView = (TextView) itemView.findViewById(R.id.statusView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a tap is ignored.
            if (listener != null){
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

    public void addData(List data, boolean isRefresh){
        // With isRefresh false, the current devices are dropped first; with true, the new ones are
        // appended. Example: two devices plus a batch of one give one row when false and three
        // rows when true.
        if (!isRefresh){
            devices.clear();
        }
        devices.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll(){
        devices.clear();
        notifyDataSetChanged();
    }

    public void setListener(OnDeviceClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindHolder(DeviceViewHolder deviceViewHolder, int i) {
        // Recording the index here keeps the click handler in step when a holder is reused for
        // another row.
        deviceViewHolder.position = i;
        BluetoothDevice device = devices.get(i);
        deviceViewHolder.nameView.setText(device.getName());
        deviceViewHolder.addressView.setText("MAC: " + device.getAddress());
    }

    @Override
    public DeviceViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bluetooth_device, null);
        DeviceViewHolder holder = new DeviceViewHolder(view);
        return holder;
    }

    /**
     * Receives the bound index of the tapped row; the host looks the device up in its own list.
     */
    public interface OnDeviceClickListener{
        void onItemClick(int position);
    }
}
