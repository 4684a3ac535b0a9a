/*
 * Shows a weight-loss contest page and drives it through WeightGamePresenter callbacks. Loading
 * runs as a fixed chain: initData calls getRes, its success stores the page resources and calls
 * querySignUpState, and only that success draws the title, sign-up area, middle layout and top and
 * bottom images. Any failure reveals the net-error panel, and its refresh button resumes the chain
 * at the missing step. The middle layout reports user actions through WeightLoseActionListener:
 * signing up stores the returned termId, and changing a photo records the slot, opens a camera or
 * album chooser and uploads the chosen path with that termId.
 */
package com.kk.user.presentation.common.active.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.kk.media.MediaActivity;
import com.kk.media.PicturesActivity;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.callback.DialogClickListener;
import com.kk.user.event.EventBus;
import com.kk.user.entity.ShareEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameResEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameSignUpStateEntity;
import com.kk.user.presentation.common.active.model.ResponseWeightLoseGameUploadPicEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseResResEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseUploadPicResEntity;
import com.kk.user.presentation.common.active.widget.WeightLoseGameMiddleLayout;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.offline.view.CourseDetailActivity;
import com.kk.user.weightgame.presenter.WeightGamePresenter;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ConfirmDialog;
import com.kk.user.widget.DialogClickCallback;
import com.kk.user.widget.NormalDialog;

import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between callbacks: the loaded resources, the termId that uploads need, and which
 * photo slot is being replaced.
 */
public class WeightLoseGameActivity extends BaseTitleActivity implements WeightGameView, WeightLoseGameMiddleLayout.WeightLoseActionListener {

    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.ll_b)
    LinearLayout mLLBottom;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;
    @BindView(R.id.ll_net_error)
    LinearLayout mLlNetError;
    @BindView(R.id.middle_layout)
    WeightLoseGameMiddleLayout mMiddleLayout;
    @BindView(R.id.tv_sign_tip)
    TextView mTvSignTip;
    @BindView(R.id.tv_active_rule)
    TextView mTvActiveRule;
    @BindView(R.id.ll_sign_area)
    LinearLayout mLlSignArea;
    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;

    /**
     * Null until getRes succeeds with a payload; the refresh button and querySignUpStateSuccess
     * treat null as "the resource step must be redone".
     */
    private WeightLoseResResEntity weightLoseRes;//大赛活动接口响应
    /**
     * 1 is the before photo and 2 the after photo. It is set by changePic, then read when the
     * photo comes back and the upload starts.
     */
    public int picType;//要换的是哪一张

    /**
     * Kept apart from picType so the success callback fills the slot that was uploaded, even if
     * changePic runs again before the response arrives.
     */
    private int uploadPicType;

    private WeightGamePresenter presenter;
    /**
     * Stays null until a sign-up or a state query returns one, so an upload before that sends a
     * null termId.
     */
    private String termId;//大赛id，在报名成功或查询报名状态时接口返回

    /**
     * Built on first use by showPicChooser and reused for every later change.
     */
    private ConfirmDialog choiceDialog;
    private PermissionHelper permissionHelper;

    /**
     * Created in getTitleViewConfig and hidden until a state query finds share data; both failure
     * callbacks hide it again.
     */
    private ImageView shareIcon;//分享按钮

    /**
     * A plain launch with no extras; the page loads everything itself in initData.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WeightLoseGameActivity.class);
        context.startActivity(intent);
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {

            switch (v.getId()) {
                case R.id.tv_refresh:
                    // With no resources yet, the whole chain restarts at getRes, whose success
                    // triggers the state query; with resources already held, only the sign-up
                    // state is fetched again.
                    if (weightLoseRes == null) {
                        presenter.getRes();
                    } else {
                        presenter.querySignUpState();
                    }
                    break;
                case R.id.tv_active_rule:
                    // Taps are ignored until the resources carry a non-empty rule URL.
                    if (weightLoseRes != null && !TextUtils.isEmpty(weightLoseRes.activeRuleUrl))
                        KKWebViewActivity.startWebViewActivity(WeightLoseGameActivity.this, weightLoseRes.activeRuleUrl, "weight_lose_game");
                    break;

            }


        }
    };

    @Override
    protected void initData() {
        super.initData();

        mTvRefresh.setOnClickListener(clickListener);
        mTvActiveRule.setOnClickListener(clickListener);
        mMiddleLayout.setListener(this);

        // The cast expects mPresenter to be a WeightGamePresenter, the type that getPresenter
        // returns.
        presenter = (WeightGamePresenter) mPresenter;
        // Starts the load chain after the listeners are set, so taps during loading are already
        // handled.
        presenter.getRes();

        permissionHelper = new PermissionHelper(WeightLoseGameActivity.this);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_lose_game;
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Only events of type 12 are handled; their data is read as a list of photo paths, and the
        // first path is uploaded into the slot that picType holds.
        if (event.type == 12) {
            @SuppressWarnings("unchecked")
            List<String> photos = (List<String>) event.data;

            // A null or empty list leaves the page unchanged.
            if (photos != null && photos.size() > 0) {

                String path = photos.get(0);
                uploadPic(path);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // Request code 1 is the camera screen started from requestCameraPermission.
            switch (requestCode) {

                case 1://照相完成后返回的照片的路径
                    String path = data.getExtras().getString("path");
                    // An empty path uploads nothing.
                    if (!TextUtils.isEmpty(path)) {
                        uploadPic(path);
                    }
                    break;
            }

        } else if (resultCode == MediaActivity.RESULT_ERROR) {
            // On an error result, the "path" extra is shown as the dialog's message text instead
            // of being used as a file.
            String path = data.getStringExtra("path");
            showMessage(path);
        }
    }

    /**
     * A modal dialog whose single button only dismisses it.
     */
    private void showMessage(String message) {
        new AlertDialog.Builder(WeightLoseGameActivity.this)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void showLoading(String message) {
        // A null or empty message falls back to the default loading string.
        LoadingDialogUtils.showLoadingDialog(this, TextUtils.isEmpty(message) ? getString(R.string.loading) : message);
    }

    @Override
    public void getLoseWeightResSuccess(ResponseWeightLoseGameResEntity data) {
        // The resources are only stored here; the page is drawn once the sign-up state arrives.
        weightLoseRes = data.res;
        presenter.querySignUpState();
    }

    @Override
    public void getLoseWeightResFail(String errorMsg) {
        // A blank error text is replaced by the generic network error string.
        ToastUtil.showToast(TextUtils.isEmpty(errorMsg) ?
                getString(R.string.internet_error) : errorMsg);
        mLlNetError.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.GONE);
    }

    @Override
    public void querySignUpStateSuccess(ResponseWeightLoseGameSignUpStateEntity data) {

        // The resources response had no payload, so nothing can be drawn; the error panel stays
        // up, and refresh restarts at getRes.
        if (weightLoseRes == null) {
            mLlNetError.setVisibility(View.VISIBLE);
            return;
        }

        // The share button appears only when the resources include share data.
        if (weightLoseRes.share != null) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }

        // A null title or apply text becomes an empty string, so earlier text is cleared rather
        // than kept.
        mToolbar.setToolbarTitle(weightLoseRes.title == null ? "" : weightLoseRes.title);
        mLlSignArea.setVisibility(View.VISIBLE);
        mTvSignTip.setText(weightLoseRes.applyStr == null ? "" : weightLoseRes.applyStr);

        //用状态去改变弹力区布局
        WeightLoseSignUpResEntity weightLoseSignUpRes = data.res;
        // The title and sign-up area are already shown at this point; a missing state payload
        // still reveals the error panel and skips the middle layout and images.
        if (weightLoseSignUpRes == null) {
            mLlNetError.setVisibility(View.VISIBLE);
            return;
        }
        this.termId = weightLoseSignUpRes.termId;//报名后取该值给上传照片接口用

        mMiddleLayout.setData(weightLoseSignUpRes.status, weightLoseRes, weightLoseSignUpRes);

        //设置顶部和底部活动说明图
        ImageLoader.loadFullWidthImage(this, weightLoseRes.topPic, -1, mIvTop);

        // Cleared first because a refresh reruns this method; without it, the bottom images would
        // be appended again on every refresh.
        mLLBottom.removeAllViews();
        List<String> picList = weightLoseRes.bottomPics;
        LogUtils.e((picList == null ? 0 : picList.size()) + "---");
        if (picList != null) {

            // Adds one full-width ImageView per URL, in list order.
            for (String url : picList) {
                ImageView imageView = new ImageView(this);
                ImageLoader.loadFullWidthImage(this, url, -1, imageView);
                mLLBottom.addView(imageView);
            }
        }

        // The error panel is hidden only after every step above has succeeded.
        mLlNetError.setVisibility(View.GONE);
    }

    @Override
    public void querySignUpStateFail(String errorMsg) {
        ToastUtil.showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.internet_error) : errorMsg);
        // With resources held, a retry from the panel fetches only the state.
        mLlNetError.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.GONE);
    }

    /**
     * The new termId arrives in signUpSuccess; until then uploads use the previous value.
     */
    @Override
    public void goSignUp() {
        //点击参与后，上报接口，获取termID
        presenter.signUp();

    }

    @Override
    public void signUpSuccess(ResponseWeightLoseGameSignUpEntity data) {
        WeightLoseSignUpResEntity res = data.res;
        // A missing payload counts as a failed sign-up and leaves termId and the middle layout
        // unchanged.
        if (res == null) {
            ToastUtil.showToast(getString(R.string.sign_up_fail));
            return;
        }

        this.termId = res.termId;//报名后取该值给上传照片接口用
        mMiddleLayout.signUpSuccess(res);
    }


    @Override
    public void uploadGamePicSuccess(ResponseWeightLoseGameUploadPicEntity data) {

        WeightLoseUploadPicResEntity res = data.res;
        // An empty payload is ignored without a message, so the slot keeps its old picture.
        if (res == null) {
            return;
        }

        // The slot is the one recorded when the upload started.
        mMiddleLayout.setPic(res.headimgurl, uploadPicType);

    }

    @Override
    public void browsePhoto(String photoUrl) {
        // An empty URL does nothing; otherwise the browser opens with a one-item list.
        if (TextUtils.isEmpty(photoUrl)) return;
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photoUrl);
        PhotoBrowseActivity.startActivity(this, photos);
    }

    @Override
    public void changePic(int picType) {

        // Must be stored before the chooser opens, because the photo arrives later in onEventMain
        // or onActivityResult and uploadPic reads this field.
        this.picType = picType;
        showPicChooser();
    }

    /**
     * Uses the server's surplusCourseTip when it is present and non-empty, else a built-in text;
     * only the confirm button acts, and it leads to goBuyCourse.
     */
    @Override
    public void courseLess() {
        //课程不够，引导购课
        String msg = weightLoseRes != null && !TextUtils.isEmpty(weightLoseRes.surplusCourseTip) ?
                weightLoseRes.surplusCourseTip : "剩余课程不足12节，不能参与本次减肥大赛哦~\n立即去购课后再来报名吧。";

        NormalDialog.with(this)
                .setTitle("剩余课程不足")
                .setCancel("忍痛放弃")
                .setConfirm("立即购课")
                .setContent(msg)
                .setOnclickListener(new DialogClickCallback() {
                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        goBuyCourse();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void goBuyCourse() {
        //购买课程，跳转到课程详情
        CourseDetailActivity.startCourseDetailActivity(WeightLoseGameActivity.this, 1);

    }

    private void share() {
        // Does nothing until resources with share data have loaded.
        if (weightLoseRes != null && weightLoseRes.share != null) {
            ShareEntity share = weightLoseRes.share;
            CommonUtils.gotoShare(mRlParent, share.share_title, share.share_text, share.share_url, 11);
        }
    }

    private void showPicChooser() {
        if (choiceDialog == null) {
            choiceDialog = new ConfirmDialog(null, null, new String[]{getString(R.string.photograph), getString(R.string.pick_from_album)}, null, null, true, new DialogClickListener() {
                @Override
                public void onItemClick(DialogInterface dialog, int which) {
                    super.onItemClick(dialog, which);

                    // Item 0 takes a photo once camera and storage permission are granted; item 1
                    // opens the album picker, limited to one photo, with no camera entry and no
                    // GIFs.
                    switch (which) {
                        case 0:
                            requestCameraPermission();
                            break;
                        case 1:
                            PhotoPickerIntent intent = new PhotoPickerIntent(WeightLoseGameActivity.this);
                            intent.setPhotoCount(1);
                            intent.setShowCamera(false);
                            intent.setShowGif(false);
                            intent.putExtra("isSelectPicture", true);

                            // Started without a request code, so onActivityResult never receives
                            // this picker's result.
                            startActivity(intent);
                            break;

                    }
                }
            });
        }


        choiceDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void requestCameraPermission() {
        if (permissionHelper == null) permissionHelper = new PermissionHelper(this);
        // Only a granted result opens the camera screen, with request code 1 that onActivityResult
        // matches; a denial does nothing.
        permissionHelper.requestCameraStorage()
                .launcher(new PermissionCallback() {
                    @Override
                    public void launch(boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(WeightLoseGameActivity.this, PicturesActivity.class);
                            startActivityForResult(intent, 1);
                        }

                    }
                });
    }

    /**
     * Fills the before field for slot 1 or the after field for slot 2 and leaves the other null;
     * any other picType sends both as null. Example: picType 2 with path p sends (null, p,
     * termId).
     */
    private void uploadPic(String path) {

        String beforePic = null, afterPic = null;

        switch (picType) {
            case 1://上传的是减肥前照
                beforePic = path;
                break;
            case 2://上传的是减肥后照
                afterPic = path;
                break;
        }

        // Taken just before the request, so the result goes to this slot even if picType changes
        // meanwhile.
        uploadPicType = picType;
        presenter.upLoadGamePic(beforePic, afterPic, termId);

    }

    @Override
    protected PageLifecycle getPresenter() {
        // Builds the presenter with this activity as its view.
        return new WeightGamePresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        // Placed in the toolbar's right slot; it starts hidden and is shown only by
        // querySignUpStateSuccess when share data exists.
        shareIcon = new ImageView(this);
        shareIcon.setImageResource(R.drawable.ic_share_active_page);
        shareIcon.setVisibility(View.GONE);//一开始不显示分享按钮，查询到有数据后再显示
        shareIcon.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                share();
            }
        });

        // The title starts empty and is set when the sign-up state loads; the back arrow goes
        // through onBackPressed, so the presenter is destroyed on that path too.
        return buildDefaultConfig("")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setRightObject(new View[]{shareIcon});
    }

    @Override
    public void onBackPressed() {

        // Destroys the presenter before leaving; the check is needed because presenter is assigned
        // only in initData.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset make the layout cleanup run at most once.
        if (mMiddleLayout != null) {
            mMiddleLayout.onDestroy();
            mMiddleLayout = null;
        }
    }
}
