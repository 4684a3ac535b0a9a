/*
 * A self-contained panel for the weight-loss challenge: it inflates its own layout and switches
 * between a sign-up/purchase card and a signed-up card with before and after photo slots. setData
 * chooses the card from a numeric state and fills the texts. setPic and signUpSuccess update the
 * photo slots later. User actions only reach the host through a WeightLoseActionListener given
 * with setListener. The state saved by setData decides what the confirm button does, and each
 * photo slot's tag decides whether a tap opens the photo or asks for a new one.
 */
package com.kk.user.presentation.common.active.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.event.UserProfileStore;
import com.kk.user.presentation.common.active.model.entity.WeightLoseResResEntity;
import com.kk.user.presentation.common.active.model.entity.WeightLoseSignUpResEntity;

public class WeightLoseGameMiddleLayout extends LinearLayout {

    @BindView(R.id.ll_can_join)
    LinearLayout mLlCanJoin;//可报名

    @BindView(R.id.iv_before_photo)
    ImageView mIvBeforePhoto;//上传前
    @BindView(R.id.iv_after_photo)
    ImageView mIvAfterPhoto;//上传后

    @BindView(R.id.ll_join_success)
    LinearLayout mLlJoinSuccess;//报名成功
    @BindView(R.id.iv_can_join)
    ImageView mIvCanJoin;
    @BindView(R.id.tv_top_title_left)
    TextView mTvTopTitleLeft;
    @BindView(R.id.tv_top_title_right)
    TextView mTvTopTitleRight;
    @BindView(R.id.tv_bottom_tip)
    TextView mTvBottomTip;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_join_success_tip)
    TextView mTvJoinSuccessTip;

    @BindView(R.id.iv_change_before_photo)
    ImageView mIvChangeBeforePhoto;
    @BindView(R.id.iv_change_after_photo)
    ImageView mIvChangeAfterPhoto;
    @BindView(R.id.rl_before_pic)
    RelativeLayout mRlBeforePic;
    @BindView(R.id.rl_after_pic)
    RelativeLayout mRlAfterPic;
    @BindView(R.id.tv_warm_tip)
    TextView mTvWarmTip;
    @BindView(R.id.tv_bottom_notice)
    TextView mTvBottomNotice;
    @BindView(R.id.ll_before_pic)
    LinearLayout mLlBeforePic;//上传前
    @BindView(R.id.ll_after_pic)
    LinearLayout mLlAfterPic;//上传后
    @BindView(R.id.iv_before_add)
    ImageView mIvBeforeAdd;
    @BindView(R.id.iv_after_add)
    ImageView mIvAfterAdd;

    /**
     * Kept so onDestroy can release the view references.
     */
    private Unbinder unbinder;

    private WeightLoseActionListener listener;
    /**
     * Last btn_state passed to setData. The confirm click reads it: 2 starts sign-up, 3 starts a
     * course purchase, and any other value does nothing.
     */
    private int state;

    public WeightLoseGameMiddleLayout(Context context) {
        this(context, null);
    }

    public WeightLoseGameMiddleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightLoseGameMiddleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // No parent is passed, so the root layout attributes in the XML are not applied; addView
        // then gives the child this LinearLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.sub_vu_weight_lose_game_middle, null);
        // Binding runs on the inflated view before it is attached, so every @BindView id must be
        // inside that layout.
        unbinder = ButterKnife.bind(this, view);
        this.addView(view);

        // Keeps both photo slots square, each side equal to the current width of the before-photo
        // column, and follows that width whenever the layout changes.
        mLlBeforePic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = mLlBeforePic.getWidth();
                // New params request another layout pass, so they are set only when the side changed.
                if (mRlBeforePic.getLayoutParams() != null && mRlBeforePic.getLayoutParams().width == width
                        && mRlAfterPic.getLayoutParams() != null && mRlAfterPic.getLayoutParams().height == width) {
                    return;
                }
                // LayoutParams here resolves to LinearLayout.LayoutParams, so a width of 300 gives
                // two 300 by 300 slots.
                mRlAfterPic.setLayoutParams(new LayoutParams(width, width));
                mRlBeforePic.setLayoutParams(new LayoutParams(width, width));
            }
        });

        // Every clickable child shares one listener, which tells them apart by view id.
        mTvConfirm.setOnClickListener(clickListener);
        mIvChangeAfterPhoto.setOnClickListener(clickListener);
        mIvChangeBeforePhoto.setOnClickListener(clickListener);
        mRlAfterPic.setOnClickListener(clickListener);
        mRlBeforePic.setOnClickListener(clickListener);
    }

    /**
     * Call once when the host goes away. Clearing the field stops a second call from unbinding
     * twice, which would throw.
     */
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * @param btn_state 1、6 已报名 2 可报名 3 可购课
     */
    public void setData(int btn_state, WeightLoseResResEntity entity, WeightLoseSignUpResEntity weightLoseSignUpResEntity) {
        // For states 2 and 3, entity and its apply or applyOver part must not be null, because
        // their fields are read without checks. State 1 keeps the photo slots editable, and state
        // 6 shows them read-only.
        state = btn_state;
        if (btn_state == 2) {//可报名
            mLlJoinSuccess.setVisibility(View.GONE);
            mLlCanJoin.setVisibility(View.VISIBLE);
            mIvCanJoin.setImageResource(R.drawable.st_weightlose_game_can_dont_join);
            setText(mTvTopTitleLeft, entity.apply.title);
            setText(mTvTopTitleRight, UserProfileStore.getName());
            mTvTopTitleRight.setTextColor(getResources().getColor(R.color.public_primary_color));
            setText(mTvBottomTip, entity.apply.subTitle);
            mTvConfirm.setText("立即报名");
        } else if (btn_state == 3) {//购买状态
            mLlJoinSuccess.setVisibility(View.GONE);
            mLlCanJoin.setVisibility(View.VISIBLE);
            mIvCanJoin.setImageResource(R.drawable.st_weightlose_game_not_join);
            setText(mTvTopTitleLeft, entity.applyOver.title);
            setText(mTvBottomTip, entity.applyOver.subTitle);
            mTvConfirm.setText("立即购课");

        } else if (btn_state == 1 || btn_state == 6) {//报名成功
            mLlJoinSuccess.setVisibility(View.VISIBLE);
            mLlCanJoin.setVisibility(View.GONE);
            showJoinSuccess(weightLoseSignUpResEntity, btn_state == 1);
        }
        // This block runs for every state, so the signed-up texts are filled even while the
        // sign-up card is showing.
        if (entity != null && entity.applied != null) {
            if (entity.applied.title != null) {
                if (entity.applied.title.contains("%%")) {
                    // Each "%%" becomes the user name wrapped in single percent signs, so "Hi %%
                    // !" with the name U gives "Hi %U% !". That text is then passed with the
                    // colour #EA5500 and 1 to StringUtils.ChangeColorAndBigSize.
                    String name = entity.applied.title.replace("%%", "%" + UserProfileStore.getName() + "%");
                    mTvJoinSuccessTip.setText(StringUtils.ChangeColorAndBigSize(name, "#EA5500", 1));
                } else {
                    mTvJoinSuccessTip.setText(entity.applied.title);
                }
            }
            mTvWarmTip.setText(entity.applied.appliedTip);
            mTvBottomNotice.setText(entity.applied.appliedMessage);
        }

    }

    public void setListener(WeightLoseActionListener listener) {
        this.listener = listener;
    }

    /**
     * @param type 1 上传前 2上传后
     */
    public void setPic(String path, int type) {
        // An empty or null path leaves the slot unchanged. Any type other than 1 or 2 is ignored.
        // A photo added this way always leaves the slot editable.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        switch (type) {
            case 1:
                updateBeforePic(path, true);
                break;
            case 2:
                updateAfterPic(path, true);
                break;
        }
    }

    /**
     * A null value is shown as an empty string.
     */
    public void setText(TextView textView, String value) {
        if (value == null) {
            value = "";
        }
        textView.setText(value);
    }


    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.iv_change_before_photo://更改上传前
                    if (listener != null) {
                        listener.changePic(1);
                    }
                    break;
                case R.id.iv_change_after_photo://更改上传后
                    if (listener != null) {
                        listener.changePic(2);
                    }
                    break;
                case R.id.rl_after_pic://上传后 未上传才去上传,反之 浏览图片
                    if (listener != null) {
                        // The tag holds the last photo path written by updateAfterPic. If the tag
                        // has a path, a tap opens the photo; if not, the tap asks for a new after
                        // photo.
                        if (mRlAfterPic.getTag() != null && !TextUtils.isEmpty(mRlAfterPic.getTag().toString())) {
                            listener.browsePhoto(mRlAfterPic.getTag().toString());
                        } else {
                            listener.changePic(2);
                        }
                    }
                    break;
                case R.id.rl_before_pic://上传前 未上传才去上传,反之 浏览图片
                    if (listener != null) {
                        if (mRlBeforePic.getTag() != null && !TextUtils.isEmpty(mRlBeforePic.getTag().toString())) {
                            listener.browsePhoto(mRlBeforePic.getTag().toString());
                        } else {
                            listener.changePic(1);
                        }
                    }
                    break;
                case R.id.tv_confirm://立即报名/立即购课
                    // Uses the state stored by setData, not the button text, so the text and the
                    // action stay in step only while setData is the only writer.
                    if (state == 2) {
                        if (listener != null) {
                            listener.goSignUp();
                        }
                    } else if (state == 3) {
                        if (listener != null) {
                            listener.goBuyCourse();
                        }
                    }
                    break;

            }
        }
    };

    /**
     * 报名结果
     */
    public void signUpSuccess(WeightLoseSignUpResEntity entity) {
        if (entity == null) return;
        // Only status 0 changes the layout; it switches to the signed-up card with editable slots.
        // Statuses not listed here, such as 2, do nothing.
        switch (entity.status) {
            case 0://报名成功
                ToastUtil.showToast("恭喜，报名成功");
                showJoinSuccess(entity, true);
                break;
            case 1://已经报名
                ToastUtil.showToast("已经报名");
                break;
            case 3://报名截止
                ToastUtil.showToast("报名时间已截止");
                break;
            case 4://课程数不足
                if (listener != null) {
                    listener.courseLess();
                }
                break;
            case 5://报名未开始
                ToastUtil.showToast("报名未开始，敬请期待~");
                break;
        }
    }

    /**
     * 显示报名成功界面
     */
    private void showJoinSuccess(WeightLoseSignUpResEntity entity, boolean needUpdate) {
        // With a null entity, nothing changes and the current card stays on screen.
        if (entity == null) return;
        mLlJoinSuccess.setVisibility(View.VISIBLE);
        mLlCanJoin.setVisibility(View.GONE);
        updateBeforePic(entity.beforePic, needUpdate);
        updateAfterPic(entity.afterPic, needUpdate);
    }

    /**
     * 刷新前图片
     */
    private void updateBeforePic(String absolutePath, boolean needUpdate) {
        // Read-only mode hides the add and change icons. The slot can be tapped only when a photo
        // exists, and the tap then opens that photo.
        if (!needUpdate) {//不需要更新
            mIvChangeBeforePhoto.setVisibility(View.GONE);
            mIvBeforeAdd.setVisibility(View.GONE);
            if (TextUtils.isEmpty(absolutePath)) {
                mRlBeforePic.setEnabled(false);
            } else {//有图片允许预览
                mRlBeforePic.setEnabled(true);
                mRlBeforePic.setTag(absolutePath);
            }
        } else {
            mIvBeforeAdd.setVisibility(View.VISIBLE);
            mIvChangeBeforePhoto.setVisibility(View.VISIBLE);
        }

        // In both modes the change icon is hidden when there is no photo. For example, an editable
        // empty slot shows only the add icon, and a tap on it asks for a photo through
        // changePic(1).
        if (TextUtils.isEmpty(absolutePath)) {
            mIvChangeBeforePhoto.setVisibility(View.GONE);
        } else {
            mRlBeforePic.setTag(absolutePath);
            ImageLoader.loadCenterCrop(getContext(), absolutePath, -1, mIvBeforePhoto);
        }
    }

    /**
     * 刷新后图片
     */
    private void updateAfterPic(String absolutePath, boolean needUpdate) {
        // Same steps as updateBeforePic, applied to the after-photo views.
        if (!needUpdate) {//不需要更新
            mIvChangeAfterPhoto.setVisibility(View.GONE);
            mIvAfterAdd.setVisibility(View.GONE);
            if (TextUtils.isEmpty(absolutePath)) {
                mRlAfterPic.setEnabled(false);
            } else {//有图片允许预览
                mRlAfterPic.setEnabled(true);
                mRlAfterPic.setTag(absolutePath);
            }
        } else {
            mIvAfterAdd.setVisibility(View.VISIBLE);
            mIvChangeAfterPhoto.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(absolutePath)) {
            mIvChangeAfterPhoto.setVisibility(View.GONE);
        } else {
            mRlAfterPic.setTag(absolutePath);
            ImageLoader.loadCenterCrop(getContext(), absolutePath, -1, mIvAfterPhoto);
        }
    }

    /**
     * Callbacks to the host: changePic carries slot 1 or 2, and browsePhoto carries the path
     * stored in the tapped slot's tag.
     */
    public interface WeightLoseActionListener {
        void changePic(int type);//type 1 上传前 2上传后

        void goSignUp();

        void goBuyCourse();

        void browsePhoto(String absolutePath);

        void courseLess();
    }
}
