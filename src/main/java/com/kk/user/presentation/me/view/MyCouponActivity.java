/*
 * Shows the user's coupons in a pull-to-refresh list. When started with a PricesEntity, it lists
 * coupons for that price, and tapping one sends it back to the caller as a result. When started
 * without one, it lists all of the user's coupons. Giving a coupon away asks for camera permission
 * and opens a QR scan screen; the scanned code and the held coupon uuid go to the presenter's
 * transfer call. The presenter answers through getCouponListSuccess and the transfer callbacks. A
 * successful transfer opens a confirmation screen and reloads the list.
 */
package com.kk.user.presentation.me.view;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.ui.CaptureForIntroduceActivity;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.DensityUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.AppResourceManager;
import com.kk.user.entity.AppResourceEntity;
import com.kk.user.me.presenter.CouponPresenter;
import com.kk.user.presentation.course.offline.model.PricesEntity;
import com.kk.user.presentation.kkmain.view.MainActivity;
import com.kk.user.presentation.me.adapter.MyCouponAdapter;
import com.kk.user.presentation.me.model.ResponseCouponEntity.MyCouponListEntity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.DividerItemDecoration;
import com.kk.user.widget.ptr.KKPullToRefreshView;
import rxkotlin.grace.permission.PermissionHelper;
import rxkotlin.grace.permission.callback.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends BaseTitleActivity implements CouponTransferView {
  @BindView(R.id.pull_refresh) KKPullToRefreshView mPullRefresh;
  @BindView(R.id.tv_use_right_now) TextView mTvUseRightNow;
  /**
   * Replaced as a whole by each successful load, not merged.
   */
  private List<MyCouponListEntity> couponList = new ArrayList<>();
  private MyCouponAdapter adapter;
  private View emptyView;
  private PricesEntity priceEntity;
  /**
   * Read from the "mFlag" extra and defaults to 1 when absent; only the value 3 makes the project
   * coupon query send the entity's price_cent.
   */
  private int flag;
  private boolean isButtonVisible = false;// 是否显示立即使用按钮

  public static void startMyCouponActivity(Activity context) {
    Intent mIntent = new Intent(context, MyCouponActivity.class);
    context.startActivity(mIntent);
  }

  public static void startMyCouponActivity(Activity context, boolean isVisibleButton) {
    Intent mIntent = new Intent(context, MyCouponActivity.class);
    mIntent.putExtra("is_visible_bt", isVisibleButton);
    context.startActivity(mIntent);
  }

  /**
   * Started for a result with request code 1; a picked coupon comes back under "coupon_entity"
   * with RESULT_OK.
   */
  public static void startMyCouponActivity(Activity context, PricesEntity entity,int flag) {
    Intent mIntent = new Intent(context, MyCouponActivity.class);
    mIntent.putExtra("price_entity", entity);
    mIntent.putExtra("mFlag",flag);
    context.startActivityForResult(mIntent, 1);
  }

  @Override protected int getLayoutId() {
    return 2131492985;
  }

  /**
   * An empty result attaches emptyView, which stays null unless initData found coupon resource
   * info. The adapter gets the new list together with the negated refresh mode. onLoadComplete
   * gets true only when exactly 10 coupons arrived: 10 gives true, 7 gives false.
   */
  @Override public void getCouponListSuccess(List<MyCouponListEntity> couponList) {
    if (couponList.size() == 0) {
      mPullRefresh.addEmptyView(emptyView);
    }
    this.couponList = couponList;
    adapter.setData(this.couponList, !mPullRefresh.getCurrentFreshMode());
    mPullRefresh.onLoadComplete(couponList.size() == 10);
  }

  @Override protected PageLifecycle getPresenter() {
    return new CouponPresenter(this);
  }

  @Override public KKAppBar.TitleViewConfig getTitleViewConfig() {
    return buildDefaultConfig(getString(2131821535));
  }

  private PermissionHelper permissionRequester;

  @Override protected void initData() {
    super.initData();
    permissionRequester = new PermissionHelper(this);
    // Each extra falls back to its default when missing, so a plain start has no price entity,
    // flag 1 and a hidden button.
    if (getIntent() != null) {
      priceEntity = getIntent().getParcelableExtra("price_entity");
      flag = getIntent().getIntExtra("mFlag",1);
      isButtonVisible = getIntent().getBooleanExtra("is_visible_bt", false);
    }
    mTvUseRightNow.setVisibility(isButtonVisible ? View.VISIBLE : View.GONE);
    // The app resource bean and its coupon info may both be absent; in that case no empty-state
    // view is built.
    AppResourceEntity info = null;
    if (AppResourceManager.getInstance().getKKAppResourceBean() != null) {
      info = AppResourceManager.getInstance().getKKAppResourceBean().getCoupon();
    }
    if (info != null) {
      emptyView = LayoutInflater.from(this).inflate(2131493479, null);
      ImageView mImage = emptyView.findViewById(R.id.network_imagerview);
      ImageLoader.loadNormalImageWithBase(this, info.getBackground(), -1, mImage);
    }
    mPullRefresh.getRecyclerView()
        .addItemDecoration(
            new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, getResources().getColor(android.R.color.white),
                DensityUtil.dpTopx(this, 5)));
    adapter = new MyCouponAdapter(this, couponList, mPullRefresh);
    mPullRefresh.setPullRefreshListener(new KKPullToRefreshView.PullRefreshListener() {
      @Override public void onPullRefresh(KKPullToRefreshView Rv) {
        // Without a price entity, every coupon is loaded. With one, the project query is used, and
        // price_cent is sent only when flag is 3: flag 3 with price_cent 9900 sends 9900, while
        // flag 1 sends 0.
        if (priceEntity == null) {
          ((CouponPresenter) mPresenter).getCouponList();
        } else {
          ((CouponPresenter) mPresenter).getProjectCouponList(priceEntity.price_code, 1, flag == 3 ? priceEntity.price_cent : 0);
        }
      }
    });

    adapter.setOnItemClickListener(new MyCouponAdapter.CouponClickListener() {
      @Override public void onItemSelected(MyCouponListEntity coupon) {
        // Taps only return a result in the price-entity mode; in the plain list they do nothing.
        if (priceEntity != null) {
          Intent intent = new Intent();
          intent.putExtra("coupon_entity", coupon);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }
      }

      @Override public void onItemGivingClick(MyCouponListEntity coupon) {
        permissionRequester.requestCamera().launcher(new PermissionCallback() {
          @Override public void launch(boolean grantedFlag) {
            if (grantedFlag){
              // The uuid is kept in a field because the scan result arrives later in
              // onActivityResult, not in this callback.
              selectedCouponUuid = coupon.getUser_coupon_uuid();
              Intent mIntent = new Intent(MyCouponActivity.this, CaptureForIntroduceActivity.class);
              startActivityForResult(mIntent, 106);
            }
          }
        });
      }
    });
    mPullRefresh.setAdapter(adapter);
    mPullRefresh.setManualPullRefresh();
    mTvUseRightNow.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        MainActivity.startMainActivity(MyCouponActivity.this, true);

      }
    });
  }
  /**
   * Stays empty until a give-away click has been granted the camera permission.
   */
  private String selectedCouponUuid="";
  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 106 matches the request code used to launch the scanner. Result codes 17 and 18 each show
    // their own message, and any other code is ignored.
    if (requestCode == 106) {
      switch (resultCode){
        case RESULT_OK:
          String id = data.getStringExtra("QRCode");
          if (id != null) {
            ((CouponPresenter) mPresenter).postTransferCoupon(selectedCouponUuid,id);
            Log.e("wl", "onActivityResult: " + id);
          } else {
            ToastUtil.showToast(getString(2131820967));
          }
          break;
        case 17:
          ToastUtil.showToast(getString(2131820969));
          break;
        case 18:
          ToastUtil.showToast(getString(2131820970));
          break;
        default:
          break;
      }
    }
  }

  @Override public void transferConponFail(String s) {
    ToastUtil.showToast(s);
  }

  /**
   * Opens the success screen and triggers a manual refresh so the transferred coupon's new state
   * is loaded.
   */
  @Override public void transferConponSuccess(String s) {
    startActivity(new Intent(this,TransferSuccessActivity.class));
    mPullRefresh.setManualPullRefresh();
  }
}
