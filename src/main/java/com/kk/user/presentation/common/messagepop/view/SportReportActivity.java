/*
 * Shows the exercise report for one class and lets the user rate the class. initData reads the
 * class id from the launching intent, sets up the tag grid and asks SportReportPresenter for the
 * report. getInfoSuccess fills the score views and, unless the class was already rated, builds one
 * star-rating row per question, kept in step with questionList. Submitting checks that every mark
 * is non-zero, turns the marks and the checked tag ids into JSON and posts them with coachId and
 * classesId. upLoadSuccess then locks the form, and the "view report" link fetches an H5 URL and
 * opens it in a web view.
 */
package com.kk.user.presentation.common.messagepop.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.messagepop.presenter.SportReportPresenter;
import com.kk.user.presentation.common.messagepop.model.ResponseSportReportEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.course.adapter.CommentTagAdapter;
import com.kk.user.presentation.course.online.model.CommentTagEntity;
import com.kk.user.presentation.me.model.CommentQuestionEntity;
import com.kk.user.presentation.me.model.SportReportUrlResponseEntity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.CircularImage;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动报告
 */

public class SportReportActivity extends BaseTitleActivity implements SportReportView {

    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.iv_avatar)
    CircularImage mIvAvatar;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_calories)
    TextView mTvCalories;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.iv_body)
    ImageView mIvBody;
    @BindView(R.id.tv_bad)
    TextView mTvBad;
    @BindView(R.id.tv_view_report)
    TextView mTvViewReport;
    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.gv_tag)
    NoScrollGridView mGvTag;
    @BindView(R.id.recommend_course_edit)
    EditText mRecommendCourseEdit;
    @BindView(R.id.recommend_course_submit_btn)
    Button mRecommendCourseSubmitBtn;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.ll_questions_panel)
    LinearLayout mLlQuestionsPanel;

    /**
     * Backing list handed to CommentTagAdapter when it is built; the report's tags reach the grid
     * through tagAdapter.setData.
     */
    private List<CommentTagEntity> tagList = new ArrayList<>();
    private CommentTagAdapter tagAdapter;
    /**
     * Stays 0 until a report arrives; it is sent with the comment.
     */
    private long coachId;
    /**
     * Comes first from the intent extra and is then replaced by the report's classes_id; the
     * detail and comment requests both use it.
     */
    private String classesId;
    /**
     * Holds one entry per rendered question, in row order, and a mark of 0 means unrated; it is
     * created in initData, so getInfoSuccess relies on initData having run first.
     */
    private List<CommentQuestionEntity> questionList;

    /**
     * The "classid" extra key must match the key read back in initData.
     */
    public static void startSportReportActivity(Activity activity,String classesId) {
        Intent intent = new Intent(activity, SportReportActivity.class);
        intent.putExtra("classid",classesId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_report;
    }

    @Override
    public void getInfoSuccess(ResponseSportReportEntity entity) {
        // A null report is ignored and leaves the screen unfilled.
        if (entity != null) {
            coachId = entity.coach_id;
            classesId = entity.classes_id;
            // The avatar comes from the stored user profile, not from the report.
            ImageLoader.loadSquareAvatar(this, UserProfileStore.getAvatarUrl(),
                    -1, mIvAvatar);
            ResponseSportReportEntity.ReportBean reportBean = entity.report;
            if (reportBean != null) {
                mTvScore.setText(reportBean.score);
                // ranking goes through String.valueOf so it is shown as text.
                mTvRank.setText(String.valueOf(entity.report.ranking));
                mTvCalories.setText(entity.report.calorie);
                mTvWeight.setText(entity.report.lost_weight);
                mTvBad.setText(entity.report.body);
            }
            if (entity.has_comment) {
                // With a comment already on record, the comment and tag sections are hidden and
                // the button becomes a read-only label.
                mLlComment.setVisibility(View.GONE);
                mLlTag.setVisibility(View.GONE);
                mRecommendCourseSubmitBtn.setText("已评价");
                mRecommendCourseSubmitBtn.setClickable(false);
            } else {
                if (entity.comment != null && entity.comment.size() > 0) {
                    int len = entity.comment.size();
                    for (int i = 0; i < len; i++) {
                        // The row is inflated without attaching it, so the margins built below
                        // apply when it is added at the end of the loop.
                        final View itemView = LayoutInflater.from(this).inflate(R.layout.item_single_raringbar, mLlQuestionsPanel, false);
                        RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) itemView.findViewById(R.id.q_title).getLayoutParams();
                        tvLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) itemView.findViewById(R.id.rating_bar).getLayoutParams();
                        rLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        RelativeLayout.LayoutParams llLp = (RelativeLayout.LayoutParams) itemView.findViewById(R.id.ll_comment_hints).getLayoutParams();
                        llLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // The tag is the row's index into questionList. For example, rating the
                        // third row with 4 stars sets questionList.get(2).mark to 4.
                        itemView.setTag(i);
                        final CommentQuestionEntity commentQuestionEntity = new CommentQuestionEntity();
                        commentQuestionEntity.question_id = entity.comment.get(i).question_id;
                        // 0 marks the question as unrated until its rating bar reports a change,
                        // and isAllRated blocks submission on it.
                        commentQuestionEntity.mark = 0;
                        questionList.add(commentQuestionEntity);
                        if (!TextUtils.isEmpty(entity.comment.get(i).question)) {
                            ((TextView) itemView.findViewById(R.id.q_title)).setText(entity.comment.get(i).question);
                        }
                        ((RatingBar) itemView.findViewById(R.id.rating_bar)).setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                            @Override
                            public void onRatingChange(int RatingCount) {
                                questionList.get((Integer) itemView.getTag()).mark = RatingCount;
                            }
                        });
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, DensityUtil.dpTopx(this, 10), 0, DensityUtil.dpTopx(this, 10));
                        // Every question row gets the same set of hint labels.
                        if (entity.hints != null && entity.hints.size() != 0) {
                            LinearLayout ll_comment = itemView.findViewById(R.id.ll_comment_hints);
                            for (int j = 0; j < entity.hints.size(); j++) {
                                TextView textView = new TextView(this);
                                textView.setText(entity.hints.get(j));
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextSize(10);
                                // A zero width with weight 1 splits the row equally, so five hints
                                // each take a fifth of the width.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.weight = 1;
                                textView.setLayoutParams(params);
                                ll_comment.addView(textView);
                            }
                            ll_comment.setVisibility(View.VISIBLE);
                        }
                        mLlQuestionsPanel.addView(itemView, layoutParams);
                    }
                }
                // Tags are loaded only for a class that is not yet rated.
                if (entity.tags != null) {
                    tagAdapter.setData(entity.tags);
                }
            }
        }
    }

    @Override
    protected PageLifecycle getPresenter() {
        // The presenter is built with this activity as its view, so its results come back through
        // the SportReportView callbacks.
        return new SportReportPresenter(this);
    }

    @Override
    public void getH5DetailSuccess(SportReportUrlResponseEntity entity) {
        // Passes the page URL and the share URL, each through CommonUtils.getRequest, together
        // with the share title and text.
        KKWebViewActivity.startSportReport(this, CommonUtils.getRequest(entity.app_h5),
                "sport_report", CommonUtils.getRequest(entity.share_h5),
                entity.share_title, entity.share_text, true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list must exist before the report request below, because getInfoSuccess appends to
        // it.
        questionList = new ArrayList<>();
        tagAdapter = new CommentTagAdapter(tagList, this);
        mGvTag.setAdapter(tagAdapter);

        if(getIntent()!=null){
            classesId = getIntent().getStringExtra("classid");
        }

        // Without a class id no request is made and the report views stay empty.
        if (!TextUtils.isEmpty(classesId)) {
            LoadingDialogUtils.showLoadingDialog(this, "正在获取报告信息...");
            ((SportReportPresenter) mPresenter).getReportInfo(classesId);
        }

        mRecommendCourseSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });

        mTvViewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // It uses the current classesId, which by now may be the one from the report.
                if (!TextUtils.isEmpty(classesId)) {
                    LoadingDialogUtils.showLoadingDialog(SportReportActivity.this, getString(R.string.text_sending));
                    ((SportReportPresenter) mPresenter).getReportDetail(classesId);
                }
            }
        });
    }

    @Override
    public void upLoadSuccess() {
        // Broadcasts event code 50 through the EventBus singleton before the form is locked.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(50));
        mGvTag.setVisibility(View.GONE);
        mRecommendCourseSubmitBtn.setText("已评价");
        mRecommendCourseSubmitBtn.setClickable(false);
        mRecommendCourseSubmitBtn.setBackgroundResource(R.drawable.shape_shoot_all_btn_default_bg);
        mLlComment.setVisibility(View.GONE);
        // Each question row has its rating bar turned off so that marks can no longer change after
        // posting.
        for (int i = 0; i < mLlQuestionsPanel.getChildCount(); i++) {
            RatingBar ratingBar = mLlQuestionsPanel.getChildAt(i).findViewById(R.id.rating_bar);
            ratingBar.setmClickable(false);
        }
    }

    /**
     * Shows a sending dialog and posts the trimmed comment text. An empty mark string is sent as
     * "[]" instead.
     */
    private void postComment(String mark, String tagStr) {
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.text_sending));
        if (!TextUtils.isEmpty(mark)) {
            ((SportReportPresenter) mPresenter).postCourseComment(coachId, classesId,
                    mRecommendCourseEdit.getText().toString().trim(), mark, tagStr);
        } else {
            ((SportReportPresenter) mPresenter).postCourseComment(coachId, classesId,
                    mRecommendCourseEdit.getText().toString().trim(), "[]", tagStr);
        }
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.text_sport_report));
    }

    /**
     * @return 是否全部题目已评价
     */
    private boolean isAllRated() {
        if (questionList == null) {
            return false;
        }
        for (CommentQuestionEntity entity : questionList) {
            if (entity != null && entity.mark == 0) {
                return false;
            }
        }
        return true;
    }

    private void submitEvaluation() {
        // The analytics event is logged on every tap, even when validation then fails.
        MobclickAgent.onEvent(this, "3D1_AttendClass_SportReportList_CourseEvaluation_PostReply");
        if (isAllRated()) {
            // Checked tag ids are sent as a JSON array, e.g. ids 3 and 7 become [3,7].
            Integer[] idArrays = tagAdapter.getCheckedID().toArray(new Integer[0]);
            String tagStr = JSON.toJSONString(idArrays);
            String mark = serializeMarks();
            if (!TextUtils.isEmpty(mark)) {
                postComment(mark, tagStr);
            } else {
                ToastUtil.showToast("数据错误，请稍后再试");
            }
        } else {
            ToastUtil.showToast("请对教练作出评价");
        }
    }

    /**
     * @return 此次测评的评分序列化
     */
    private String serializeMarks() {
        // Returns null if serialization throws; submitEvaluation then shows a data-error toast
        // instead of posting.
        String json = null;
        try {
            json = JSON.toJSONString(questionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("mark json:" + json);
        return json;
    }
}
