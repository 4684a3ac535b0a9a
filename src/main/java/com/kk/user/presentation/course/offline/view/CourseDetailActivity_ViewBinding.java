/*
 * Connects the fields of CourseDetailActivity to the views in its inflated layout, and releases
 * them again through Butter Knife's Unbinder contract. The one-argument constructor uses the
 * activity's whole window as the search root and passes it to the two-argument constructor. That
 * constructor looks up each id and assigns the view to the matching field. unbind() may run only
 * once per binding object: it clears the stored target first and then sets every view field back
 * to null.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.NoScrollGridView;
import com.kk.user.widget.carous.CarouselBanner;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // The decor view is the root of the whole window, so every lookup searches the full
        // hierarchy. The activity's layout must therefore already be set before this constructor
        // runs, or the required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
        // The target is kept only so unbind() can reach the same activity later. Its nullness is
        // also the binding's "already unbound" marker.
        this.target = target;

        // Each findRequiredViewAsType call finds the id under source and casts the view to the
        // given class. The quoted text names the field, so Butter Knife's failure message points
        // at the right member if the id is missing or the view has another type.
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.course_details_cb_banner, "field 'cbBanner'", CarouselBanner.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.course_detail_tv_price, "field 'tvPrice'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.course_detail_gv_tab, "field 'gridView'", NoScrollGridView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_course_details_city, "field 'tvCity'", TextView.class);
        target.llCity = Utils.findRequiredViewAsType(source, R.id.cl_city, "field 'llCity'", LinearLayout.class);
        target.tvGym = Utils.findRequiredViewAsType(source, R.id.tv_course_details_gym, "field 'tvGym'", TextView.class);
        target.llGym = Utils.findRequiredViewAsType(source, R.id.cl_course_details_gym, "field 'llGym'", LinearLayout.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.course_div_tv_distance, "field 'tvDistance'", TextView.class);
        target.tvViewMap = Utils.findRequiredViewAsType(source, R.id.course_details_tv_view_map, "field 'tvViewMap'", TextView.class);
        target.tvViewGymDetail = Utils.findRequiredViewAsType(source, R.id.course_details_tv_view_gym_detail, "field 'tvViewGymDetail'", TextView.class);
        target.tvGoCourseCode = Utils.findRequiredViewAsType(source, R.id.course_detail_tv_go_course_code, "field 'tvGoCourseCode'", TextView.class);
        target.llImages = Utils.findRequiredViewAsType(source, R.id.ll_courses, "field 'llImages'", LinearLayout.class);
        target.tvBuyCode = Utils.findRequiredViewAsType(source, R.id.course_detail_tv_buy_code, "field 'tvBuyCode'", TextView.class);
        target.tvBuyRightNow = Utils.findRequiredViewAsType(source, R.id.course_detail_tv_buy_right_now, "field 'tvBuyRightNow'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_double, "field 'llBottom'", LinearLayout.class);
        target.llParent = Utils.findRequiredViewAsType(source, R.id.course_detail_ll_parent, "field 'llParent'", RelativeLayout.class);
        target.mTvViewAllMap = Utils.findRequiredViewAsType(source, R.id.tv_view_all_map, "field 'mTvViewAllMap'", TextView.class);
        // These two fields take a plain View, so findRequiredView is used without any cast.
        target.mGridViewBottomLine = Utils.findRequiredView(source, R.id.course_detail_gridview_bottom_line, "field 'mGridViewBottomLine'");
        target.mGridViewTopLine = Utils.findRequiredView(source, R.id.course_detail_gridview_top_line, "field 'mGridViewTopLine'");
        target.mSllLayout = Utils.findRequiredViewAsType(source, R.id.sll_layout, "field 'mSllLayout'", ScrollView.class);
        target.mLvRecharge = Utils.findRequiredViewAsType(source, R.id.lv_recharge, "field 'mLvRecharge'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind() call fails here instead of silently running again on a binding that
        // has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so this binding holds no reference to the
        // activity after unbind.
        this.target = null;

        // Nulling every field drops the activity's references to the old view hierarchy. After
        // this, none of these fields may be used until the activity is bound again.
        target.cbBanner = null;
        target.tvPrice = null;
        target.gridView = null;
        target.tvCity = null;
        target.llCity = null;
        target.tvGym = null;
        target.llGym = null;
        target.tvDistance = null;
        target.tvViewMap = null;
        target.tvViewGymDetail = null;
        target.tvGoCourseCode = null;
        target.llImages = null;
        target.tvBuyCode = null;
        target.tvBuyRightNow = null;
        target.llBottom = null;
        target.llParent = null;
        target.mTvViewAllMap = null;
        target.mGridViewBottomLine = null;
        target.mGridViewTopLine = null;
        target.mSllLayout = null;
        target.mLvRecharge = null;
    }
}
