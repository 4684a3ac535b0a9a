/*
 * A configurable dialog whose layout is picked by an integer type in onCreate, with an optional
 * title, message and button labels supplied through the constructors. The constructors only store
 * values. onCreate then inflates one of six layouts, fills the title view from titleText or else
 * spannedMessage, relabels the confirm and cancel buttons when texts are given, and routes both
 * button clicks to onClick, which forwards them to the ConfirmCancelListener. The listener must be
 * set with setClicklistener before either button can be pressed.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kk.user.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private String titleText;
    private String cancelText;
    private String confirmText;
    /**
     * Only values 1 to 6 select a layout in onCreate; the default of 1 picks the two-button
     * layout.
     */
    private int dialogType=1;
    private ConfirmCancelListener clickListener;
    private Spanned spannedMessage;
    private String message;

    public CustomDialog(Context context) {
        super(context);

    }

    public CustomDialog(Context context,int dialogType){
        super(context);
        this.dialogType = dialogType;
    }
    /**
     * The message is read only when dialogType is 4.
     */
    public CustomDialog(Context context,int dialogType,String message){
        super(context);
        this.dialogType = dialogType;
        this.message = message;
    }

    public CustomDialog(Context context, String titleText, String cancelText,
                        String confirmText,int dialogType) {
        super(context);
        LayoutInflater.from(context);
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.dialogType = dialogType;
    }

    /**
     * Used as the title only when no titleText is set, which is always the case with this
     * constructor.
     */
    public CustomDialog(Context context, Spanned spannedMessage, String cancelText,
                        String confirmText,int dialogType) {
        super(context);
        LayoutInflater.from(context);
        this.spannedMessage = spannedMessage;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.dialogType = dialogType;
    }

    /**
     * The listener is called without a check, so setClicklistener must have run before a click
     * arrives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.two_button_dialog_confirm:
                clickListener.doConfirm();
                break;
            case R.id.two_button_dialog_cancel:
                clickListener.doCancel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);

        // Each branch inflates a different layout. Whichever is chosen must contain the two button
        // ids used below.
        if(dialogType==1) {
            contentView = View.inflate(getContext(), R.layout.dialog_two_button_layout,null);
        }else if(dialogType ==2){
            contentView = View.inflate(getContext(), R.layout.dialog_permission_notice_tips_layout,null);
        }else if(dialogType ==3){
            contentView = View.inflate(getContext(), R.layout.dialog_two_two_button_layout,null);
        }else if(dialogType ==4){
            contentView = View.inflate(getContext(), R.layout.dialog_one_button_layout,null);
            // A null or empty message leaves the layout's own text in place.
            if(!TextUtils.isEmpty(message)){
                TextView  textView = (TextView) contentView.findViewById(R.id.one_button_dialog_title);
                textView.setText(message);
            }
        }else if(dialogType ==5){
            contentView = View.inflate(getContext(), R.layout.btn_red_layout,null);
        }else if(dialogType ==6){
            contentView = View.inflate(getContext(), R.layout.dialog_new_type_layout,null);
        }

        setContentView(contentView);
        // titleText takes precedence over spannedMessage. When both are empty, the title keeps the
        // text from the layout.
        if (!TextUtils.isEmpty(titleText)) {
            TextView title = (TextView) contentView.findViewById(R.id.two_button_dialog_title);
            title.setText(titleText);
        } else if (!TextUtils.isEmpty(spannedMessage)) {
            TextView title = (TextView) contentView.findViewById(R.id.two_button_dialog_title);
            title.setText(spannedMessage);
        }

        // Both buttons are used below without checks, so every selectable layout must hold these
        // ids as Button views.
        Button confirmButton = (Button) contentView.findViewById(R.id.two_button_dialog_confirm);
        Button cancelButton = (Button) contentView.findViewById(R.id.two_button_dialog_cancel);
        // Null or empty labels keep the layout's default button text.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setClicklistener(ConfirmCancelListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ConfirmCancelListener {
        void doConfirm();

        void doCancel();
    }

}
