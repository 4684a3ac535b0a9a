/*
 * A dialog with a title and two text buttons, built in the constructor from the dialog_action
 * layout and given a window width of the screen width less 30dp. Callers fill in the title and the
 * button labels through the setters and register a ButtonClickListener. Each button click is
 * forwarded to the listener's matching method when one is set; nothing in this class dismisses the
 * dialog on a click.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.kk.tool.util.DensityUtil;
import com.kk.user.R;

public class ActionDialog extends Dialog {
    private  ButtonClickListener listener;
    private TextView titleView;
    private TextView leftButtonView;
    private TextView rightButtonView;


    public ActionDialog(Context context) {
        super(context, R.style.dialog_two_button);
        initView(context);
    }

    /**
     * Appends rather than replaces, so calling this twice joins both titles after any text the
     * layout already holds.
     */
    public void addTitle(SpannableString title){
        titleView.append(title);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setLeftTxt(String leftTxt){
        leftButtonView.setText(leftTxt);
    }

    /**
     * With no listener set, or with null passed, button clicks do nothing.
     */
    public void  setOnItemClickListener(ButtonClickListener listener){
        this.listener = listener;
    }
    public interface ButtonClickListener{
        void leftBtton();
        void rightButton();
    }


    public void setRightTxt(String rightTxt){
        rightButtonView.setText(rightTxt);
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Runs from the constructor, before any setter can be called, because every setter uses the
     * views found here.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action, null);
        titleView = (TextView) view.findViewById(R.id.title);

        leftButtonView = (TextView) view.findViewById(R.id.action_dialog_left);
        leftButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                listener.leftBtton();
            }
        });
        rightButtonView = (TextView) view.findViewById(R.id.action_dialog_right);

        rightButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                listener.rightButton();
            }
        });
        setContentView(view);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        // The width is the screen width in pixels minus whatever dpTopx returns for 30dp; the
        // height keeps the window's existing value.
        localLayoutParams.width = DensityUtil.getScreenWidthpx(getContext())- DensityUtil.dpTopx(getContext(), 30.0f);
        getWindow().setAttributes(localLayoutParams);
    }

}
