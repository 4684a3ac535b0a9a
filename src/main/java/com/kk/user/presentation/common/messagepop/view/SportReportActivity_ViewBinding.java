/*
 * Links each view field of SportReportActivity to its view in the layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root; the two-argument one
 * looks up every field by id inside the given root and casts it. unbind drops the target and nulls
 * every field, and a second call throws.
 */
package com.kk.user.presentation.common.messagepop.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CircularImage;
import com.kk.user.widget.NoScrollGridView;

/**
 * 运动报告
 */
public class SportReportActivity_ViewBinding implements Unbinder {

    /**
     * It is null once unbind has run, and unbind uses that as the sign the bindings are already
     * cleared.
     */
    private SportReportActivity target;

    @UiThread
    public SportReportActivity_ViewBinding(SportReportActivity target) {
        // It searches the whole window, so it must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportReportActivity_ViewBinding(SportReportActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and it
        // names the field in the message.
        target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircularImage.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
        target.mTvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'mTvBad'", TextView.class);
        target.mTvViewReport = Utils.findRequiredViewAsType(source, R.id.tv_view_report, "field 'mTvViewReport'", TextView.class);
        target.mLlPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'mLlPoint'", LinearLayout.class);
        target.mGvTag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'mGvTag'", NoScrollGridView.class);
        target.mRecommendCourseEdit = Utils.findRequiredViewAsType(source, R.id.recommend_course_edit, "field 'mRecommendCourseEdit'", EditText.class);
        target.mRecommendCourseSubmitBtn = Utils.findRequiredViewAsType(source, R.id.recommend_course_submit_btn, "field 'mRecommendCourseSubmitBtn'", Button.class);
        target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
        target.mLlQuestionsPanel = Utils.findRequiredViewAsType(source, R.id.ll_questions_panel, "field 'mLlQuestionsPanel'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SportReportActivity target = this.target;
        // A second unbind call fails here and does not silently repeat the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so unbind cannot run twice.
        this.target = null;

        target.mLlTag = null;
        target.mIvAvatar = null;
        target.mTvScore = null;
        target.mTvRank = null;
        target.mTvCalories = null;
        target.mTvWeight = null;
        target.mIvBody = null;
        target.mTvBad = null;
        target.mTvViewReport = null;
        target.mLlPoint = null;
        target.mGvTag = null;
        target.mRecommendCourseEdit = null;
        target.mRecommendCourseSubmitBtn = null;
        target.mLlComment = null;
        target.mLlQuestionsPanel = null;
    }
}
