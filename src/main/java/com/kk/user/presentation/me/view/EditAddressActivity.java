/*
 * Lets the user edit the mailing address kept in UserProfileStore and submit it through
 * ProfilePresenter. initData copies the stored name, phone, province, city and detail address into
 * the form. Choosing a region opens SelectRegionActivity, and its pick comes back as an event that
 * replaces province and city. Save trims and checks the fields and sends the address, and a
 * successful upload dispatches an event and closes the screen.
 */
package com.kk.user.presentation.me.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.util.InputValidator;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.ProfilePresenter;
import com.kk.user.presentation.common.selectregion.SelectRegionActivity;
import com.kk.user.presentation.personal.view.AvatarUploadView;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ForbidEmojiEditText;
import com.kk.user.widget.KKAppBar;

public class EditAddressActivity extends BaseTitleActivity implements AvatarUploadView {

    @BindView(R.id.et_name)
    ForbidEmojiEditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_detail_address)
    ForbidEmojiEditText etDetailAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_region)
    RelativeLayout llRegion;

    /**
     * Cast from mPresenter at the end of initData; used only from the save click.
     */
    private ProfilePresenter presenter;
    private String receiverName;
    private String phone;
    private String regionText;
    private String detailAddress;
    /**
     * Region parts actually sent on save. They are set from the store and from region events,
     * never from the text in tvRegion.
     */
    private String province;
    private String city;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }


    @Override
    protected PageLifecycle getPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.edit_address));
    }

    @Override
    protected void initData() {
        super.initData();
        // Both clicks share one KKClickListener and are told apart by view id in onKKClick.
        tvSave.setOnClickListener(clickListener);
        llRegion.setOnClickListener(clickListener);
        receiverName = UserProfileStore.getMailName();
        phone = UserProfileStore.getMailTele();
        city = UserProfileStore.getMailCity();
        province = UserProfileStore.getMailProvince();
        detailAddress = UserProfileStore.getAddress();
        // The region label is province and city joined with no separator.
        regionText = province + city;
        etName.setText(receiverName);
        etPhone.setText(phone);
        tvRegion.setText(regionText);
        etDetailAddress.setText(detailAddress);
        presenter = (ProfilePresenter) mPresenter;
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.ll_region:
                    startActivity(new Intent(EditAddressActivity.this, SelectRegionActivity.class));
                    break;
                // Checks run in this order: name, phone present, phone format, region, detail
                // address. The first failure shows its toast and stops, so nothing is sent.
                // regionText is only tested for emptiness; the province and city fields are what
                // get submitted.
                case R.id.tv_save:
                    receiverName = etName.getText().toString().trim();
                    phone = etPhone.getText().toString().trim();
                    regionText = tvRegion.getText().toString().trim();
                    detailAddress = etDetailAddress.getText().toString().trim();
                    if (TextUtils.isEmpty(receiverName)) {
                        ToastUtil.showToast("收货人不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showToast("手机号不能为空");
                        return;
                    }
                    if (!InputValidator.checkPhoneNum(phone)) {
                        ToastUtil.showToast("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(regionText)) {
                        ToastUtil.showToast("所在地区不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(detailAddress)) {
                        ToastUtil.showToast("详细地址不能为空");
                        return;
                    }
                    presenter.updateMailAddress(receiverName, phone, province, city, detailAddress);
                    break;
            }
        }
    };

    @Override
    public void onEventMain(EventBus.EventMessage msg) {
        super.onEventMain(msg);
        int type = msg.type;
        // Event type 23 carries the picked region as "province|city". For "Guangdong|Shenzhen",
        // province becomes Guangdong, city becomes Shenzhen and the label shows GuangdongShenzhen.
        // The bar is escaped because split takes a regular expression.
        if (type == 23) {
            String localtion = (String) msg.data;
            if (!TextUtils.isEmpty(localtion)) {
                String[] strs = localtion.split("\\|");
                province = strs[0];
                city = strs[1];
                tvRegion.setText(province + city);
            }
        }
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void showLoadingDialog(int resId) {
        LoadingDialogUtils.showLoadingDialog(EditAddressActivity.this, getString(resId));
    }

    /**
     * Only success closes the screen. uploadFailed leaves the form open with its input for another
     * try.
     */
    @Override
    public void uploadSuccess() {
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(34));
        finish();
    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public void chechDeviceBindResult(boolean isBindDevice) {

    }

    @Override
    public void checkDeviceBindFail(String message) {

    }
}
