/*
 * Collects bank and payee details for withdrawing a balance, checks them, and passes them to
 * ExtractPresenter, which answers through onSubmitExtractOk or onGetDataError. The amount is not
 * typed by the user: it arrives as the "money" intent extra and is shown in etMoney. Two side
 * trips fill the form. Tapping the bank row opens BankListActivity, whose choice comes back as
 * EventBus event 30. Tapping the contact icon opens the system contact picker under request code
 * 100, and its result becomes a phone number. An accepted submit hides the form and shows the
 * success panel.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.me.presenter.ExtractPresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

import java.text.DecimalFormat;

public class BalanceExtractActivity extends BaseTitleActivity implements ExtractSubmitView {
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.et_bank_branch)
    ForbidEmojiEditText etBankBranch;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.et_card_name)
    ForbidEmojiEditText etCardName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_select_contact)
    ImageView ivSelectContact;
    @BindView(R.id.et_money)
    ForbidEmojiEditText etMoney;
    @BindView(R.id.cbx_extract_all)
    CheckBox cbxExtractAll;
    @BindView(R.id.ll_extract_all)
    LinearLayout llExtractAll;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.sv_balance_ext)
    ScrollView svBalanceExt;
    @BindView(R.id.iv_success_pic)
    ImageView ivSuccessPic;
    @BindView(R.id.iv_success_label)
    TextView ivSuccessLabel;
    @BindView(R.id.tv_call_service_line)
    TextView tvCallServiceLine;
    @BindView(R.id.rl_apply_success_panal)
    RelativeLayout rlApplySuccessPanal;

    /**
     * These five strings are written by validateInput and read by the submit call right after it,
     * so they hold current values only after a validation pass; money instead is set once in
     * initData.
     */
    private String cardName;
    private String cardId;
    private String phone;
    //提现金额
    private double money;
    //银行
    private String bankName;
    //支行
    private String bankBranch;


    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 100.0 is shown as "100" and 12.50
     * as "12.5".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.##");

    /**
     * One listener serves all three clickable views and branches on the view id.
     */
    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(@NonNull View v) {
            switch (v.getId()) {
                case R.id.iv_select_contact:
                    Intent getContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Request code 100 must match the check in onActivityResult, or the picked
                    // contact is ignored.
                    startActivityForResult(getContactIntent, 100);
                    break;
                case R.id.ll_select_bank:
                    // Started without a result request; the chosen bank returns through EventBus
                    // event 30, handled in onEventMain.
                    startActivity(new Intent(BalanceExtractActivity.this, BankListActivity.class));
                    break;
                case R.id.tv_submit:
                    // validateInput also copies the trimmed field values into the fields sent
                    // below, so it must run before submitExtract; the loading dialog appears only
                    // once all checks pass.
                    if (validateInput()) {
                        LoadingDialogUtils.showLoadingDialog(BalanceExtractActivity.this, getString(R.string.get_in));
                        ((ExtractPresenter) mPresenter).submitExtract(bankName, bankBranch, cardId, cardName, phone, money);
                    }
                    break;
            }
        }
    };

    @Override
    protected void findViews() {
        super.findViews();
        llSelectBank.setOnClickListener(clickListener);
        ivSelectContact.setOnClickListener(clickListener);
        tvSubmit.setOnClickListener(clickListener);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new ExtractPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.extract))
                .setLeftOnClickListener(new KKClickListener() {
                    @Override
                    protected void onKKClick(@NonNull View v) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_extract;
    }

    @Override
    protected void initData() {
        super.initData();
        money = getIntent().getDoubleExtra("money", 0);
        // A missing extra gives 0, which is formatted as "0".
        etMoney.setText(getString(R.string.extract_all, moneyFormat.format(money)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled pick returns a different result code, and then data
        // is not read.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            String person = getContactInfo(data.getData());
            // Depends on getContactInfo's "name-number" shape. The number is whatever follows the
            // last '-'.
            String phone = person.substring(person.lastIndexOf("-") + 1);
            etPhone.setText(StringUtils.filterUnNumber(phone));
        }
    }

    @Override
    public void onBackPressed() {
        // The title bar's back arrow and the system back key both come through here, so event 31
        // with true is sent whenever the screen is left this way.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(31, true));
        super.onBackPressed();
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);
        switch (eventMessage.code) {
            case 30:
                // Event 30 carries the bank name picked in BankListActivity; an empty payload
                // leaves the current text unchanged.
                if (!TextUtils.isEmpty((String) eventMessage.data)) {
                    etBank.setText((String) eventMessage.data);
                }
                break;
        }
    }

    @Override
    public void onGetDataError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * 确认提现
     */
    @Override
    public void onSubmitExtractOk(SubmitEntity submitEntity) {
        // The server's reason is toasted in both branches; only when submit is true is the form
        // swapped for the success panel.
        if (submitEntity.submit) {
            ToastUtil.showToast(submitEntity.reason);
            svBalanceExt.setVisibility(View.GONE);
            rlApplySuccessPanal.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast(submitEntity.reason);
        }
    }

    /**
     * 验证输入框
     */
    private boolean validateInput() {
        bankName = etBank.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showToast(getString(R.string.enter_bank_tip));
            return false;
        }
        bankBranch = etBankBranch.getText().toString().trim();
        if (TextUtils.isEmpty(bankBranch)) {
            ToastUtil.showToast(getString(R.string.enter_bank_branch_tip));
            return false;
        }
        // After trim a space cannot sit at index 0, so > 0 catches any inner space, e.g. "Main
        // Branch" is rejected; the same test is applied to card id, card name and phone.
        if (bankBranch.indexOf(" ") > 0) {
            ToastUtil.showToast(getString(R.string.enter_bank_branch_tip_1));
            return false;
        }
        cardId = etCardId.getText().toString().trim();
        if (TextUtils.isEmpty(cardId)) {
            ToastUtil.showToast(getString(R.string.enter_bank_card_id_tip));
            return false;
        }
        if (cardId.indexOf(" ") > 0) {
            ToastUtil.showToast(getString(R.string.enter_bank_card_id_tip_1));
            return false;
        }
        cardName = etCardName.getText().toString().trim();
        if (TextUtils.isEmpty(cardName)) {
            ToastUtil.showToast(getString(R.string.enter_bank_card_name_tip));
            return false;
        }
        if (cardName.indexOf(" ") > 0) {
            ToastUtil.showToast(getString(R.string.enter_bank_card_name_tip_1));
            return false;
        }
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.enter_bank_phone_tip));
            return false;
        }
        if (phone.indexOf(" ") > 0) {
            ToastUtil.showToast(getString(R.string.enter_bank_phone_tip_1));
            return false;
        }
        // Runs only after the empty and space checks, so checkPhoneNum sees a non-empty value with
        // no spaces.
        if (!InputValidator.checkPhoneNum(phone)) {
            ToastUtil.showToast(getString(R.string.enter_bank_phone_tip_2));
            return false;
        }
        return true;
    }

    private String getContactInfo(Uri contactData) {
        ContentResolver resolver = getContentResolver();
        // managedQuery ties the cursor to this activity's lifecycle, which is why only the phones
        // cursor below is closed by hand; moveToFirst assumes the picked contact URI yields a row.
        Cursor cursor = managedQuery(contactData, null, null, null, null);
        cursor.moveToFirst();
        //获取联系人姓名
        String cName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        //取得联系人ID
        String cId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
        //获取联系人手机号(有多个号码时取最后一个)
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + cId, null, null);
        String cPhoneNum = null;
        // Each row overwrites the last, so when a contact has several numbers the final row wins.
        for (; phones.moveToNext(); ) {
            cPhoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        phones.close();
        // Dashes are removed from the number so that onActivityResult can split on the last '-'.
        // With no phone row, cPhoneNum stays null and the result ends in "-null".
        return cName + "-" + (cPhoneNum == null ? null : cPhoneNum.replace("-", ""));
    }
}
