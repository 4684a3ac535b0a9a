/*
 * Builds the About screen, where the layout's rows share one click listener. It opens a document
 * page in the web view activity, starts the feedback screen, calls DensityUtil.sendEmail with the
 * configured address, or runs a confirm, then permission, then dial chain for the service line.
 * Update checks follow a similar chain: they ask for storage permission and only then create the
 * AppUpdater, which is kept for reuse and released when the activity is destroyed. The
 * PermissionHelper made in findViews serves both chains, and only clicks wired after its creation
 * reach them.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.AppUtils;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.callback.UiCallback;
import com.kk.user.event.AppUpdater;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.KKAppBar;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

public class AboutActivity extends BaseTitleActivity implements UiCallback {
    @BindView(R.id.tv_check_update)
    TextView tvCheckUpdate;

    @BindView(R.id.tv_company_introduction)
    TextView tvCompanyIntroduction;

    @BindView(R.id.tv_service_terms)
    TextView tvServiceTerms;

    @BindView(R.id.tv_privacy_protocol)
    TextView tvPrivacyProtocol;

    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_copyright)
    TextView tvCopyright;

    @BindView(R.id.tv_currenVersion)
    TextView tvCurrenVersion;

    @BindView(R.id.tv_feedback)
    TextView tv_feedback;

    /**
     * Null until the first update check that gets storage permission; later checks reuse it, and
     * onDestroy releases it only if it was created.
     */
    private AppUpdater updatePresenter;
    private PermissionHelper permissionRequester;

    public static void startActivity(Activity context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * First step of the dialing chain: it shows the service number in a confirm dialog, and only
     * the positive button moves on to the phone permission request, while cancel ends the chain.
     */
    private void call() {
        new ConfirmDialog(getString(R.string.about_service_phone_num), getString(R.string.service_phone_no), getString(android.R.string.ok), getString(android.R.string.cancel), true, new DialogClickListener() {
            @Override
            public void onPostiveClick(DialogInterface dialog, int which) {
                requestCallPermission();
            }
        }).show(getSupportFragmentManager(), "Dialog");
    }

    @Override
    protected void findViews() {
        super.findViews();

        // Created before any click listener is attached, because checkForUpdate and
        // requestCallPermission, reached only from those clicks, both use it.
        permissionRequester = new PermissionHelper(this);
        tvCheckUpdate.setOnClickListener(itemClickListener);
        tvCompanyIntroduction.setOnClickListener(itemClickListener);
        tvServiceTerms.setOnClickListener(itemClickListener);
        tvPrivacyProtocol.setOnClickListener(itemClickListener);
        tvServicePhone.setOnClickListener(itemClickListener);
        tvEmail.setOnClickListener(itemClickListener);
        tvCopyright.setOnClickListener(itemClickListener);
        tv_feedback.setOnClickListener(itemClickListener);
        // Joins version name and code with a dash before formatting into about_version, so a name
        // 2.1.0 with code 45 shows as 2.1.0-45.
        tvCurrenVersion.setText(getString(R.string.about_version, AppUtils.getVersionName(this) + "-" + AppUtils.getVersionCode(this)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.me_about));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The updater exists only if an update check ran with permission granted, hence the null
        // check before release.
        if (updatePresenter != null) {
            updatePresenter.release();
        }
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.showToast(toast);
    }

    private void dialServicePhone() {
        // Dials only when filtering the configured number leaves a non-empty string; otherwise the
        // tap does nothing.
        String number = StringUtils.filterUnNumber(getString(R.string.service_phone_no));
        if (!TextUtils.isEmpty(number)) {
            DensityUtil.callPhone(this, number);
        }
    }

    private void checkForUpdate() {
        // A denied storage permission ends silently: no updater is built and no toast is shown.
        permissionRequester.requestStorage().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isGranted) {
                if (isGranted) {
                    // Created once, so repeated taps on the update row reuse one AppUpdater.
                    if (updatePresenter == null) {
                        updatePresenter = new AppUpdater(AboutActivity.this);
                    }
                    updatePresenter.checkUpdate(AboutActivity.this);
                }
            }
        });
    }

    private void requestCallPermission() {
        // Last gate before dialing, reached only from the confirm dialog's positive button; a
        // denial stops without feedback.
        permissionRequester.requestPhone().launcher(new PermissionCallback() {
            @Override
            public void launch(boolean isGranted) {
                if (isGranted) {
                    dialServicePhone();
                }
            }
        });
    }

    /**
     * Instance field initializers run at construction, so this listener already exists when
     * findViews attaches it, even though it is declared further down.
     */
    private KKClickListener itemClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.tv_check_update:
                    checkForUpdate();
                    break;
                case R.id.tv_company_introduction:
                    // The three document rows differ only in the tag extra and the type value
                    // passed to CommonUtils.getRequest for querydocs; the web view receives both
                    // as extras.
                    intent = new Intent(AboutActivity.this, KKWebViewActivity.class);
                    intent.putExtra("tag", "company_introduction");
                    intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "company"));
                    startActivity(intent);
                    break;
                case R.id.tv_service_terms:
                    intent = new Intent(AboutActivity.this, KKWebViewActivity.class);
                    intent.putExtra("tag", "service_terms");
                    intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "service"));
                    startActivity(intent);
                    break;
                case R.id.tv_privacy_protocol:
                    intent = new Intent(AboutActivity.this, KKWebViewActivity.class);
                    intent.putExtra("tag", "privacy_protocol");
                    intent.putExtra("url", CommonUtils.getRequest("querydocs", "type", "privacy"));
                    startActivity(intent);
                    break;
                // Does not dial directly; it starts the confirm, then permission, then dial chain.
                case R.id.tv_service_phone:
                    call();
                    break;
                case R.id.tv_email:
                    DensityUtil.sendEmail(AboutActivity.this, getString(R.string.email));
                    break;
                case R.id.tv_feedback:
                    startActivity(new Intent(AboutActivity.this, FeedbackActivity.class));
                    break;
            }
        }
    };

    @Override
    public void updateResult(int result) {

    }
}
