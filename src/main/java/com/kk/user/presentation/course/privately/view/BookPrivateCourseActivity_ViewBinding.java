/*
 * Binds the private-course booking screen's views into fields of BookPrivateCourseActivity and
 * clears them again. The one-argument constructor uses the window's decor view as the lookup root
 * and passes it to the two-argument one. That constructor resolves each required view by id and
 * casts it to the field's type. unbind drops the target reference before nulling the fields, so it
 * works only once.
 */
package com.kk.user.presentation.course.privately.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ChoosePrivateMessageItem;

public class BookPrivateCourseActivity_ViewBinding implements Unbinder {
  private BookPrivateCourseActivity target;

  @UiThread
  public BookPrivateCourseActivity_ViewBinding(BookPrivateCourseActivity target) {
    // Looks views up from the whole window, so it can run only after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPrivateCourseActivity_ViewBinding(BookPrivateCourseActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, and the message names the field.
    target.mLayoutChooseCity = Utils.findRequiredViewAsType(source, R.id.layout_choose_city, "field 'mLayoutChooseCity'", ChoosePrivateMessageItem.class);
    target.mLayoutChooseGym = Utils.findRequiredViewAsType(source, R.id.layout_choose_gym, "field 'mLayoutChooseGym'", ChoosePrivateMessageItem.class);
    target.mLayoutChooseDate = Utils.findRequiredViewAsType(source, R.id.layout_choose_date, "field 'mLayoutChooseDate'", ChoosePrivateMessageItem.class);
    target.mTvNewPrivateCourse = Utils.findRequiredViewAsType(source, R.id.tv_new_private_course, "field 'mTvNewPrivateCourse'", TextView.class);
    target.mTvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'mTvNoCourse'", TextView.class);
    target.mLLHaveCourse = Utils.findRequiredViewAsType(source, R.id.ll_have_course, "field 'mLLHaveCourse'", LinearLayout.class);
    target.mRlLookGymDetail = Utils.findRequiredViewAsType(source, R.id.rl_look_gym_detail, "field 'mRlLookGymDetail'", RelativeLayout.class);
    target.mIvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIvIntroduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookPrivateCourseActivity target = this.target;
    // A second unbind fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutChooseCity = null;
    target.mLayoutChooseGym = null;
    target.mLayoutChooseDate = null;
    target.mTvNewPrivateCourse = null;
    target.mTvNoCourse = null;
    target.mLLHaveCourse = null;
    target.mRlLookGymDetail = null;
    target.mIvIntroduce = null;
  }
}
