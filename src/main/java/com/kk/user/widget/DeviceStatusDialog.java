/*
 * Dialog that shows the connection state of three parts: arm, left knee and right knee. Each part
 * has one row and one status text, and the dialog also has retry and ignore buttons. Each
 * setXxxLayoutState call stores whether its part is in state 3, then recomputes the shared status
 * bar from all three flags, then updates that part's text and color or hides its row. setUiSate
 * controls only which rows are visible. The buttons forward to ConnectStateListener and never
 * close the dialog, so the caller must dismiss it.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;

public class DeviceStatusDialog extends Dialog {

    private View contentView;
    private TextView armStatusText;
    private TextView leftKneeStatusText;
    private TextView rightKneeStatusText;
    private TextView retryButton;
    private TextView ingoreButton;

    private RelativeLayout armLayout;
    private RelativeLayout leftKneeLayout;
    private RelativeLayout rightKneeLayout;
    private RelativeLayout statusLayout;

    /**
     * Each flag is true only while its part's last reported state was 3. The flags start false, so
     * the status bar's visibility is not set until the first state call.
     */
    private boolean armConnected = false;
    private boolean leftKneeConnected = false;
    private boolean rightKneeConnected = false;

    /**
     * Kept so the setters can look up color resources.
     */
    private Context context;

    public DeviceStatusDialog(@NonNull Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_device_status, null);
        bindViews(contentView);
        setContentView(contentView);

        // The width is the screen width minus 60dp, a wider margin than the other dialogs in this
        // package.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidthpx(this.getContext()) -
                DensityUtil.dpTopx(getContext(), 60.0F);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    public DeviceStatusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initView(context);
    }

    private ConnectStateListener listener;

    public void setListener(ConnectStateListener listener) {
        this.listener = listener;
    }

    public interface ConnectStateListener {
        void retry();
        void ingore();
    }

    /**
     * The left knee is bound to the ankle text and layout, the right knee to the waist ones, and
     * the arm to the wrist layout.
     */
    private void bindViews(View contentView) {
        armStatusText = contentView.findViewById(R.id.time_arm_status_text);
        leftKneeStatusText = contentView.findViewById(R.id.ankle_status_text);
        rightKneeStatusText = contentView.findViewById(R.id.waist_status_text);
        retryButton = contentView.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry and ignore only notify the listener and leave the dialog showing. With no
                // listener, taps do nothing.
                if (listener != null) {
                    listener.retry();
                }
            }
        });
        ingoreButton = contentView.findViewById(R.id.ingore_button);
        ingoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.ingore();
                }
            }
        });

        armLayout = contentView.findViewById(R.id.wrist_layout);
        leftKneeLayout = contentView.findViewById(R.id.ankle_layout);
        rightKneeLayout = contentView.findViewById(R.id.waist_layout);
        statusLayout = contentView.findViewById(R.id.status_layout);
    }

    //0 不显示，1连接中，2，已连接，3未连接
    public void setArmLayoutState(int state) {
        // The flag is updated before updateStatusLayout so the bar reflects this new state. For
        // example, if the arm is set to 3 and the left knee to 2, the arm flag is still true and
        // the bar stays visible.
        if (state == 3) {
            armConnected = true;
        } else {
            armConnected = false;
        }
        updateStatusLayout(state);
        switch (state) {
            case 0:
                // State 0 hides the row, but states 1 to 3 never make it visible again. Only
                // setUiSate brings a hidden row back.
                armLayout.setVisibility(View.GONE);
                break;
            case 1:
                armStatusText.setText("连接中");
                armStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_orange));
                break;
            case 2:
                armStatusText.setText("已连接");
                armStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_green));
                break;
            case 3:
                armStatusText.setText("未连接");
                armStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_red));
                break;
            // Any other value clears the flag and refreshes the bar but leaves the text and color
            // unchanged.
            default:
                break;
        }
    }

    public void setLeftKneeLayoutState(int state) {
        // Same pattern as the arm: the flag first, then the shared bar, then this row's text and
        // color.
        if (state == 3) {
            leftKneeConnected = true;
        } else {
            leftKneeConnected = false;
        }
        updateStatusLayout(state);

        switch (state) {
            case 0:
                leftKneeLayout.setVisibility(View.GONE);
                break;
            case 1:
                leftKneeStatusText.setText("连接中");
                leftKneeStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_orange));
                break;
            case 2:
                leftKneeStatusText.setText("已连接");
                leftKneeStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_green));
                break;
            case 3:
                leftKneeStatusText.setText("未连接");
                leftKneeStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_red));
                break;
            default:
                break;
        }

    }

    //0 不显示，1连接中，2，已连接，3未连接
    public void setRightKneeLayoutState(int state) {
        // Same pattern for the right knee row, which is bound to the waist views.
        if (state == 3) {
            rightKneeConnected = true;
        } else {
            rightKneeConnected = false;
        }
        updateStatusLayout(state);

        switch (state) {
            case 0:
                rightKneeLayout.setVisibility(View.GONE);
                break;
            case 1:
                rightKneeStatusText.setText("连接中");
                rightKneeStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_orange));
                break;
            case 2:
                rightKneeStatusText.setText("已连接");
                rightKneeStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_green));
                break;
            case 3:
                rightKneeStatusText.setText("未连接");
                rightKneeStatusText.setTextColor(context.getResources().getColor(R.color.device_status_color_red));
                break;
            default:
                break;
        }

    }

    /**
     * A nonzero state shows the row and 0 hides it. Text, colors, flags and the status bar are not
     * touched here.
     */
    public void setUiSate(int armState, int leftKneeState, int rightKneeState) {
        armLayout.setVisibility(armState == 0 ? View.GONE : View.VISIBLE);
        leftKneeLayout.setVisibility(leftKneeState == 0 ? View.GONE : View.VISIBLE);
        rightKneeLayout.setVisibility(rightKneeState == 0 ? View.GONE : View.VISIBLE);
    }

    // 任一设备处于未连接状态时显示状态栏
    private void updateStatusLayout(int state) {
        // The result depends only on the three flags, whatever state value is passed in.
        if (armConnected || leftKneeConnected || rightKneeConnected) {
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.GONE);
        }
    }

}
