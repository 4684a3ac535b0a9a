/*
 * Screen for cashing out a balance to a bound WeChat account, with a list of recommendation
 * entries below. initData builds the list and the click handlers, then getIndex asks
 * WithDrawPresenter for the page. The presenter answers through the WithDrawListener callbacks,
 * which either fill the views or swap in the network-error panel. The wxBound flag is set from the
 * page response or a successful bind; it gates the withdraw button and drives updateWxBindUi.
 * Binding starts with a WeChat auth request, and the returned code comes back as event code 1 and
 * is handed to the presenter.
 */
package com.kk.user.presentation.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.event.UserProfileStore;
import com.kk.user.live.listener.WithDrawListener;
import com.kk.user.live.presenter.WithDrawPresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.entity.live.WithDrawBindWxResponseEntity;
import com.kk.user.entity.live.WithDrawFriendItemEntity;
import com.kk.user.entity.live.WithDrawResponseEntity;
import com.kk.user.presentation.live.adapter.WithDrawFriendAdapter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.webjump.navigation.JumpNavigator;
import com.kk.user.widget.KKAppBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class WithDrawActivity extends BaseTitleActivity implements WithDrawListener {
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.mTvRefresh)
    TextView mTvRefresh;
    @BindView(R.id.mLlNetError)
    LinearLayout mLlNetError;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.tvWithDrawRecord)
    TextView tvWithDrawRecord;
    @BindView(R.id.tvWithDraw)
    TextView tvWithDraw;
    @BindView(R.id.tvCanWithDrawMoney)
    TextView tvCanWithDrawMoney;
    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.ivWx)
    ImageView ivWx;
    @BindView(R.id.ivRightArrow)
    ImageView ivRightArrow;
    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvSetWxTip)
    TextView tvSetWxTip;
    /**
     * Backing list given to the adapter at construction; later responses reach the adapter through
     * setData rather than through this list.
     */
    private List<WithDrawFriendItemEntity> friendItems;
    /**
     * Starts false, so withdrawing is refused until a page response or a bind response marks the
     * account as bound.
     */
    private boolean wxBound;
    private WithDrawFriendAdapter friendAdapter;
    /**
     * Empty-state panel found in the layout in initData; success callbacks toggle it and assume it
     * is already set.
     */
    private View emptyView;

    /**
     * Takes no extras, because the page loads all of its data itself in initData.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, WithDrawActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131493056;
    }


    /**
     * Runs on first load and again from the retry text. Each call opens a loading dialog, which
     * the success or fail callback closes.
     */
    public void getIndex() {
        LoadingDialogUtils.showLoadingDialog(this, getString(2131820985));
        ((WithDrawPresenter) mPresenter).getWithDraw();
    }

    @Override
    protected PageLifecycle getPresenter() {
        // mPresenter is later cast to WithDrawPresenter, so this must keep returning that type.
        WithDrawPresenter presenter = new WithDrawPresenter(this);
        return presenter;
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(2131821611));
    }

    @Override
    public void getWithDrawBindWxFail(String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void getWithDrawBindWxSuccess(WithDrawBindWxResponseEntity entity) {
        // A null nick_name leaves wxBound as it was, so a binding the page already reported stays
        // in effect.
        if (entity.nick_name != null) wxBound = true;
        tvNickName.setText(entity.nick_name);
        ImageLoader.loadCircleImage(this, entity.head_url, -1, ivWx, true, true);
        updateWxBindUi();
    }

    @Override
    public void getWithDrawFail(String errorMessage) {
        ToastUtil.showToast(errorMessage);
        LoadingDialogUtils.closeLoadingDialog();
        mLlNetError.setVisibility(View.VISIBLE);
        rlParent.setVisibility(View.GONE);
    }

    @Override
    public void getWithDrawSuccess(WithDrawResponseEntity response) {
        LoadingDialogUtils.closeLoadingDialog();
        rlParent.setVisibility(View.VISIBLE);
        mLlNetError.setVisibility(View.GONE);
        // The server's exist_wx replaces any local state. When it is false, the old nickname and
        // avatar stay in their views, but updateWxBindUi hides their row.
        wxBound = response.exist_wx;
        tvCanWithDrawMoney.setText(response.could_cashout_price);
        if (wxBound) {
            tvNickName.setText(response.nick_name);
            ImageLoader.loadCircleImage(this, response.head_url, R.drawable.ic_default_user_avatar_circle,
                    ivWx, true, true);
        }
        // A null list and an empty list both show the empty view. The adapter is only given data
        // when there are items, so in the empty case it keeps its previous rows.
        if (response.list == null || response.list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            friendAdapter.setData(response.list);
        }
        tvBottom.setText(response.btn_title);
        // The listener is replaced on every successful load and captures that response, so a tap
        // always follows the latest recommend_jump. A null jump makes the tap do nothing.
        tvBottom.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                if (response.recommend_jump == null) return;
                JumpNavigator.getInstance().jump(WithDrawActivity.this, response.recommend_jump);
            }
        });
        // Runs last so the bind row reflects the wxBound value just taken from this response.
        updateWxBindUi();
    }

    @Override
    public void getWithDrawToWxFail(String errorMessage) {
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void getWithDrawToWxSuccess(SubmitEntity result) {
        // Only a submitted withdrawal sets the shown balance to zero locally instead of reloading
        // the page. The server's reason is shown in a toast in both cases.
        if (result.submit) {
            tvCanWithDrawMoney.setText("0.00" + "元");
        }
        LoadingDialogUtils.closeLoadingDialog();
        ToastUtil.showToast(result.reason);
    }

    @Override
    protected void initData() {
        super.initData();
        friendItems = new ArrayList<>();
        friendAdapter = new WithDrawFriendAdapter(this, friendItems, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(friendAdapter);
        emptyView = findViewById(R.id.llEmptyView);
        TextView tvName = emptyView.findViewById(R.id.tvName);
        tvName.setText("没有推荐记录");
        bindClickListeners();
        getIndex();
        mTvRefresh.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                getIndex();
            }
        });
    }

    @Override
    public void onEventMain(EventBus.EventMessage event) {
        super.onEventMain(event);
        // Code 44 only shows a cancellation toast, and every other code is left to the base
        // handler that has already run.
        switch (event.code) {
            case 44:
                ToastUtil.showToast("已取消微信授权");
                break;
            case 1:
                // WeChat authorization returned a code to bind
                String code = (String) event.data;
                ((WithDrawPresenter) mPresenter).getWithDrawBindWx(code);
                break;
            default:
                break;
        }
    }

    private void sendWxAuth() {
        // Creates a new API object on each tap. It stops with a toast if WeChat is not installed
        // or if registration fails; otherwise it sends a userinfo-scope auth request.
        IWXAPI weiXinApi = WXAPIFactory.createWXAPI(KKApplication.getApp()
                .getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        if (!weiXinApi.isWXAppInstalled()) {
            ToastUtil.showToast(2131821080);
            return;
        }
        boolean register = weiXinApi.registerApp("YOUR_WECHAT_APP_ID");
        LogUtils.e("weixin register:" + register);
        if (!register) {
            ToastUtil.showToast(2131821613);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_kk_auth";
        weiXinApi.sendReq(req);
    }

    private void updateWxBindUi() {
        // Bound: the button reads rebind in gray, the tip is hidden and the account row is shown.
        // Unbound: a bind prompt in another color, the tip is shown and the row is hidden.
        if (wxBound) {
            tvBind.setText("重新绑定");
            tvSetWxTip.setVisibility(View.GONE);
            llWx.setVisibility(View.VISIBLE);
            tvBind.setTextColor(ContextCompat.getColor(this, R.color.gray));
            ivRightArrow.setImageResource(2131231737);
        } else {
            tvBind.setText("去绑定");
            tvSetWxTip.setVisibility(View.VISIBLE);
            llWx.setVisibility(View.GONE);
            tvBind.setTextColor(ContextCompat.getColor(this, 2131100054));
            ivRightArrow.setImageResource(2131231738);
        }
    }

    private void bindClickListeners() {
        // Loads the user's own avatar once at setup, with the default circle avatar as a
        // placeholder.
        ImageLoader.loadCircleImage(this, UserProfileStore.getAvatarUrl(),
                R.drawable.ic_default_user_avatar_circle, ivUser, true, true);
        tvBind.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                sendWxAuth();
            }
        });
        tvWithDraw.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Refuses on the device when no account is bound, so the presenter is only asked
                // to pay out once wxBound is true.
                if (!wxBound) {
                    ToastUtil.showToast("请先绑定可提现微信");
                    return;
                }
                LoadingDialogUtils.showLoadingDialog(WithDrawActivity.this, getString(2131820985));
                ((WithDrawPresenter) mPresenter).getWithDrawToWx();
            }
        });
        tvWithDrawRecord.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                // Opens the history page. This screen is not reloaded when the user comes back
                // from it.
                WithDrawRecordActivity.startActivity(WithDrawActivity.this);
            }
        });
    }


}
