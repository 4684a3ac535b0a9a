/*
 * Shows a paged, pull-to-refresh list of course items and routes a tapped item to booking, to
 * booking history or to an electronic agreement step first. The list loads once, when the fragment
 * is both visible and its activity is created. CoursePresenter2 answers through onGetCourseOk or
 * onGetDataError, which fill the adapter, add a footer and switch to a blank page when no items
 * are listed. A tap reaches goBookCourse, which stores the item and history flag in fields that
 * bookSelectedCourse and onGetEleAgreementOk read later, so booking resumes only after the
 * agreement request returns. Bus events can force a refresh or close the host activity.
 */
package com.kk.user.presentation.me.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseFragment;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.CoursePresenter2;
import com.kk.user.entity.AgreementInfoEntity;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyCourseAdapter;
import com.kk.user.presentation.me.model.MyCourseItemEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.DialogClickCallback;
import com.kk.user.widget.NormalDialog;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment implements MyCourseAdapter.CourseActionListener, MyCourseView, KKPullToRefreshView.OnRefreshListener {

    @BindView(R.id.recycler_view)
    KKPullToRefreshView recyclerView;
    @BindView(R.id.iv_blank_center)
    ImageView ivBlankCenter;
    @BindView(R.id.iv_blank_bottom)
    ImageView ivBlankBottom;
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.tv_buy_reduce_course)
    TextView tvBuyReduceCourse;

    private MyCourseAdapter adapter;
    private boolean activityCreated;
    private boolean refreshed;
    /**
     * Read from the "type" argument in initData; true sends 0 and false sends 1 as the last
     * argument of every course request, and false also enables the end-of-list footer.
     */
    private boolean courseType = false;
    /**
     * Shared between goBookCourse, agreementClick and onGetEleAgreementOk, so the agreement
     * request can finish and then book the same item.
     */
    private MyCourseItemEntity selectedItem; //选中的课程
    /**
     * Replaced on each successful course response; while it is null, the agreement dialog and
     * agreementClick do nothing.
     */
    private AgreementInfoEntity agreementInfo;
    /**
     * Set by goBookCourse and read by bookSelectedCourse to choose between booking and the history
     * screen.
     */
    private boolean isHistory;

    /**
     * The "type" flag stored here must be present, because initData reads it from getArguments()
     * and a fragment created without this Bundle would throw there.
     */
    public static Fragment newInstance(boolean type) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", type);
        Fragment fragment = new CourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks the booking screen from the stored flags: outside history it always books; in history
     * an unfinished course books only when is_first and otherwise opens history; a finished course
     * opens history only when is_in, and otherwise nothing happens.
     */
    private void bookSelectedCourse() {
        if (selectedItem == null) {
            return;
        }

        if (isHistory) {
            if (!selectedItem.is_over) {
                if (selectedItem.is_first) {
                    bookCourse(selectedItem.subject_show_ids, selectedItem.user_subject_uuid);
                } else {
                    bookHistory(selectedItem.user_subject_uuid, selectedItem.subject_show_ids, selectedItem.name);
                }
            } else {
                if (selectedItem.is_in) {
                    bookHistory(selectedItem.user_subject_uuid, selectedItem.subject_show_ids, selectedItem.name);
                }
            }
        } else {
            bookCourse(selectedItem.subject_show_ids, selectedItem.user_subject_uuid);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new MyCourseAdapter(getActivity(), new ArrayList<MyCourseItemEntity>(), recyclerView);
        adapter.setOnItemClickListener(this);
        tvBuyReduceCourse.setOnClickListener(shopClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Of the four spacing values, only the second is non-zero, 10 dp converted to pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dpTopx(getActivity(), 0), DensityUtil.dpTopx(getActivity(), 10), DensityUtil.dpTopx(getActivity(), 0), DensityUtil.dpTopx(getActivity(), 0)));
        recyclerView.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        refreshIfVisible();
    }

    /**
     * Called from both onActivityCreated and setUserVisibleHint, so the first refresh runs once,
     * on whichever of the two comes last; refreshed blocks later calls from repeating it.
     */
    private void refreshIfVisible() {
        if (getUserVisibleHint() && activityCreated && !refreshed) {
            recyclerView.setManualPullRefresh();
            refreshed = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected PageLifecycle createPresenter() {
        return new CoursePresenter2(this);
    }

    @Override
    public void onEventMain(EventBus.EventMessage eventMessage) {
        super.onEventMain(eventMessage);

        // A type-21 message whose data is true reloads the first page; CourseInformationActivity
        // sends exactly this after a cancellation succeeds.
        if (eventMessage.type == 21 && (Boolean) eventMessage.data) {
            onPullRefresh(recyclerView);
        }

        // Types 55 and 8 both close the host activity.
        if (eventMessage.type == 55) {
            getActivity().finish();
        }

        if (eventMessage.type == 8) {
            getActivity().finish();
        }
    }

    /**
     * Opens MainActivity with the "shop" extra and closes the host activity.
     */
    private KKClickListener shopClickListener = new KKClickListener() {
        @Override
        protected void onKKClick(View v) {
            if (v.getId() == R.id.tv_buy_reduce_course) {
                Intent intent = new Intent(getActivity(),MainActivity.class);
                intent.putExtra("shop",true);
                startActivity(intent);
                getActivity().finish();
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshIfVisible();
    }

    /**
     * Checks run in order and each one that matches ends the method: a popup item only shows its
     * text; a finished history item that the user is not in only shows a toast; an item with
     * ele_agreement_flag 0 that is not yet agreed shows the agreement dialog when agreementInfo is
     * loaded; an agreed item requests the agreement from the server; every other item is booked
     * directly.
     */
    @Override
    public void goBookCourse(MyCourseItemEntity item, boolean isHistory) {
        // The flag and the item are stored before the null check, so a null item still clears
        // selectedItem.
        this.isHistory = isHistory;
        selectedItem = item;
        if (selectedItem == null) {
            return;
        }

        if (item.popup) {
            showAlertDialog(selectedItem.text, selectedItem.zy_tip);
            return;
        }

        if (isHistory && selectedItem.is_over && !selectedItem.is_in) {
            if (TextUtils.isEmpty(item.info)) {
                ToastUtil.showToast(getString(R.string.have_been_looking_at_it));
            } else {
                ToastUtil.showToast(item.info);
            }

            onCourseOver();
            return;
        }

        if (selectedItem.ele_agreement_flag == 0 && !selectedItem.isAgree) {
            if (agreementInfo != null) {
                // The left button opens the agreement page with request code 101, and the right
                // button accepts it through the presenter, which later calls onGetEleAgreementOk
                // or onGetEleAgreementFail.
                NormalDialog.with(getActivity()).setTitle(agreementInfo.alert_title).setCancel(agreementInfo.see_button_title)
                        .setConfirm(agreementInfo.agree_button_title).setContent(agreementInfo.alert_tip)
                        .setOnclickListener(new DialogClickCallback() {
                            @Override
                            public void onLeftClick() {
                                super.onLeftClick();
                                KKWebViewActivity.startWebViewActivityForResult(getActivity(), agreementInfo.ele_agreement_url, "agreement", 101);
                            }

                            @Override
                            public void onRightClick() {
                                super.onRightClick();
                                LoadingDialogUtils.showLoadingDialog(getActivity(), getString(R.string.toast_loading));
                                ((CoursePresenter2) presenter).getELeAgreement(selectedItem.user_subject_uuid);
                            }
                        }).create().show();
            }
            return;
        }

        if (selectedItem.isAgree) {
            LoadingDialogUtils.showLoadingDialog(getActivity(), getString(R.string.toast_loading));
            ((CoursePresenter2) presenter).getELeAgreement(selectedItem.user_subject_uuid);
        } else {
            bookSelectedCourse();
        }
    }

    /**
     * Remembers the item and opens the agreement page with the "agreement_confirm" tag and request
     * code 101; nothing happens before the first course response has set agreementInfo.
     */
    @Override
    public void agreementClick(MyCourseItemEntity item) {
        if (agreementInfo != null) {
            selectedItem = item;
            KKWebViewActivity.startWebViewActivityForResult(getActivity(), agreementInfo.ele_agreement_url, "agreement_confirm", 101);
        }
    }

    @Override
    public void onGetEleAgreementOk() {

        // Setting the flag to 1 makes a later tap on this item skip the agreement dialog in
        // goBookCourse; booking then continues with the item and history flag stored by the tap.
        if (selectedItem != null) {
            selectedItem.ele_agreement_flag = 1;
            adapter.notifyDataSetChanged();
        }

        bookSelectedCourse();
    }

    @Override
    public void onGetEleAgreementFail(String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Starts the booking screen with only the show ids and the user course uuid; the other
     * arguments are null and the last flag is false.
     */
    public void bookCourse(String subjectShowId,String user_subject_uuid) {
        MakeAnAppointmentWithFightClass.startActivity(getActivity(),subjectShowId,user_subject_uuid,null,null,null,null,false);
    }

    @Override
    protected void initData() {
        super.initData();
        courseType = getArguments().getBoolean("type");
    }

    /**
     * The extras keys "user_subject_uuid", "subject_show_id" and "title" are the names
     * CourseBookHistoryActivity has to read.
     */
    public void bookHistory(String userSubjectUuid,String subjectId,String lesson) {
        Intent intent = new Intent(getActivity(), CourseBookHistoryActivity.class);
        intent.putExtra("user_subject_uuid",userSubjectUuid);
        intent.putExtra("subject_show_id",subjectId);
        intent.putExtra("title",lesson);
        startActivity(intent);
    }

    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The positive button's listener is empty; AlertDialog closes itself when one of its
        // buttons is tapped.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("【好的】", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alertDialog = builder.create();

        // The title view is swapped through reflection for a new TextView so that a long title can
        // wrap. If a field lookup throws, the dialog is still shown with its default title view.
        try {
            Field mAlert = alertDialog.getClass().getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(alertDialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            mTitle.set(mAlertController, new TextView(getActivity()));

            alertDialog.show();
            TextView titleView = (TextView) mTitle.get(mAlertController);
            titleView.setSingleLine(false);

        } catch (Exception e) {
            e.printStackTrace();
            // The exception may come after show() has already run, for example from the cast, so
            // isShowing keeps the dialog from being shown twice.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    @Override
    public void goToComplete() {
    }

    /**
     * Items are added only when the list is non-null, with isRefresh passed on to the adapter's
     * addData. The boolean given to onLoadComplete is true only when exactly 15 items, one full
     * page, arrived. For example, 15 items pass true and add no footer, while 9 items pass false
     * and, when courseType is false, add the footer. The blank page depends on the adapter's total
     * item count, not on this page alone.
     */
    @Override
    public void onGetCourseOk(boolean isRefresh,MyCourseResponseEntity myCourseResponseEntity) {
        List<MyCourseItemEntity> courseList = myCourseResponseEntity.subjects;
        if (courseList != null) {
            adapter.addData(isRefresh,courseList);
        }
        agreementInfo = myCourseResponseEntity.ele_agreement_info;
        recyclerView.onLoadComplete((courseList != null && courseList.size() == 15));
        if(!courseType && (null == courseList || courseList.size()<15)){
            View footView = View.inflate(getActivity(), R.layout.course_footer_view, null);
            adapter.setFooterView(footView);
        }

        if(adapter.items.size() == 0){
            showBlankPager();
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            rlBlank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetDataError(String errorMessage) {
        // Passes true so the pull-to-refresh view leaves its loading state even though no data
        // came back.
        recyclerView.onLoadComplete(true);
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView view) {
        // A lastSubjectId of 0 means no page has been recorded yet, so the first page is loaded
        // again instead of the next one.
        if (((CoursePresenter2) presenter).lastSubjectId != 0) {
            ((CoursePresenter2) presenter).getMyCourseData(false,571,15,courseType?0:1);
        } else {
            onPullRefresh(recyclerView);
        }
    }

    /**
     * Reloads the first page, with request code 570 and page size 15; loading more uses 571 with
     * the same size.
     */
    @Override
    public void onPullRefresh(KKPullToRefreshView view) {
        ((CoursePresenter2) presenter).getMyCourseData(true,570,15,courseType?0:1);
    }

    public void onCourseOver() {

    }

    /**
     * 显示空白页
     */
    public void showBlankPager(){

        // The callback is set before getAppResource(273) is called. The check on getActivity()
        // ignores answers that arrive after the fragment is detached. A response for any other
        // method code, or with a null entity, goes the failure path, which shows a toast and
        // closes the host activity.
        AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {
            @Override
            public void onKKAppResourseOK(int method, final AppResourceEntity mKKAppResourse) {
                if (getActivity() == null) return;
                if(method==273&&mKKAppResourse!=null){
                    // The views are changed inside runOnUiThread because this answer may come from
                    // another thread; each image falls back to the default drawable.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rlBlank.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            ImageLoader.loadNormalImageWithBase(KKApplication.getApp(), mKKAppResourse.getBackground(), R.drawable.bg_book_course_finish_default,ivBlankCenter);
                            ImageLoader.loadNormalImageWithBase(KKApplication.getApp(), mKKAppResourse.getBackground_arrow(), R.drawable.bg_book_course_finish_default,ivBlankBottom);
                        }
                    });
                }else {
                    onKKAppResourseFail(getString(R.string.http_base_error_tip));
                }
            }

            @Override
            public void onKKAppResourseFail(String errorMessage) {
                if (getActivity() == null) return;
                ToastUtil.showToast(errorMessage);
                getActivity().finish();
            }

            @Override
            public void onKKAppResourceVoice(AppVoiceResourceEntity entity) {

            }
        });
        AppResourceManager.getInstance().getAppResource(273);
    }
}
