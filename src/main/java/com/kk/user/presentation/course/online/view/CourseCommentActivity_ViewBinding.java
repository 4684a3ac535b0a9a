/*
 * Binds the thirteen views of CourseCommentActivity by resource id, looking each one up in a root
 * view and assigning it to its field. Each lookup is a required one, so a missing id or a wrong
 * view type fails at bind time with the quoted field name. unbind clears every bound field and the
 * target so the views are no longer held.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CourseCommentActivity_ViewBinding implements Unbinder {
  private CourseCommentActivity target;

  @UiThread
  public CourseCommentActivity_ViewBinding(CourseCommentActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCommentActivity_ViewBinding(CourseCommentActivity target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    target.mRecommendCourseIv = Utils.findRequiredViewAsType(source, R.id.recommend_course_iv, "field 'mRecommendCourseIv'", ImageView.class);
    target.mRecommendContentName = Utils.findRequiredViewAsType(source, R.id.recommend_content_name, "field 'mRecommendContentName'", TextView.class);
    target.mRecommendContentTime = Utils.findRequiredViewAsType(source, R.id.recommend_content_time, "field 'mRecommendContentTime'", TextView.class);
    target.mRecommendContentCals = Utils.findRequiredViewAsType(source, R.id.recommend_content_cals, "field 'mRecommendContentCals'", TextView.class);
    target.mRecommendScoreTv = Utils.findRequiredViewAsType(source, R.id.recommend_score_tv, "field 'mRecommendScoreTv'", TextView.class);
    target.mScoreTv1 = Utils.findRequiredViewAsType(source, R.id.score_tv1, "field 'mScoreTv1'", TextView.class);
    target.mLlQuestionsPanel = Utils.findRequiredViewAsType(source, R.id.ll_questions_panel, "field 'mLlQuestionsPanel'", LinearLayout.class);
    target.mRecommendCourseEdit = Utils.findRequiredViewAsType(source, R.id.recommend_course_edit, "field 'mRecommendCourseEdit'", EditText.class);
    target.mRecommendCourseAnonymousCheckbox = Utils.findRequiredViewAsType(source, R.id.recommend_course_anonymous_checkbox, "field 'mRecommendCourseAnonymousCheckbox'", CheckBox.class);
    target.mRecommendCourseSubmitBtn = Utils.findRequiredViewAsType(source, R.id.recommend_course_submit_btn, "field 'mRecommendCourseSubmitBtn'", Button.class);
    target.mRootView1 = Utils.findRequiredViewAsType(source, R.id.root_view1, "field 'mRootView1'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mGvTag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'mGvTag'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentActivity target = this.target;
    // A cleared target marks this binding as already unbound, so a second unbind throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendCourseIv = null;
    target.mRecommendContentName = null;
    target.mRecommendContentTime = null;
    target.mRecommendContentCals = null;
    target.mRecommendScoreTv = null;
    target.mScoreTv1 = null;
    target.mLlQuestionsPanel = null;
    target.mRecommendCourseEdit = null;
    target.mRecommendCourseAnonymousCheckbox = null;
    target.mRecommendCourseSubmitBtn = null;
    target.mRootView1 = null;
    target.mScrollView = null;
    target.mGvTag = null;
  }
}
