/*
 * Connection-failure dialog offering two choices, go home or keep trying, reported through
 * ConnectListener. The layout is inflated once in either constructor. The window is sized to the
 * screen width minus 30dp and given a transparent background, so the layout's own shape shows.
 * Each button calls the listener and closes the dialog only when a listener is set. Without one,
 * taps do nothing and the dialog stays open.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;

public class ConnectFailDialog extends Dialog {

    private View contentView;
    private TextView goHomeButton;
    private TextView continueButton;

    public ConnectFailDialog(@NonNull Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_connect_failure, null);
        goHomeButton = contentView.findViewById(R.id.go_home_button);
        goHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.goHome();
                    dismiss();
                }
            }
        });
        continueButton = contentView.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.continueConnect();
                    dismiss();
                }
            }
        });
        setContentView(contentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, if dpTopx turns 30dp into 90px on a 1080px-wide screen, the dialog is 990px
        // wide.
        params.width = DensityUtil.getScreenWidthpx(this.getContext()) -
                DensityUtil.dpTopx(getContext(), 30.0F);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public ConnectFailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initView(context);
    }

    /**
     * The listener is read when a button is tapped, so setListener can be called any time before
     * the user taps.
     */
    private ConnectListener listener;

    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }

    public interface ConnectListener {
        void goHome();
        void continueConnect();
    }

}
