/*
 * Dialog with one re-select button. A tap calls ReSelectListener.reSelect and closes the dialog,
 * but only when a listener is set; without one the tap does nothing. Both constructors inflate the
 * same layout and size the window to the screen width minus 30dp, with a transparent background.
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

public class ReSelectDialog extends Dialog {

    View contentView;
    private TextView reSelectButton;

    public ReSelectDialog(@NonNull Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_re_select, null);
        reSelectButton = contentView.findViewById(R.id.re_select);
        reSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.reSelect();
                    dismiss();
                }
            }
        });
        setContentView(contentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidthpx(this.getContext()) -
                DensityUtil.dpTopx(getContext(), 30.0F);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public ReSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        initView(context);
    }

    /**
     * Read at tap time, so it can be set any time after construction.
     */
    private ReSelectListener listener;

    public void setListener(ReSelectListener listener) {
        this.listener = listener;
    }

    public interface ReSelectListener {
        void reSelect();
    }

}
