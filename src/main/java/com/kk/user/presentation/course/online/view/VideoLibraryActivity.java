/*
 * Course library screen with three tabs in a ViewPager and a filter icon in the title bar that
 * opens a popup of filter options. initData shows a loading dialog and asks the
 * CourseFilterPresenter for the options, which arrive through success and are kept in course. The
 * popup holds four grids; tapping an item marks it selected and stores its para value. Confirm
 * passes the four values to the AllVideosFragment when it is the current tab. The tab listener
 * tracks the current fragment and shows the filter icon only on the "全部" tab.
 */
package com.kk.user.presentation.course.online.view;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.course.presenter.CourseFilterPresenter;
import com.kk.user.presentation.course.adapter.CourseTabPagerAdapter;
import com.kk.user.presentation.course.adapter.SportCourseOrdersAdapter;
import com.kk.user.presentation.course.online.model.SportCourse;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.kkmain.ProscribeViewPager;

import java.util.ArrayList;
import java.util.List;

public class VideoLibraryActivity extends BaseTitleActivity implements CourseFilterCallback {

    private PopupWindow popupWindow;
    private View view;
    private ImageView imageView;
    /**
     * Stays null until success runs; until then the filter icon only shows a toast.
     */
    private SportCourse course;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ProscribeViewPager mViewPager;
    private List<Fragment> fragments;
    private PagerAdapter pagerAdapter;
    private Fragment currentFragment;
    /**
     * The para values of the last tapped option in each grid. They persist across popup openings
     * and stay null until something is tapped.
     */
    private String selectedOrder;
    private String selectedApparatus;
    private String selectedTargetBody;
    private String selectedGender;

    @Override
    protected PageLifecycle getPresenter() {
        // Passes this activity, which implements CourseFilterCallback.
        return new CourseFilterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pure_viewpager;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {

        // A new icon is created each time the title config is built, and the field keeps the
        // latest one, which the tab listener shows or hides.
        imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_fabu_shaixuan);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });

        return buildDefaultConfig(getString(R.string.sports_course_library)).setRightObject(new View[]{imageView});
    }

    @Override
    protected void findViews() {
        super.findViews();
        fragments = new ArrayList<>();
        fragments.add(new PromotedVideosFragment());
        fragments.add(new AllVideosFragment());
        fragments.add(new MyPracticeFragment());
        pagerAdapter = new CourseTabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Added before setupWithViewPager, so the selection made while the tabs are populated also
        // reaches this listener.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().toString().isEmpty()) {
                    return;
                }
                // Tabs are matched by their title text, so these strings must equal the titles the
                // pager adapter supplies; any other title leaves currentFragment and the icon
                // unchanged.
                switch (tab.getText().toString()) {
                    case "推荐":
                        currentFragment = fragments.get(0);
                        imageView.setVisibility(View.GONE);
                        // canScroll is a static flag on ProscribeViewPager, so setting it affects
                        // every instance; each tab sets it to true.
                        ProscribeViewPager.canScroll = true;
                        break;
                    case "全部":
                        imageView.setVisibility(View.VISIBLE);
                        currentFragment = fragments.get(1);
                        ProscribeViewPager.canScroll = true;
                        break;
                    case "我的":
                        currentFragment = fragments.get(2);
                        imageView.setVisibility(View.GONE);
                        ProscribeViewPager.canScroll = true;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows a loading dialog, then asks the presenter, which getPresenter creates as a
        // CourseFilterPresenter, for the filter options.
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.loading));
        ((CourseFilterPresenter) mPresenter).onCourseFilterList();
    }

    @Override
    public void success(SportCourse course) {
        this.course = course;
    }

    private void showFilterPopup() {
        // Without filter data there is nothing to build, so a toast is shown instead of the popup.
        if (course == null) {
            ToastUtil.showToast("数据异常");
            return;
        }
        // The popup is built once and reused, so grid highlights and selected values carry over
        // between openings. The adapters keep the lists from the course present at the first
        // build.
        if (view == null || popupWindow == null) {
            view = LayoutInflater.from(this).inflate(R.layout.dialog_course_filter, null);
            GridView target_body = view.findViewById(R.id.target_body);
            SportCourseOrdersAdapter target_body_adapters = new SportCourseOrdersAdapter(this, course.getTarget_body());
            target_body.setAdapter(target_body_adapters);

            GridView apparatus = view.findViewById(R.id.apparatus);
            SportCourseOrdersAdapter apparatus_adapters = new SportCourseOrdersAdapter(this, course.getApparatus());
            apparatus.setAdapter(apparatus_adapters);

            GridView gender = view.findViewById(R.id.gender);
            SportCourseOrdersAdapter gender_adapters = new SportCourseOrdersAdapter(this, course.getGender());
            gender.setAdapter(gender_adapters);

            GridView orders = view.findViewById(R.id.popup_order);
            SportCourseOrdersAdapter orders_adapters = new SportCourseOrdersAdapter(this, course.getOrders());
            orders.setAdapter(orders_adapters);

            TextView cancel = view.findViewById(R.id.cancel);
            TextView confirm = view.findViewById(R.id.confirm);
            View ll_frame = view.findViewById(R.id.ll_frame);
            ll_frame.getBackground().setAlpha(240);// int 值范围0-255
            // Full display width, content height, and focusable so that it takes input while
            // shown.
            popupWindow = new PopupWindow(view, getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());// 响应手机back键

            popupWindow.setAnimationStyle(R.style.AnimBottom);

            // Each grid listener highlights the tapped item through updateSelection and stores
            // that item's para for confirm.
            target_body.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    updateSelection(course.getTarget_body(), position, target_body_adapters);
                    selectedTargetBody = course.getTarget_body().get(position).getPara();
                }
            });

            apparatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    updateSelection(course.getApparatus(), position, apparatus_adapters);
                    selectedApparatus = course.getApparatus().get(position).getPara();
                }
            });

            gender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    updateSelection(course.getGender(), position, gender_adapters);
                    selectedGender = course.getGender().get(position).getPara();
                }
            });

            orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    updateSelection(course.getOrders(), position, orders_adapters);
                    selectedOrder = course.getOrders().get(position).getPara();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // Only the order gets a default, the first order's para. The other three
                    // values are passed as stored, which is null if their grid was never tapped.
                    if (TextUtils.isEmpty(selectedOrder)) {
                        selectedOrder = course.getOrders().get(0).getPara();
                    }
                    if (TextUtils.isEmpty(selectedApparatus)) {
                        course.getApparatus().get(0).getPara();
                    }
                    if (TextUtils.isEmpty(selectedTargetBody)) {
                        course.getTarget_body().get(0).getPara();
                    }
                    if (TextUtils.isEmpty(selectedGender)) {
                        course.getGender().get(0).getPara();
                    }
                    // currentFragment is null until a tab is selected; when any fragment other
                    // than AllVideosFragment is current, the filter is not applied.
                    if (currentFragment instanceof AllVideosFragment) {
                        AllVideosFragment fragment = (AllVideosFragment) currentFragment;
                        fragment.getCourse(selectedOrder, selectedApparatus, selectedTargetBody, selectedGender);
                    }
                }
            });
        }

        // Anchored under the toolbar held by the base class.
        popupWindow.showAsDropDown(mToolbar);
    }

    /**
     * Sets every status to true and only the tapped item to false, so false marks the selection.
     * For three items and position 1, the list becomes true, false, true. The adapter is then
     * refreshed to redraw.
     */
    private void updateSelection(List<SportCourse.OrdersBean> list, int position, SportCourseOrdersAdapter adapter) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isStatus()) {
                list.get(i).setStatus(true);
            }
        }
        list.get(position).setStatus(false);
        adapter.notifyDataSetChanged();
    }

}
