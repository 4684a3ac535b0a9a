/*
 * A fragment dialog with a message and confirm and cancel buttons, created through newInstance and
 * given its handler through listener. The message is kept in a static field, so all instances
 * share it and a later newInstance call changes what earlier ones show; an empty argument keeps
 * the previous message. onCreateView inflates the layout, blocks dismissal by the back key or an
 * outside touch, and makes each button call the listener when one is set and then dismiss.
 * initData copies the message into the view only once the lazy-load flag is set.
 */
package com.kk.user.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.tool.util.KKClickListener;
import com.kk.user.R;

public class TwoButtonDialog extends LazyLoadFragment {

    private static String title;
    private TextView messageView = null;
    private TwoButtonListener listener = null;

    public interface TwoButtonListener {
        void doConfirm();
        void doCancel();
    }

    public static TwoButtonDialog newInstance(String title1) {
        if (!TextUtils.isEmpty(title1)) {
            title = title1;
        }
        return new TwoButtonDialog();
    }

    @Override
    protected void initData() {
        // Does nothing until loaded is set. messageView is also null before onCreateView.
        if (!loaded) {
            return;
        }
        if (messageView != null) {
            messageView.setText(title);
        }
    }

    /**
     * Returns this so that it can be chained after newInstance.
     */
    public TwoButtonDialog listener(TwoButtonListener listener) {
        setTwoButtonListener(listener);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_button_dialog, null, false);
        // getDialog is non-null only when the fragment is shown as a dialog, which this call
        // relies on.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
        // dismiss runs after the callback whether or not a listener is set.
        view.findViewById(R.id.fragment_dialog_confirm).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.doConfirm();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.fragment_dialog_cancel).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (listener != null) {
                    listener.doCancel();
                }
                dismiss();
            }
        });

        messageView = (TextView) view.findViewById(R.id.fragment_dialog_title);
        return view;
    }

    public void setTwoButtonListener(TwoButtonListener listener) {
        this.listener = listener;
    }
}
