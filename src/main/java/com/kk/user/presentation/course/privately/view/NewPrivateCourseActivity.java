/*
 * Confirms a private-course booking, or an adjustment, for a gym and date passed in as a
 * parcelable NewPrivateCourseEntity. The start-time picker lists the classes_start_time of each
 * available course that has one. The confirm button maps the picked text back to its course and
 * shows a hint dialog with that course. Confirming the dialog sends either an adjust or a
 * new-booking request, along with the carpool tag of the checked radio button. The booking result
 * comes back through bookNewPrivateCourseCallBack.
 */
package com.kk.user.presentation.course.privately.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.course.privately.model.NewPrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.NumberPickerEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseEntity;
import com.kk.user.presentation.course.privately.model.ResponsePrivateCourseSubscribeEntity;
import com.kk.user.presentation.course.privately.presenter.BookNewPrivateCoursePresenter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.ChoosePrivateMessageItem;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.NumBerPickerDialog;
import com.kk.user.widget.PrivateCourseHintDialog;

import java.util.ArrayList;
import java.util.List;

public class NewPrivateCourseActivity extends BaseTitleActivity implements INewPrivateCourseView{

  /**
   * Intent extra keys shared by both startActivity methods and initData.
   */
  private static String INTENT_ENTITY = "intent_entity";
  private static String INTENT_AJUST = "is_ajust";

  @BindView(R.id.layout_choose_gym)
  ChoosePrivateMessageItem mLayoutChooseGym;
  @BindView(R.id.layout_choose_date)
  ChoosePrivateMessageItem mLayoutChooseDate;
  @BindView(R.id.layout_choose_time)
  ChoosePrivateMessageItem mLayoutChooseTime;
  @BindView(R.id.rg_pay_way)
  RadioGroup mRadioGroup;
  @BindView(R.id.tv_confirm_book)
  TextView mTvConfirmBook;
  @BindView(R.id.tv_gym)
  TextView mTvGym;
  @BindView(R.id.iv_introduce)
  ImageView mIvIntroduce;

  private NewPrivateCourseEntity mNewPrivateCourseEntity;
  private BookNewPrivateCoursePresenter mBookNewPrivateCoursePresenter;
  //选择时间 用于申请私教课的时间
  private String mStartTime;
  private List<String> mTimeList;
  private NumberPickerEntity mTimeNumberPickerEntity;
  private RadioButton mRbCheck;
  //选中单选按钮的 tag
  private String mIsCarpool;
  //可选时间
  private List<ResponsePrivateCourseEntity.SubjectsEntity> mAvailableStartTimeEntities;
  //所选时间对应的课程
  private ResponsePrivateCourseEntity.SubjectsEntity mSubjectsEntity;

  /**
   * Changes only the confirm button's text. The choice between booking and adjusting comes from
   * mIntentTag on the entity.
   */
  private boolean mIsAjust = false;

  private KKClickListener mKKClickListener = new KKClickListener() {
    @Override
    protected void onKKClick(View v) {
      switch (v.getId()) {
        case R.id.layout_choose_time: //选择时间
          // Confirming the picker copies its confirmed item into the time row. The picker entity
          // keeps that value for the confirm button.
          NumBerPickerDialog.createDialog(mTimeNumberPickerEntity).showDialog(getSupportFragmentManager(), "choose").setOnConfirmListener(new NumBerPickerDialog.OnConfirmListener() {
            @Override
            public void OnConfirmClick() {
              mLayoutChooseTime.setContent(mTimeNumberPickerEntity.mConfirmItem);
            }
          });
          break;
        case R.id.tv_confirm_book: // 生成预约
          // Stops with a toast until a time has been picked.
          if (TextUtils.isEmpty(mTimeNumberPickerEntity.mConfirmItem)) {
            ToastUtil.showToast("请选择上课时间");
            return;
          }
          String timeNumberPickerEntity = mTimeNumberPickerEntity.mConfirmItem;
          // Matches the picked display text to the first course with an equal classes_start_time,
          // and keeps that course's start_time as the value to send.
          for (ResponsePrivateCourseEntity.SubjectsEntity subjectsEntity : mAvailableStartTimeEntities) {
            if (subjectsEntity.getClasses_start_time() != null && subjectsEntity.getClasses_start_time().equals(timeNumberPickerEntity)) {
              mSubjectsEntity = subjectsEntity;
              mStartTime = mSubjectsEntity.getStart_time();
              break;
            }
          }
          // If no course matched on this tap or any earlier one, the booking stops with a toast.
          if (TextUtils.isEmpty(mStartTime)) {
            ToastUtil.showToast("数据有误");
            return;
          }
          //判断是否需要进行 自己添加场馆名称和地址
          if (TextUtils.isEmpty(mSubjectsEntity.getGym_location()) && !TextUtils.isEmpty(mNewPrivateCourseEntity.mGymAddress)) {
            mSubjectsEntity.setGym_location(mNewPrivateCourseEntity.mGymAddress);
          }
          if (TextUtils.isEmpty(mSubjectsEntity.getGym_name()) && !TextUtils.isEmpty(mNewPrivateCourseEntity.mGym)) {
            mSubjectsEntity.setGym_name(mNewPrivateCourseEntity.mGym);
          }
          PrivateCourseHintDialog dialog = PrivateCourseHintDialog.createDialogFragment(mSubjectsEntity);
          dialog.setOnConfirmClickListener(new PrivateCourseHintDialog.OnConfirmClickListener() {
            @Override
            public void onClick(String time) {
              // Tag 1 sends an adjustment that carries the old user class id, the old class id and
              // the subject uuid. Any other tag books a new course.
              if (mNewPrivateCourseEntity.mIntentTag == 1){
                mBookNewPrivateCoursePresenter.AdjustNewPrivateCourse(mNewPrivateCourseEntity.mOldUserClassId, mNewPrivateCourseEntity.mOldClassId, mNewPrivateCourseEntity.mUserSubjectUuid, mNewPrivateCourseEntity.mGymId, mIsCarpool, mNewPrivateCourseEntity.mDateValue, mStartTime);
              }else{
                mBookNewPrivateCoursePresenter.bookNewPrivateCourse(mNewPrivateCourseEntity.mGymId, mNewPrivateCourseEntity.mDateValue, mStartTime, mIsCarpool);
              }
            }
          });
          dialog.show(getSupportFragmentManager(), "hint");
          break;
      }
    }
  };

  /**
   * Launches the screen with the adjust flag. initData uses it only for the button text.
   */
  public static void startActivity(Activity activity, NewPrivateCourseEntity courseEntity, boolean isAjust) {
    Intent intent = new Intent(activity, NewPrivateCourseActivity.class);
    intent.putExtra(INTENT_ENTITY, courseEntity);
    intent.putExtra(INTENT_AJUST, isAjust);
    activity.startActivity(intent);
  }


  /**
   * Leaves out the adjust flag, so initData reads it as false.
   */
  public static void startActivity(Activity activity, NewPrivateCourseEntity courseEntity) {
    Intent intent = new Intent(activity, NewPrivateCourseActivity.class);
    intent.putExtra(INTENT_ENTITY, courseEntity);
    activity.startActivity(intent);
  }

  @Override
  public void bookNewPrivateCourseCallBack(ResponsePrivateCourseSubscribeEntity subscribeEntity) {
    // The subscribe result dialog is shown with whatever entity the presenter returns.
    LoadingDialogUtils.showSubscribeCourseDialog(this, subscribeEntity);
  }

  @Override
  protected void findViews() {
    super.findViews();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_new_private_course;
  }

  @Override
  protected PageLifecycle getPresenter() {
    return new BookNewPrivateCoursePresenter(this);
  }

  @Override
  public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(R.string.book_private_course_title));
  }

  @Override
  protected void initData() {
    super.initData();
    mBookNewPrivateCoursePresenter = (BookNewPrivateCoursePresenter) getPresenter();
    mLayoutChooseTime.setOnClickListener(mKKClickListener);
    mTvConfirmBook.setOnClickListener(mKKClickListener);
    // Checks the second radio button up front and reads its tag, so mIsCarpool has a value before
    // the user touches the group. Later changes keep the old value when the new button has no tag.
    mRadioGroup.check(mRadioGroup.getChildAt(1).getId());
    mIsCarpool = findViewById(mRadioGroup.getCheckedRadioButtonId()).getTag().toString();
    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        mRbCheck = findViewById(checkedId);
        if (mRbCheck.getTag() != null) {
          mIsCarpool = mRbCheck.getTag().toString();
        }
      }
    });
    // Without the entity, the screen shows a toast and skips the rest of the setup, so the time
    // picker has no data.
    if (getIntent() == null || getIntent().getParcelableExtra(INTENT_ENTITY) == null) {
      ToastUtil.showToast("数据有误");
      return;
    }
    mNewPrivateCourseEntity = getIntent().getParcelableExtra(INTENT_ENTITY);
    mLayoutChooseGym.initLayoutTypeTwo("已选店面", getResources().getColor(R.color.common_items_divider_line), false);
    mLayoutChooseDate.initLayoutTypeTwo("选择日期", getResources().getColor(R.color.public_primary_color), false);
    mLayoutChooseTime.initLayoutTypeTwo("选择时间", getResources().getColor(R.color.public_primary_color), true);
    mLayoutChooseTime.setContent(getString(R.string.private_course_choose_start_time_tv));
    mLayoutChooseGym.setContent(mNewPrivateCourseEntity.mGym);
    mTvGym.setText(mNewPrivateCourseEntity.mGym);
    mLayoutChooseDate.setContent(mNewPrivateCourseEntity.mDate);
    if (!TextUtils.isEmpty(mNewPrivateCourseEntity.url)) {
      ImageLoader.loadFullWidthImage(this, mNewPrivateCourseEntity.url, -1, mIvIntroduce);
    }
    // Only non-empty start times become picker choices, in the same order as the available
    // courses.
    mTimeList = new ArrayList<>();
    mAvailableStartTimeEntities = mNewPrivateCourseEntity.mAvailableStartTimeEntities;
    for (ResponsePrivateCourseEntity.SubjectsEntity subjectsEntity : mAvailableStartTimeEntities) {
      if (!TextUtils.isEmpty(subjectsEntity.getClasses_start_time())) {
        mTimeList.add(subjectsEntity.getClasses_start_time());
      }
    }
    mTimeNumberPickerEntity = new NumberPickerEntity();
    mTimeNumberPickerEntity.mChooseList = mTimeList;
    // The flag defaults to false when the launcher did not set it.
    mIsAjust = getIntent().getBooleanExtra(INTENT_AJUST, false);
    if (mIsAjust) {
      mTvConfirmBook.setText("确认调课");
    }
  }

  @Override
  public void onEventMain(EventBus.EventMessage event) {
    super.onEventMain(event);
    switch (event.type) {
      case 51:
        finish();
        break;
    }
  }

  @Override
  public void showLoadingDialog(String message) {
    //设置加载过度
    if (TextUtils.isEmpty(message)) {
      return;
    }
    LoadingDialogUtils.showLoadingDialog(NewPrivateCourseActivity.this, message);
  }
}
