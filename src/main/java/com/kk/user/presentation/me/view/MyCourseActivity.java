/*
 * Lists the user's courses 15 per page in a pull-to-refresh list, either current or completed
 * courses depending on the "iscomplete" extra. A booking tap enters goBookCourse, which may show a
 * popup, a toast, an agreement dialog, or an e-agreement request. Only after these steps does
 * bookSelectedCourse open either the booking screen or the booking history. selectedCourse,
 * isReviewMode and isAgreementClicked carry the choice across the agreement web view (request 101)
 * and the presenter's onGetEleAgreementOk callback. When a load leaves the adapter empty,
 * showBlankPager fetches an app resource and swaps the list for a blank page.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.tool.image.ImageLoader;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.event.EventBus;
import com.kk.user.entity.AgreementInfoEntity;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.me.presenter.CoursePresenter2;
import com.kk.user.presentation.common.web.view.KKWebViewActivity;
import com.kk.user.presentation.fight.view.MakeAnAppointmentWithFightClass;
import com.kk.user.presentation.login.model.AppVoiceResourceEntity;
import com.kk.user.presentation.me.adapter.MyCourseAdapter;
import com.kk.user.presentation.me.model.MyCourseItemEntity;
import com.kk.user.presentation.me.model.MyCourseResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.DialogClickCallback;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NormalDialog;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import com.kk.user.widget.ptr.SpaceItemDecoration;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class MyCourseActivity extends BaseTitleActivity
    implements MyCourseAdapter.CourseActionListener, MyCourseView, KKPullToRefreshView.OnRefreshListener {
  @BindView(R.id.recycler_view) KKPullToRefreshView recyclerView;
  private MyCourseAdapter adapter;
  private boolean isCompleteMode = false;
  @BindView(R.id.iv_blank_center) ImageView ivBlankCenter;
  @BindView(R.id.iv_blank_bottom) ImageView ivBlankBottom;
  @BindView(R.id.rl_blank) RelativeLayout rlBlank;
  private MyCourseItemEntity selectedCourse;
  private boolean isReviewMode;
  private AgreementInfoEntity agreementInfo;
  private boolean isAgreementClicked;
  @BindView(R.id.tvBuyReduceCourse) TextView tvBuyReduceCourse;

  /**
   * Sends no "iscomplete" extra and no new-task flag, so the screen opens in current-course mode.
   */
  public static void startActivity(Context context) {
    startActivity(context, false);
  }

  @Override protected void findViews() {
    super.findViews();
    // A missing extra gives false, so current-course mode is the default.
    isCompleteMode = getIntent().getBooleanExtra("iscomplete", false);
    if (isCompleteMode) {
      mToolbar.setToolbarTitle("已完成课程");
    } else {
      mToolbar.setToolbarTitle(getString(2131821378));
    }
    adapter = new MyCourseAdapter(this, new ArrayList<MyCourseItemEntity>(), recyclerView);
    adapter.setOnItemClickListener(this);
    tvBuyReduceCourse.setOnClickListener(clickListener);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.addItemDecoration(
        new SpaceItemDecoration(DensityUtil.dpTopx(this, 0), DensityUtil.dpTopx(this, 10),
            DensityUtil.dpTopx(this, 0), DensityUtil.dpTopx(this, 0)));
    recyclerView.setOnRefreshListener(this);
    recyclerView.setAdapter(adapter);
  }

  @Override protected void initData() {
    super.initData();
    recyclerView.setManualPullRefresh();
  }

  @Override protected PageLifecycle getPresenter() {
    return new CoursePresenter2(this);
  }

  @Override protected int getLayoutId() {
    return 2131492986;
  }

  /**
   * This handles the RESULT_OK of the web view that the agreement dialog's left button opens. It
   * is skipped when the web view came from agreementClick, because that path sets
   * isAgreementClicked.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101
        && resultCode == Activity.RESULT_OK
        && selectedCourse != null
        && !isAgreementClicked) {
      LoadingDialogUtils.showLoadingDialog(MyCourseActivity.this,
          MyCourseActivity.this.getString(2131821368));
      ((CoursePresenter2) mPresenter).getELeAgreement(selectedCourse.user_subject_uuid);
    }
  }

  @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(2131821378));
  }

  /**
   * Does nothing until a loaded page has supplied agreementInfo.
   */
  @Override public void agreementClick(MyCourseItemEntity entity) {
    if (agreementInfo != null) {
      isAgreementClicked = true;
      this.selectedCourse = entity;
      KKWebViewActivity.startWebViewActivityForResult(this, agreementInfo.ele_agreement_url,
          "agreement_confirm", 101);
    }
  }

  @Override public void goToComplete() {
    startActivity(this, true, false);
  }

  /**
   * The checks run in a fixed order: popup, then review mode on an expired course the user is not
   * in, then the unsigned agreement dialog, then an already agreed course, and last a direct
   * booking. For example, popup false, review mode, is_over true and is_in false only shows the
   * course-over toast. When the agreement dialog is due but agreementInfo is still null, nothing
   * happens.
   */
  @Override public void goBookCourse(MyCourseItemEntity entity, boolean isReviewMode) {
    this.isReviewMode = isReviewMode;
    // This is reset on every booking attempt, so only an agreement page opened from this path
    // triggers the fetch in onActivityResult.
    isAgreementClicked = false;
    selectedCourse = entity;
    if (selectedCourse == null) {
      return;
    }
    if (entity.popup) {
      showAlert(entity.text, entity.zy_tip);
    } else if (isReviewMode && entity.is_over && !entity.is_in) {
      onCourseOver();
    } else if (entity.ele_agreement_flag == 0 && !entity.isAgree) {
      if (agreementInfo != null) {
        NormalDialog.with(this)
            .setTitle(agreementInfo.alert_title)
            .setCancel(agreementInfo.see_button_title)
            .setConfirm(agreementInfo.agree_button_title)
            .setContent(agreementInfo.alert_tip)
            .setOnclickListener(new DialogClickCallback() {
              @Override public void onLeftClick() {
                super.onLeftClick();
                KKWebViewActivity.startWebViewActivityForResult(MyCourseActivity.this,
                    agreementInfo.ele_agreement_url, "agreement", 101);
              }

              // Confirming fetches the e-agreement; onGetEleAgreementOk then continues into
              // bookSelectedCourse.
              @Override public void onRightClick() {
                super.onRightClick();
                LoadingDialogUtils.showLoadingDialog(MyCourseActivity.this,
                    getString(2131821368));
                ((CoursePresenter2) mPresenter).getELeAgreement(selectedCourse.user_subject_uuid);
              }
            })
            .create()
            .show();
      }
    } else if (entity.isAgree) {
      LoadingDialogUtils.showLoadingDialog(this, this.getString(2131821368));
      ((CoursePresenter2) mPresenter).getELeAgreement(selectedCourse.user_subject_uuid);
    } else {
      bookSelectedCourse();
    }
  }

  /**
   * Outside review mode, it always opens booking. In review mode, a course that has not expired
   * opens booking on its first use and the history otherwise. An expired course opens the history
   * only when is_in is true, and otherwise nothing happens.
   */
  private void bookSelectedCourse() {
    if (selectedCourse == null) {
      return;
    }
    if (isReviewMode) {
      if (!selectedCourse.is_over) { // 未过期
        if (selectedCourse.is_first) {
          bookCourse(selectedCourse.subject_show_ids, selectedCourse.user_subject_uuid);
        } else {
          bookHistory(selectedCourse.user_subject_uuid, selectedCourse.subject_show_ids,
              selectedCourse.name);
        }
      } else { // 已过期
        if (selectedCourse.is_in) {
          bookHistory(selectedCourse.user_subject_uuid, selectedCourse.subject_show_ids,
              selectedCourse.name);
        }
      }
    } else { // 约课
      bookCourse(selectedCourse.subject_show_ids, selectedCourse.user_subject_uuid);
    }
  }

  public void bookHistory(String uuid, String show_id, String courseName) {
    Intent intent = new Intent(this, CourseBookHistoryActivity.class);
    intent.putExtra("user_subject_uuid", uuid);
    intent.putExtra("subject_show_id", show_id);
    intent.putExtra("title", courseName);
    startActivity(intent);
  }

  public void bookCourse(String id, String uuid) {
    MakeAnAppointmentWithFightClass.startActivity(this, id, uuid, null, null, null, null, false);
  }

  /**
   * isNew adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
   */
  public static void startActivity(Context context, boolean isComplete, boolean isNew) {
    Intent intent = new Intent(context, MyCourseActivity.class);
    intent.putExtra("iscomplete", isComplete);
    if (isNew) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void startActivity(Context context, boolean isNew) {
    Intent intent = new Intent(context, MyCourseActivity.class);
    if (isNew) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override public void onEventMain(EventBus.EventMessage message) {
    super.onEventMain(message);
    // Event 21 reloads only when its data is Boolean true. Events 55 and 8 close the screen.
    if (message.code == 21 && (boolean) message.data) {
      onPullRefresh(recyclerView);
    }

    if (message.code == 55 || message.code == 8) {
      finish();
    }
  }

  /**
   * A refresh asks for the first page of 15, sending 0 in completed mode and 1 otherwise; 570 is
   * passed to the presenter unchanged.
   */
  @Override public void onPullRefresh(KKPullToRefreshView Rv) {
    ((CoursePresenter2) mPresenter).getMyCourseData(true, 570, 15, isCompleteMode ? 0 : 1);
  }

  @Override public void onLoadMoreRefresh(KKPullToRefreshView Rv) {
    // Paging depends on the presenter's lastSubjectId; while it is 0, a load-more becomes a full
    // refresh.
    if (((CoursePresenter2) mPresenter).lastSubjectId != 0) {
      ((CoursePresenter2) mPresenter).getMyCourseData(false, 571, 15, isCompleteMode ? 0 : 1);
    } else {
      onPullRefresh(recyclerView);
    }
  }

  /**
   * isRefresh tells the adapter whether to replace the items or append to them; a null subject
   * list leaves the adapter untouched. More pages are allowed only when exactly 15 items arrived.
   * In current mode, a short or null page also adds the footer: 9 items gives
   * onLoadComplete(false) and a footer.
   */
  @Override public void onGetCourseOk(boolean isRefresh, MyCourseResponseEntity classList) {
    if (classList.subjects != null) {
      adapter.addData(isRefresh, classList.subjects);
    }
    // Overwritten on every page, so it can become null and disable the agreement steps.
    agreementInfo = classList.ele_agreement_info;
    recyclerView.onLoadComplete(classList.subjects != null && classList.subjects.size() == 15);

    if (!isCompleteMode) {
      if (classList.subjects == null || classList.subjects.size() < 15) {
        View footer = View.inflate(this, 2131493148, null);
        adapter.setFooterView(footer);
      }
    }
    // Uses the adapter's total, not this page's size, so an empty later page does not blank a list
    // that already has items.
    if (adapter.items.size() == 0) {
      showBlankPager();
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      rlBlank.setVisibility(View.GONE);
    }
  }

  /**
   * The course is marked as signed locally and the list redrawn before booking goes on with the
   * same selectedCourse.
   */
  @Override public void onGetEleAgreementOk() {
    if (selectedCourse != null) {
      selectedCourse.ele_agreement_flag = 1;
      adapter.notifyDataSetChanged();
    }
    bookSelectedCourse();
  }

  @Override public void onGetEleAgreementFail(String msg) {
    ToastUtil.showToast(msg);
  }

  @Override public void onGetDataError(String msg) {
    // On error, onLoadComplete gets true, unlike the page-size check used after a successful load.
    recyclerView.onLoadComplete(true);
    ToastUtil.showToast(msg);
  }

  public void onCourseOver() {
    ToastUtil.showToast(getString(2131821307));
  }

  private void showAlert(String title, String content) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title)
        .setMessage(content)
        .setPositiveButton("【好的】", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
          }
        });
    final AlertDialog dialog = builder.create();
    // If any reflective step fails, the exception is printed and the dialog is still shown if it
    // is not showing yet.
    try {
      // Replace the dialog's title view so that a multi-line title can be shown
      Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
      mAlert.setAccessible(true);
      Object mAlertController = mAlert.get(dialog);
      Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
      mTitle.setAccessible(true);
      mTitle.set(mAlertController, new TextView(this));
      dialog.show();
      // The title view is read back from the controller after show(), and it is that view that
      // gets multi-line display.
      TextView titleView = (TextView) mTitle.get(mAlertController);
      titleView.setSingleLine(false);
    } catch (Exception e) {
      e.printStackTrace();
      if (!dialog.isShowing()) {
        dialog.show();
      }
    }
  }

  private KKClickListener clickListener = new KKClickListener() {
    @Override protected void onKKClick(View view) {
      switch (view.getId()) {
        // Dispatches event 57 and closes this screen.
        case R.id.tvBuyReduceCourse:
          EventBus.getInstance().dispatchEvent(
              new EventBus.EventMessage(57));
          finish();
          break;
      }
    }
  };

  /**
   * Registers a callback on the shared AppResourceManager and then requests resource 273. View
   * changes run on the UI thread. Any other request code, or a null resource, goes to the failure
   * path, which shows a toast and closes the activity.
   */
  public void showBlankPager() {
    AppResourceManager.getInstance().setIKKAppResourseCallback(new AppResourceManager.ResourceCallback() {
      @Override public void onKKAppResourceVoice(AppVoiceResourceEntity vocie) {
      }

      @Override public void onKKAppResourseOK(int requestCode, AppResourceEntity resource) {
        if (requestCode == 273 && resource != null) {
          runOnUiThread(new Runnable() {
            @Override public void run() {
              rlBlank.setVisibility(View.VISIBLE);
              recyclerView.setVisibility(View.GONE);
              ImageLoader.loadNormalImageWithBase(KKApplication.getApp(), resource.getBackground(),
                  2131231508, ivBlankCenter);
              ImageLoader.loadNormalImageWithBase(KKApplication.getApp(),
                  resource.getBackground_arrow(), 2131231508, ivBlankBottom);
            }
          });
        } else {
          onKKAppResourseFail(getString(2131820863));
        }
      }

      @Override public void onKKAppResourseFail(String msg) {
        ToastUtil.showToast(msg);
        finish();
      }
    });
    AppResourceManager.getInstance().getAppResource(273);
  }
}
