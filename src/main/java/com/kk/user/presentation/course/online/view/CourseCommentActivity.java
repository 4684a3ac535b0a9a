/*
 * Runs the course rating page: it takes a class id from the launch intent, asks the presenter for
 * the comment form, and fills the page in onGetQuestionOk. That fill sets the summary card, builds
 * one rating row per question, sets the default text and loads the tag grid. questionList holds
 * one mark per row, and each row finds its entry through its view tag, which is the row's
 * position. On submit, every mark is checked before the mark JSON, checked tag ids, coach id,
 * class id and trimmed text go to the presenter. upLoadSuccess then closes the loading dialog,
 * dispatches event 50 and finishes.
 */
package com.kk.user.presentation.course.online.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.course.presenter.CourseCommentPresenter;
import com.kk.user.presentation.course.adapter.CommentTagAdapter;
import com.kk.user.presentation.course.online.model.CommentTagEntity;
import com.kk.user.presentation.course.online.model.ResponseCommentQuestionV2Entity;
import com.kk.user.presentation.me.model.CommentQuestionEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.RatingBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评价页
 */

public class CourseCommentActivity extends BaseTitleActivity implements CommentQuestionView{

    @BindView(R.id.recommend_course_iv)
    ImageView mRecommendCourseIv;
    @BindView(R.id.recommend_content_name)
    TextView mRecommendContentName;
    @BindView(R.id.recommend_content_time)
    TextView mRecommendContentTime;
    @BindView(R.id.recommend_content_cals)
    TextView mRecommendContentCals;
    @BindView(R.id.recommend_score_tv)
    TextView mRecommendScoreTv;
    @BindView(R.id.score_tv1)
    TextView mScoreTv1;
    @BindView(R.id.ll_questions_panel)
    LinearLayout mLlQuestionsPanel;
    @BindView(R.id.recommend_course_edit)
    EditText mRecommendCourseEdit;
    @BindView(R.id.recommend_course_anonymous_checkbox)
    CheckBox mRecommendCourseAnonymousCheckbox;
    @BindView(R.id.recommend_course_submit_btn)
    Button mRecommendCourseSubmitBtn;
    @BindView(R.id.root_view1)
    LinearLayout mRootView1;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.gv_tag)
    GridView mGvTag;

    /**
     * Read from the "class_id" extra; it becomes an empty string when extras exist but the key is
     * missing.
     */
    private String classId;
    /**
     * One entry per question, in the order the server sent them. It is created only when the
     * intent has extras, so it stays null on the error path.
     */
    private List<CommentQuestionEntity> questionList;
    /**
     * Set to true only when the form has at least one question. It decides whether submit checks
     * and sends the marks.
     */
    private boolean hasQuestions;
    /**
     * Parsed from the form response; it stays 0 if a submit happens before onGetQuestionOk runs.
     */
    private long coachId;
    private List<CommentTagEntity> tagList = new ArrayList<>();
    private CommentTagAdapter tagAdapter;

    /**
     * 评价页面
     */
    public static void startRecommendCourseActivity(Activity activity, String class_id) {
        // The extra key must match the "class_id" key that initData reads back.
        Intent intent = new Intent(activity, CourseCommentActivity.class);
        intent.putExtra("class_id", class_id);
        activity.startActivity(intent);
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new CourseCommentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_course;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_comment_course));
    }

    @Override
    public void initData() {
        super.initData();
        // finish() does not return, so the tag adapter below is still created on the error path.
        if (getIntent() != null && getIntent().getExtras() != null) {
            classId = getIntent().getExtras().getString("class_id", "");

            questionList = new ArrayList<>();
            // The cast matches the CourseCommentPresenter that getPresenter creates.
            CourseCommentPresenter courseCommentPresenter = (CourseCommentPresenter) mPresenter;
            // onGetQuestionOk is the view callback that builds the page from this form.
            courseCommentPresenter.getClasseSommentFormv2(classId);

            mRecommendCourseSubmitBtn.setOnClickListener(new KKClickListener() {
                @Override
                protected void onKKClick(View view) {
                    submitComment();
                }
            });
        } else {
            ToastUtil.showToast("数据错误，请稍后重试");
            finish();
        }

        tagAdapter = new CommentTagAdapter(tagList, this);
        mGvTag.setAdapter(tagAdapter);

    }

    /**
     * 提交评价
     */
    private void submitComment() {
        MobclickAgent.onEvent(CourseCommentActivity.this, "3D1_AttendClass_SportReportList_CourseEvaluation_PostReply");
        // With no questions, both marks and tags are skipped; postComment then sends "[]" for
        // marks and null for the tag ids.
        if (hasQuestions) {
            if (allQuestionsMarked()) {
                // Checked tag ids become a JSON array; for example, tags 3 and 7 give "[3,7]".
                String checkedIdJson = JSON.toJSONString(tagAdapter.getCheckedID().toArray(new Integer[0]));
                // A null result here means serialization failed, which leads to the error toast.
                String json = buildMarkJson();
                if (!TextUtils.isEmpty(json)) {
                    postComment(json,checkedIdJson);
                } else {
                    ToastUtil.showToast("数据错误，请稍后再试");
                }
            } else {
                ToastUtil.showToast("请对教练作出评价");
            }
        } else {
            postComment(null,null);
        }
    }

    /**
     * 打包所有评分项。
     */
    private String buildMarkJson() {
        // Stays null if fastjson throws, so the caller can tell that serialization failed.
        String json = null;
        try {
            json = JSON.toJSONString(questionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("mark json:" + json);
        return json;
    }

    /**
     * 上传评价。
     */
    private void postComment(String json,String checkedIdJson) {
        // The dialog stays open until upLoadSuccess closes it. A null or empty mark JSON is
        // replaced by "[]", so the presenter never receives null marks.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.label_upload));
        if (!TextUtils.isEmpty(json))
            ((CourseCommentPresenter) mPresenter).postCourseComment(
                    coachId, classId, mRecommendCourseEdit.getText().toString().trim(), json,checkedIdJson);
        else {
            ((CourseCommentPresenter) mPresenter).postCourseComment(
                    coachId, classId, mRecommendCourseEdit.getText().toString().trim(), "[]",checkedIdJson);
        }
    }

    @Override
    public void onGetQuestionOk(ResponseCommentQuestionV2Entity data) {
        // A coach id that is not numeric throws here, before any view is filled.
        coachId = Long.parseLong(data.getCoach_id());
        if(data.getReport() != null){
            if(!TextUtils.isEmpty(data.getReport().getAvatar())){
                ImageLoader.loadNormalImage(this, data.getReport().getAvatar(), -1, mRecommendCourseIv);
            }

            if(!TextUtils.isEmpty(data.getReport().getName())){
                mRecommendContentName.setText(data.getReport().getName());
            }
            if(!TextUtils.isEmpty(data.getReport().getClasses_time())){
                mRecommendContentTime.setText(data.getReport().getClasses_time());
            }
            if(!TextUtils.isEmpty(data.getReport().getCalorie())){
                mRecommendContentCals.setText(data.getReport().getCalorie());
            }
            // Unlike the other report fields, the score is set without an empty check.
            mRecommendScoreTv.setText(data.getReport().getScore());
        }

        //!= null 有评价
        if(data.getComment() != null && data.getComment().size()>0){
            hasQuestions = true;
            // Rows, questionList entries and view tags are all created in the same loop, so index
            // i means the same question in all three.
            int size = data.getComment().size();
            for (int i=0; i<size; i++) {
                //评分项
                View itemView = LayoutInflater.from(this).inflate(R.layout.view_question_rating_item, mLlQuestionsPanel, false);
                // The position tag lets the listener below find this row's entry in questionList.
                itemView.setTag(i);

                CommentQuestionEntity c = new CommentQuestionEntity();
                // The mark starts at the server default, so a question with a nonzero default
                // already passes allQuestionsMarked.
                c.question_id = Integer.parseInt(data.getComment().get(i).getQuestion_id());
                c.mark = data.getComment().get(i).getDefault_mark();
                questionList.add(c);

                if(!TextUtils.isEmpty(data.getComment().get(i).getQuestion())){
                    ((TextView)itemView.findViewById(R.id.tv_question)).setText(data.getComment().get(i).getQuestion());
                }

                ((RatingBar) itemView.findViewById(R.id.rating_bar)).setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(int mark) {
                        // For example, rating the third row 4 sets questionList.get(2).mark to 4.
                        questionList.get((Integer) itemView.getTag()).mark = mark;
                    }
                });

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 10dp top and bottom margins, converted to pixels for the current screen density.
                p.setMargins(0, DensityUtil.dpTopx(this,10), 0, DensityUtil.dpTopx(this,10));
                // The same hint list is added to every row. Each label has width 0 and weight 1,
                // so the labels share the row equally; five hints each take one fifth.
                List<String> hints = data.hints;
                if(hints != null && hints.size() != 0){
                    LinearLayout linearLayout = (LinearLayout)itemView.findViewById(R.id.lin_tip_item);
                    for(int k = 0; k < data.hints.size(); k++){
                        TextView tv = new TextView(this);
                        tv.setText(data.hints.get(k));
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(10.0f);
                        tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                        linearLayout.addView(tv);
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                }
                mLlQuestionsPanel.addView(itemView, p);
            }
        }

        if(!TextUtils.isEmpty(data.getDefault_comment())){
            mRecommendCourseEdit.setText(data.getDefault_comment());
            // Puts the cursor after the prefilled text, so typing continues from the end.
            mRecommendCourseEdit.setSelection(data.getDefault_comment().length());
        }

        if(data.getTags() != null){
            // The server tags replace the adapter's data; tagAdapter.getCheckedID later gives the
            // selected ids at submit.
            tagAdapter.setData(data.getTags());
        }
    }

    @Override
    public void upLoadSuccess() {
        LoadingDialogUtils.closeLoadingDialog();
        // Dispatches message 50 on the app EventBus before the page closes.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(50));
        finish();
    }

    /**
     * 验证所有评分项已被评分。
     */
    private boolean allQuestionsMarked() {
        // Returns false when the list is null. Null entries are skipped, any mark of 0 fails, and
        // an empty list passes; for example, marks [4, 0] give false.
        if (questionList != null) {
            for (CommentQuestionEntity c : questionList) {
                if (c != null && c.mark == 0)
                    return false;
            }
            return true;
        }
        return false;
    }

}
