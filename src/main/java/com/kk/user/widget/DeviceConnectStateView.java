/*
 * Shows which body-worn Bluetooth units (the arm and the left and right knee, as the layout ids
 * and drawables name them) appear, and which state dot each one carries. init() reads the three
 * connection flags from the BleServiceManager singleton into stored visibility flags, then calls
 * checkViewState(). checkViewState() applies those flags to the three containers and picks a
 * connected or disconnected background for each image from the live connection state.
 * setConnecttingState() can then put connecting icons over that. Visibility stays as it was at the
 * last init() call, while the images follow the connection state on every refresh.
 */
package com.kk.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.kk.ble_service.BleServiceManager;
import com.kk.replace.R;

public class DeviceConnectStateView extends FrameLayout {
    // ^ 手臂 < 左腿 > 右腿
    private FrameLayout armLayout;//手臂
    private ImageView armImage;
    private FrameLayout leftLayout;//左腿
    private ImageView leftKneeImage;
    private ImageView rightKneeImage;
    private FrameLayout rightLayout;// 右腿
    /**
     * All three flags are false until init() runs, so calling checkViewState() before it hides all
     * three containers.
     */
    private boolean armVisible = false;
    private boolean leftVisible = false;
    private boolean rightVisible = false;

    public DeviceConnectStateView(Context context) {
        super(context);
        initViews();
    }

    public DeviceConnectStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DeviceConnectStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below can reach them; the layout must hold all six ids, or
        // later calls fail on null fields.
        LayoutInflater.from(getContext()).inflate(R.layout.device_connect_state_view, this, true);
        armLayout = findViewById(R.id.fl_arm);
        armImage = findViewById(R.id.iv_arm);
        leftLayout = findViewById(R.id.left_knee);
        leftKneeImage = findViewById(R.id.iv_left_knee);
        rightKneeImage = findViewById(R.id.iv_right_knee);
        rightLayout = findViewById(R.id.right_knee);

    }

    public void checkViewState() {
        // Visibility comes from the stored flags, but each image checks the live connection, so a
        // device that dropped after init() stays visible with its disconnect dot.
        armLayout.setVisibility(armVisible ? VISIBLE : GONE);
        leftLayout.setVisibility(leftVisible ? VISIBLE : GONE);
        rightLayout.setVisibility(rightVisible ? VISIBLE : GONE);
        if(BleServiceManager.get().isBondConnected()){
            armImage.setBackgroundResource(R.drawable.hand_on_dot);
        }else {
            armImage.setBackgroundResource(R.drawable.hand_disconnect_dot);
        }
        if(BleServiceManager.get().isLKneeConnected()){
            leftKneeImage.setBackgroundResource(R.drawable.left_knee_on_dot);
        }else {
            leftKneeImage.setBackgroundResource(R.drawable.left_knee_disconnect_dot);
        }
        if(BleServiceManager.get().isRKneeConnected()){
            rightKneeImage.setBackgroundResource(R.drawable.right_knee_on_dot);
        }else {
            rightKneeImage.setBackgroundResource(R.drawable.right_knee_disconnect_dot);
        }
    }

    /*
      * 根据连接状态初始化需要显示的设备（手臂、左右腿）
      * */
    public void init() {
        if (BleServiceManager.get().isBondConnected()) {
            armVisible = true;
        } else {
            armVisible = false;
        }
        if (BleServiceManager.get().isLKneeConnected()) {
            leftVisible = true;
        } else {
            leftVisible = false;
        }
        if (BleServiceManager.get().isRKneeConnected()) {
            rightVisible = true;
        } else {
            rightVisible = false;
        }
        checkViewState();
    }

    /**
     * Returns the flag stored by the last init(), not the current connection state.
     */
    public boolean ismArmIsVisible() {
        return armVisible;
    }

    public boolean ismLeftIsVisible() {
        return leftVisible;
    }

    public boolean ismRightIsVisible() {
        return rightVisible;
    }

    /**
     * Only the images of devices that are not connected now get the connecting icon; connected
     * images and container visibility stay as they are.
     */
    public void setConnecttingState() {
        if(!BleServiceManager.get().isBondConnected()){
            armImage.setBackgroundResource(R.drawable.dot_hand_connect_icon);
        }
        if(!BleServiceManager.get().isLKneeConnected()){
            leftKneeImage.setBackgroundResource(R.drawable.dot_left_knee_connect_icon);
        }
        if(!BleServiceManager.get().isRKneeConnected()){
            rightKneeImage.setBackgroundResource(R.drawable.dot_right_knee_connect_icon);
        }
    }

}
