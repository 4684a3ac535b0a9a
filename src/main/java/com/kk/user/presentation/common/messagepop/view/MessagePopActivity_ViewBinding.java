/*
 * Connects each view field of MessagePopActivity to the view with the matching id and later clears
 * them. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup fails when the id is missing or the view has another type.
 * unbind sets every field to null and may run only once per binding.
 */
package com.kk.user.presentation.common.messagepop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CircularImage;

public class MessagePopActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private MessagePopActivity target;

    @UiThread
    public MessagePopActivity_ViewBinding(MessagePopActivity target) {
        // Uses the whole window's decor view as the search root, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessagePopActivity_ViewBinding(MessagePopActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error text raised when a view is missing or
        // has the wrong type.
        target.mBtnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'mBtnCancle'", ImageView.class);
        target.mBtnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'mBtnDetail'", ImageView.class);
        target.mPopTitle = Utils.findRequiredViewAsType(source, R.id.pop_title, "field 'mPopTitle'", TextView.class);
        target.mPopTime = Utils.findRequiredViewAsType(source, R.id.pop_time, "field 'mPopTime'", TextView.class);
        target.mClickCheck = Utils.findRequiredViewAsType(source, R.id.click_check, "field 'mClickCheck'", TextView.class);
        target.mPhysicalBody = Utils.findRequiredViewAsType(source, R.id.physical_body, "field 'mPhysicalBody'", LinearLayout.class);
        target.mRlNoticePanel = Utils.findRequiredViewAsType(source, R.id.rl_notice_panel, "field 'mRlNoticePanel'", RelativeLayout.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        // The avatar view in the layout must be a CircularImage, or this lookup fails.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircularImage.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
        target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mIvBody = Utils.findRequiredViewAsType(source, R.id.iv_body, "field 'mIvBody'", ImageView.class);
        target.mTvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'mTvBad'", TextView.class);
        target.mTvViewReport = Utils.findRequiredViewAsType(source, R.id.tv_view_report, "field 'mTvViewReport'", TextView.class);
        target.mRlReportPanel = Utils.findRequiredViewAsType(source, R.id.rl_report_panel, "field 'mRlReportPanel'", RelativeLayout.class);
        target.mTvViewCoachComment = Utils.findRequiredViewAsType(source, R.id.tv_view_coach_comment, "field 'mTvViewCoachComment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessagePopActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first ends the binding's hold on the activity.
        this.target = null;

        // Each field is set to null so the activity no longer references its views; any later use
        // of them in the activity sees null.
        target.mBtnCancle = null;
        target.mBtnDetail = null;
        target.mPopTitle = null;
        target.mPopTime = null;
        target.mClickCheck = null;
        target.mPhysicalBody = null;
        target.mRlNoticePanel = null;
        target.mIvClose = null;
        target.mIvAvatar = null;
        target.mTvScore = null;
        target.mTvRank = null;
        target.mTvCalories = null;
        target.mTvWeight = null;
        target.mIvBody = null;
        target.mTvBad = null;
        target.mTvViewReport = null;
        target.mRlReportPanel = null;
        target.mTvViewCoachComment = null;
    }
}
