/*
 * Binds BalanceExtractActivity's @BindView fields to the views of its layout, and clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor searches any given root, looks up each field by id, and casts the view to the
 * field's declared type. Each of the sixteen ids must exist under that root as a view of the
 * matching class. unbind may run only once: it drops the stored target, then nulls each bound
 * field.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class BalanceExtractActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind knows which activity to clear; null means bindings were already cleared.
     */
    private BalanceExtractActivity target;

    @UiThread
    public BalanceExtractActivity_ViewBinding(BalanceExtractActivity target) {
        // The decor view is the root of the whole window, so this form works only after the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceExtractActivity_ViewBinding(BalanceExtractActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException with the given field description if
        // the id is missing or the view has a different class, so a layout change fails loudly
        // here.
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
        target.llSelectBank = Utils.findRequiredViewAsType(source, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
        target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", ForbidEmojiEditText.class);
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
        target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", ForbidEmojiEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivSelectContact = Utils.findRequiredViewAsType(source, R.id.iv_select_contact, "field 'ivSelectContact'", ImageView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ForbidEmojiEditText.class);
        target.cbxExtractAll = Utils.findRequiredViewAsType(source, R.id.cbx_extract_all, "field 'cbxExtractAll'", CheckBox.class);
        target.llExtractAll = Utils.findRequiredViewAsType(source, R.id.ll_extract_all, "field 'llExtractAll'", LinearLayout.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.svBalanceExt = Utils.findRequiredViewAsType(source, R.id.sv_balance_ext, "field 'svBalanceExt'", ScrollView.class);
        target.ivSuccessPic = Utils.findRequiredViewAsType(source, R.id.iv_success_pic, "field 'ivSuccessPic'", ImageView.class);
        target.ivSuccessLabel = Utils.findRequiredViewAsType(source, R.id.iv_success_label, "field 'ivSuccessLabel'", TextView.class);
        target.tvCallServiceLine = Utils.findRequiredViewAsType(source, R.id.tv_call_service_line, "field 'tvCallServiceLine'", TextView.class);
        target.rlApplySuccessPanal = Utils.findRequiredViewAsType(source, R.id.rl_apply_success_panal, "field 'rlApplySuccessPanal'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceExtractActivity target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected, but any later use of these fields on
        // the activity will see null.
        target.etBank = null;
        target.llSelectBank = null;
        target.etBankBranch = null;
        target.etCardId = null;
        target.etCardName = null;
        target.etPhone = null;
        target.ivSelectContact = null;
        target.etMoney = null;
        target.cbxExtractAll = null;
        target.llExtractAll = null;
        target.tvSubmit = null;
        target.svBalanceExt = null;
        target.ivSuccessPic = null;
        target.ivSuccessLabel = null;
        target.tvCallServiceLine = null;
        target.rlApplySuccessPanal = null;
    }
}
