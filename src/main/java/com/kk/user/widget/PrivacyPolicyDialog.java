/*
 * Privacy-policy consent dialog that blocks the user until they choose. It cannot be cancelled by
 * touching outside, and the back key is consumed. Agreeing saves a flag through SpUtil, and both
 * choices notify the AgreementListener and close the dialog. The link text contains two clickable
 * agreement titles built with spans. Each title opens a document URL that carries the app's
 * version code and version name as query parameters.
 */
package com.kk.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.kk.replace.R;
import com.kk.tool.util.AppUtils;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.SpUtil;
import com.kk.user.config.Constants;
import com.kk.user.presentation.login.view.AgreementListener;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    View contentView;

    private TextView messageText;
    private TextView linkText;
    private TextView agreeButton;
    private TextView refuseButton;

    /**
     * May be null. Taps still dismiss the dialog; only the callback is skipped.
     */
    private AgreementListener clickListener;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_policy, null);

        messageText = contentView.findViewById(R.id.message_text);
        // ScrollingMovementMethod makes a long message scroll inside its TextView.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        linkText = contentView.findViewById(R.id.link_text);
        agreeButton = contentView.findViewById(R.id.agree_button);
        refuseButton = contentView.findViewById(R.id.refuse_button);

        agreeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);

        setAgreementSpans(linkText);
        // LinkMovementMethod is required for the URLSpans set in setAgreementSpans to respond to
        // taps.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        setContentView(contentView);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is the screen width minus 30dp.
        params.width = DensityUtil.getScreenWidthpx(this.getContext()) -
                DensityUtil.dpTopx(getContext(), 30.0F);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Together with the key listener below, the only ways out are the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 屏蔽返回键
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true marks the back key as handled. Other keys return false and keep
                // their default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree_button:
                // The flag is saved before the callback runs, so a listener reading
                // Constants.agreementShowTag already sees true. Refusing saves nothing.
                SpUtil.put(Constants.agreementShowTag, true);
                if (clickListener != null) {
                    clickListener.clickAgree();
                }
                dismiss();
                break;
            case R.id.refuse_button:
                if (clickListener != null) {
                    clickListener.clickRefuse();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setClickListener(AgreementListener clickListener) {
        this.clickListener = clickListener;
    }

    public PrivacyPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * The span offsets are character indexes into line. 9 to 17 covers the first bracketed title,
     * brackets included (characters 9 through 16), and 18 to 26 covers the second one. Editing the
     * sentence means recomputing these offsets.
     */
    private void setAgreementSpans(TextView linkText) {
        String line = "请您仔细阅读并同意《星禾隐私协议》和《星禾服务协议》，如您同意，请先点击“同意并使用”开始接受我们的服务。";
        SpannableString spannableString = new SpannableString(line);
        spannableString.setSpan(new URLSpan("https://ts.example/kas/querydocs?type=register_protocol&build_code=" + AppUtils.getVersionCode(context) + "&version_code=" + AppUtils.getVersionName(context)), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span has the same range as its URL span, so each title is both tinted and
        // clickable.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.public_primary_color)), 9, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new URLSpan("https://ts.example/kas/querydocs?type=storefront_protocol&build_code=" + AppUtils.getVersionCode(context) + "&version_code=" + AppUtils.getVersionName(context)), 18, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.public_primary_color)), 18, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        linkText.setText(spannableString);
    }
}
