/*
 * Shows the user's weight summary (current, target, remaining, a progress ring) and two lists, and
 * launches pages to record a weight or set a target. findViews shows a loading dialog and asks
 * WeightInfoPresenter for data, which returns through onRefreshUI; the presenter can also call
 * onSetPhaseInitWeight or onShowSetTargetDialog to push the user to set a target. Recording uses
 * request code 100 and target setting 101; either result refetches the data, a recording whose
 * response has a hint offers a share dialog, and cancelling target setting with no stored target
 * closes this page.
 */
package com.kk.user.presentation.personal.view;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.StringUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.UserProfileStore;
import com.kk.user.profile.WeightInfoPresenter;
import com.kk.user.entity.courseplay.ResponseMarkWeightEntity;
import com.kk.user.entity.weight.WeightPeopleItemEntity;
import com.kk.user.entity.weight.WeightRankItemEntity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.personal.model.ResponseWeightInfoEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.CircleProgressBarView;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.CustomDialog;

import java.util.List;

public class WeightInfoActivity extends BaseTitleActivity implements WeightInfoView {

    @BindView(R.id.iv_record_weight)
    ImageView mIvRecordWeight;

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_setting_target)
    TextView mSettingTarget;

    @BindView(R.id.round_progress_bar)
    CircleProgressBarView mRoundProgressBar;

    @BindView(R.id.rank_title_rl)
    RelativeLayout mRankTitleRl;

    @BindView(R.id.wedo_title_rl)
    RelativeLayout mWeDoTitleRl;


    @BindView(R.id.tv_target_weight)
    TextView mTvTargetWeight;

    @BindView(R.id.tv_weight)
    TextView mTvWeight;

    @BindView(R.id.tv_distance_target)
    TextView mTvDistanceTarget;

    @BindView(R.id.tv_weight_text)
    TextView mTvWeightText;

    @BindView(R.id.tv_distance_target_text)
    TextView mTvDistanceTargetText;

    @BindView(R.id.tv_list1_title)
    TextView mTvList1Title;

    @BindView(R.id.tv_list1_discript)
    TextView mTvList1Discript;

    @BindView(R.id.tv_list2_title)
    TextView mTvList2Title;

    @BindView(R.id.layout_weDo)
    LinearLayout mLayoutWeDo;

    @BindView(R.id.layout_rank)
    LinearLayout mLayoutRank;

    /**
     * Cast from mPresenter in findViews; it only holds while getPresenter returns a
     * WeightInfoPresenter.
     */
    private WeightInfoPresenter weightPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_info;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.weight_manager));
    }

    @Override
    protected void findViews() {
        super.findViews();
        weightPresenter = (WeightInfoPresenter) mPresenter;
        mSettingTarget.setOnClickListener(clickListener);
        mIvRecordWeight.setOnClickListener(clickListener);

        // The load starts once views are bound and clicks wired, so onRefreshUI can write to the
        // bound views.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.alert_loading));
        weightPresenter.getWeightInfo();
    }


    @Override
    protected PageLifecycle getPresenter() {
        return new WeightInfoPresenter(this);
    }

    @Override
    public void onRefreshUI(ResponseWeightInfoEntity weightInfoEntity) {
        // A null or zero target counts as no target and gets the "set" label; any other value gets
        // the "reset" label and is copied to UserProfileStore when it differs from the stored one.
        if (weightInfoEntity.getTarget_weight() == null || Double.valueOf(weightInfoEntity.getTarget_weight()) == 0) {
            mSettingTarget.setText("设定目标");
        } else {
            mSettingTarget.setText("重设目标");
            if (!TextUtils.equals(weightInfoEntity.getTarget_weight(), UserProfileStore.getTargetWeight())) {
                UserProfileStore.setTargetWeight(weightInfoEntity.getTarget_weight());
            }
        }
        // Progress arrives as a fraction and the ring takes a percentage, e.g. "0.35" becomes 35.
        mRoundProgressBar.setProgress(Double.valueOf(weightInfoEntity.getProgress()) * 100);
        LogUtils.e(Double.valueOf(weightInfoEntity.getProgress()) * 100 + "ffffffffffffffffffffff");
        mTvWeight.setText(weightInfoEntity.getLast_weight());
        mTvTargetWeight.setText(weightInfoEntity.getTarget_weight());
        mTvDistanceTarget.setText(weightInfoEntity.getTo_lost_weight());
        mTvWeightText.setText(weightInfoEntity.getLast_weight_text());
        // MarkWeightActivity reads this stored weight to open its picker, so recording a weight
        // starts from the latest value shown here.
        UserProfileStore.setWeight(Float.parseFloat(weightInfoEntity.getLast_weight()));
        mTvDistanceTargetText.setText(weightInfoEntity.getTo_lost_weight_text());

        // Title rows and their lists are shown or hidden separately: a section with a title but no
        // item array keeps its title and hides its list.
        if (weightInfoEntity.getPeople() != null) {
            mWeDoTitleRl.setVisibility(View.VISIBLE);
            mTvList1Title.setText(weightInfoEntity.getPeople().getTitle());
            mTvList1Discript.setText(weightInfoEntity.getPeople().getTitle1());
        } else {
            mWeDoTitleRl.setVisibility(View.GONE);
        }

        if (weightInfoEntity.getRanking() == null) {
            mRankTitleRl.setVisibility(View.GONE);
        } else {
            mRankTitleRl.setVisibility(View.VISIBLE);
            mTvList2Title.setText(weightInfoEntity.getRanking().getTitle());
        }
        if (weightInfoEntity.getPeople() != null && weightInfoEntity.getPeople().getPeopleArray() != null) {
            showPeoples(weightInfoEntity.getPeople().getPeopleArray(), mLayoutWeDo);
        } else {
            mLayoutWeDo.setVisibility(View.GONE);
        }

        if (weightInfoEntity.getRanking() != null && weightInfoEntity.getRanking().getRankingArray() != null) {
            showRanks(weightInfoEntity.getRanking().getRankingArray(), mLayoutRank);
        } else {
            mLayoutRank.setVisibility(View.GONE);
        }


    }

    @Override
    public void onSetPhaseInitWeight() {
        openWeightSetting();
    }

    @Override
    public void onShowSetTargetDialog() {
        // Cancel also closes this page, since the summary is of little use without a target;
        // confirm opens target setting.
        final CustomDialog dialog = new CustomDialog(this, "尚未设置目标体重,给自己定个目标吧", "取消", "设置", 2);
        dialog.setClicklistener(new CustomDialog.ConfirmCancelListener() {
            @Override
            public void doCancel() {
                dialog.dismiss();
                WeightInfoActivity.this.finish();
            }

            @Override
            public void doConfirm() {
                openWeightSetting();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        // Back can dismiss the dialog but a touch outside cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Refetch happens on every successful recording, whether or not a share dialog
                    // follows.
                    weightPresenter.getWeightInfo();
                    // The share dialog appears only when the returned entity has a weight part
                    // with a non-empty hint.
                    if (data != null) {
                        ResponseMarkWeightEntity weightEntity = data.getParcelableExtra("mark_weight");
                        if (weightEntity != null && weightEntity.getWeight() != null
                                && !TextUtils.isEmpty(weightEntity.getWeight().getHint())) {
                            showShareDialog(weightEntity);
                        }
                    }
                    break;
                case 101:
                    weightPresenter.getWeightInfo();
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 101) {
                // Leaves this page only when no positive target is stored, e.g. a user who cancels
                // the first target setting; with a target already set, cancelling just returns
                // here.
                if (UserProfileStore.getTargetWeightValue() <= 0) {
                    WeightInfoActivity.this.finish();
                }

            }
        }
    }

    public void showPeoples(List<WeightPeopleItemEntity> people, LinearLayout layout) {
        if (layout == null) {
            return;
        }

        // Rows are cleared first so each refresh rebuilds the list instead of appending to it; an
        // empty list then hides the layout.
        layout.removeAllViews();

        if (people.size() <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < people.size(); i++) {
            // Inflated without a parent, so layout parameters from the row's root XML element are
            // not applied.
            LinearLayout wordPlanView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_item_image_text, null);
            TextView tvTitle = (TextView) wordPlanView.findViewById(R.id.tv_name);
            tvTitle.setText(people.get(i).getName());
            ImageView imageView = (ImageView) wordPlanView.findViewById(R.id.iv_course_head);
            ImageLoader.loadSquareAvatar(this, people.get(i).getAvtar(), -1, imageView);

            TextView tvTitle2 = (TextView) wordPlanView.findViewById(R.id.tv_course);
            String mContent = people.get(i).getText();
            LogUtils.e(mContent + "webContentwebContentwebContentwebContentwebContentwebContentwebContent");
            // A leading "0" is replaced by "1" and the rest kept, e.g. "0 here" becomes "1 here";
            // only the first character changes.
            if (mContent.startsWith("0")) {
                mContent = "1" + mContent.substring(1);
            }
            LogUtils.e(mContent + "mContentmContentmContentmContentmContentmContentmContentmContent");
            tvTitle2.setText(mContent);

            // Only items with an action become clickable; the tag stores the action, and the click
            // handler in this class opens MainActivity for any tapped row.
            if (people.get(i).getAction() != null) {
                tvTitle2.setTag(people.get(i).getAction());
                tvTitle2.setOnClickListener(clickListener);
            }
            // Text split on '%' with exactly three parts gets its middle part underlined in orange
            // via Html.fromHtml, e.g. "lost %3kg% so far" highlights "3kg"; any other count shows
            // plain text, replacing the text set above.
            String[] temp = mContent.split("%");

            if (temp.length == 3) {
                String text = temp[0] + "<font color=#EA5500 size=38px><u>" + temp[1] + "</u></font>" + temp[2];
                tvTitle2.setText(Html.fromHtml(text));
            } else {
                tvTitle2.setText(mContent);
            }
            layout.addView(wordPlanView);
        }
    }

    /**
     * Builds rank rows the same way as showPeoples, but without the leading-zero rewrite.
     */
    public void showRanks(List<WeightRankItemEntity> rankList, LinearLayout layout) {
        if (layout == null) {
            return;
        }

        layout.removeAllViews();

        if (rankList.size() <= 0) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        for (int i = 0; i < rankList.size(); i++) {
            LinearLayout wordPlanView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_item_image_text, null);
            TextView tvTitle = (TextView) wordPlanView.findViewById(R.id.tv_name);
            tvTitle.setText(rankList.get(i).getName());
            ImageView imageView = (ImageView) wordPlanView.findViewById(R.id.iv_course_head);
            ImageLoader.loadSquareAvatar(this, rankList.get(i).getAvtar(), -1, imageView);
            TextView tvTitle2 = (TextView) wordPlanView.findViewById(R.id.tv_course);
            tvTitle2.setText(rankList.get(i).getText());

            if (rankList.get(i).getAction() != null) {
                tvTitle2.setTag(rankList.get(i).getAction());
                tvTitle2.setOnClickListener(clickListener);
            }

            String[] temp = rankList.get(i).getText().split("%");

            if (temp.length == 3) {
                String text = temp[0] + "<font color=#EA5500 size=38px><u>" + temp[1] + "</u></font>" + temp[2];
                tvTitle2.setText(Html.fromHtml(text));
            } else {
                tvTitle2.setText(rankList.get(i).getText());
            }

            layout.addView(wordPlanView);
        }
    }

    private KKClickListener clickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            switch (v.getId()) {
                case R.id.setting_target: //启动设置体重页
                    openWeightSetting();
                    break;
                case R.id.iv_record_weight: //启动记录体重页
                    Intent intent = new Intent(WeightInfoActivity.this, MarkWeightActivity.class);
                    // Request code 100 is what onActivityResult uses to refetch and possibly offer
                    // sharing.
                    startActivityForResult(intent, 100);
                    break;
                case R.id.tv_course:  //列表条目文字点击
                    MainActivity.startMainActivity(WeightInfoActivity.this, true);
                    break;
            }
        }
    };

    /**
     * Request code 101 is what onActivityResult uses to refetch on success or to close this page
     * when cancelled without a target.
     */
    private void openWeightSetting() {
        Intent setTargetIntent = new Intent(WeightInfoActivity.this, DiaLogInformationActivity.class);
        startActivityForResult(setTargetIntent, 101);
    }

    private void showShareDialog(final ResponseMarkWeightEntity weightEntity) {
        // The hint is recoloured and enlarged by StringUtils; confirm passes the share title, text
        // and a URL built by CommonUtils.getRequest to CommonUtils.share2weixin, and cancel just
        // closes.
        CustomDialog dialog = new CustomDialog(this, StringUtils.ChangeColorAndBigSize(weightEntity.getWeight().getHint(), "#EA5500", 1), "低调返回", "分享朋友圈", 1);
        dialog.setClicklistener(new CustomDialog.ConfirmCancelListener() {
            @Override
            public void doConfirm() {
                CommonUtils.share2weixin(1, weightEntity.getWeight().getShare_title(),
                        weightEntity.getWeight().getShare_text(),
                        CommonUtils.getRequest(weightEntity.getWeight().getShare_url()), 1);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
