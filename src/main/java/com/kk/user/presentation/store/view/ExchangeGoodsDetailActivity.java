/*
 * Shows one exchangeable goods item and lets the user redeem it with points (K币). It is launched
 * with an int "id" extra. initData asks ExchangePresenter for the detail, which answers through
 * getGoodDetail or getGoodFail. Tapping tvGoWatch opens a confirmation dialog, and exchangeGood
 * then sends the redeem request, whose outcome returns through exchangeGoodSucess or
 * exchagneGoodFail. Once the header image has a real height, the toolbar starts fading in from
 * transparent as the page scrolls.
 */
package com.kk.user.presentation.store.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.image.ImageLoader;
import com.kk.tool.util.StringUtils;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BaseActivity;
import com.kk.user.presenter.ExchangePresenter;
import com.kk.user.event.UserProfileStore;
import com.kk.user.entity.mall.ResponseExchangeDetailEntity;
import com.kk.user.presentation.course.online.view.VideoLibraryActivity;
import com.kk.user.utils.CommonUtils;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.ScreenUtils;
import com.kk.user.widget.DialogClickCallback;
import com.kk.user.widget.ExchangeResultDialog;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.MyDistanceScrollView;
import com.kk.user.widget.NormalIosDialogNew;

public class ExchangeGoodsDetailActivity extends BaseActivity implements GoodDetailView {


    //返回按钮
    private ImageView backButton;

    //工具栏title
    private TextView toolbarTitle;

    //布局的最上层
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;

    //整个页面
    @BindView(R.id.kk_tv_webview_scroll_study_course_detail)
    MyDistanceScrollView mScrollView;

    //工具栏
    @BindView(R.id.kk_tb_study_course_video_detail_common_toolbar)
    KKAppBar kkToolbar;

    //顶部背景图片
    @BindView(R.id.iv_top_bg)
    ImageView mIvTopBg;

    //去观看文字
    @BindView(R.id.tv_go_watch)
    TextView tvGoWatch;

    //标题文字
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;

    //KB值
    @BindView(R.id.tv_exchange_good_detail_kb_value)
    TextView mTvExchangeGoodDetailKbValue;

    //商品详情
    @BindView(R.id.tv_exchange_good_detail_content)
    TextView mTvExchangeGoodDetailContent;

    @BindView(R.id.ll_network_error)
    View mLlNetError;

    private ExchangePresenter mPresenter;


    private int goodId;

    private ResponseExchangeDetailEntity.DataBean goodDetail;

    /**
     * Set after the first successful detail load, so later failed reloads only show a toast
     * instead of covering shown content with the network-error view.
     */
    private boolean hasLoaded = false;
    /**
     * True until the first scroll callback with alpha 0 or 255; until then the back icon is left
     * alone and the toolbar stays transparent.
     */
    private boolean isToolbarFirstScroll = true;
    /**
     * The global-layout listener is never removed and fires on every layout pass; this flag makes
     * setupScrollBehavior run only once.
     */
    private boolean waitingForLayout = true;
    /**
     * Measured height of the header image; the scroll distance is divided by it to get the toolbar
     * alpha.
     */
    private int topBgHeight;

    //调整顶部背景大小
    private void adjustTopBgSize() {
        // Makes the header square with each side equal to the screen width, e.g. a 1080 px wide
        // screen gives a 1080×1080 header.
        ViewGroup.LayoutParams params = mIvTopBg.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenWidth(this);

        mIvTopBg.setLayoutParams(params);
    }

    /**
     * The goods id travels under the key "id", which initData reads back through
     * getIntent().getExtras().
     */
    public static void startDetailActivity(Context context, int goodId) {
        Intent intent = new Intent(context, ExchangeGoodsDetailActivity.class);
        intent.putExtra("id", goodId);
        context.startActivity(intent);
    }

    @Override
    public void exchagneGoodFail(int code, String errMsg) {

        // Closes the loading dialog opened by exchangeGood before any result dialog is shown; the
        // success path does the same.
        LoadingDialogUtils.closeLoadingDialog();
        Log.e(TAG, "exchagneGoodFail: " + errMsg);

        if (code == 40001) {
            //说明k币不足
            NormalIosDialogNew.with(this)
                    .setImageId(R.drawable.icon_sad)
                    .setTitle("抱歉您的K币不足")
                    .setContent("快去上课赚取K币吧")
                    .setLeft("取消")
                    .setRight("去赚取")
                    .setOnclickListener(new DialogClickCallback() {
                        @Override
                        public void onRightClick() {
                            startActivity(new Intent(ExchangeGoodsDetailActivity.this, VideoLibraryActivity.class));

                        }
                    })
                    .setRightColor(R.color.kk_green)
                    .create().show();
        } else {
            // Any other code shows the server's errMsg in a failure result dialog.
            ExchangeResultDialog.with(ExchangeGoodsDetailActivity.this)
                    .setImageId(R.drawable.icon_exchage_fail)
                    .setTitle("兑换失败")
                    .setContent(errMsg)
                    .setResult(false)
                    .create().show();

        }

    }

    @Override
    public void exchangeGoodSucess(int points) {

        LoadingDialogUtils.closeLoadingDialog();
        UserProfileStore.setPoints(points);//兑换成功后更新K币数量
        ExchangeResultDialog.with(ExchangeGoodsDetailActivity.this)
                .setImageId(R.drawable.icon_exchange_success)
                .setTitle("恭喜您兑换成功")
                .setResult(true)
                .create().show();
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The base class holds the presenter built by getPresenter; it is cast here so the
        // exchange-specific calls can be made, and initData relies on this field being set.
        mPresenter = (ExchangePresenter) super.mPresenter;
        backButton = kkToolbar.findViewById(R.id.iv_back);
        toolbarTitle = kkToolbar.findViewById(R.id.tv_bar_title);

        // The image's height is 0 until it has been measured, so the scroll fade is wired only on
        // the first layout pass that reports a non-zero height.
        mIvTopBg.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            topBgHeight = mIvTopBg.getHeight();
            if (topBgHeight != 0 && waitingForLayout) {
                waitingForLayout = false;
                setupScrollBehavior();
            }
        });
        backButton.setOnClickListener(v -> {
            finish();
        });

        tvGoWatch.setOnClickListener(v -> {
            showExchangeConfirm();
        });


        // The error view works as a retry button and requests the same goodId again.
        mLlNetError.setOnClickListener(v -> {
            mPresenter.exchangeGoodsDetail(goodId);
        });
        adjustTopBgSize();

    }

    @Override
    public void getGoodDetail(ResponseExchangeDetailEntity.DataBean goodDetail) {

        // The detail is kept for showExchangeConfirm, which reads its points and id.
        this.goodDetail = goodDetail;
        fillGoodDetail();
        mLlNetError.setVisibility(View.GONE);
        hasLoaded = true;
    }

    private void fillGoodDetail() {

        ImageLoader.loadNormalImage(this, goodDetail.getImage(), -1, mIvTopBg);
        mTvGoodsTitle.setText(goodDetail.getName());
        // Concatenating with "" builds a String, so the points are shown as text.
        mTvExchangeGoodDetailKbValue.setText("" + goodDetail.getPoints());
        mTvExchangeGoodDetailContent.setText(goodDetail.getMemo());
    }

    @Override
    public void getGoodFail(String errMsg) {
        ToastUtil.showToast(errMsg);
        // Once any detail has been shown, the error overlay is not brought back.
        if (!hasLoaded) {
            mLlNetError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The id must be present in the launch extras, as written by startDetailActivity.
        goodId = getIntent().getExtras().getInt("id");
        mPresenter.exchangeGoodsDetail(goodId);
    }

    /**
     * 兑换商品
     *
     * @param goodId
     */
    private void exchangeGood(int goodId) {
        LoadingDialogUtils.showLoadingDialog(this, "兑换中");
        // The redeem request carries the goods id and the current user's UUID from
        // UserProfileStore.
        mPresenter.exchangeGoods(goodId, UserProfileStore.getUserUUID());
    }

    private void showExchangeConfirm() {
        // Before a detail has loaded there is nothing to redeem, so a toast is shown and no dialog
        // opens.
        if (goodDetail == null) {
            ToastUtil.showToast(R.string.mall_detail_load_failed);
            return;
        }

        NormalIosDialogNew.with(ExchangeGoodsDetailActivity.this)
                .setTitle(StringUtils.ChangeColor("确定使用%" + goodDetail.getPoints() + "%K币兑换?", "#ee5428", 1))
                .setLeft("取消")
                .setRight("确认")
                .setOnclickListener(new DialogClickCallback() {
                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        // Redeems by the id in the loaded detail rather than the goodId from the
                        // intent.
                        exchangeGood(goodDetail.getId());
                    }
                })
                .setRightColor(R.color.kk_green)
                .create().show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_good_detail;
    }

    @Override
    protected ExchangePresenter getPresenter() {
        return new ExchangePresenter(this);
    }

    private void setupScrollBehavior() {

        // Pads the toolbar by the status-bar height, makes its background fully transparent and
        // shows the back icon meant for a transparent bar.
        kkToolbar.setPadding(0, CommonUtils.getStatusBarHeight(this), 0, 0);
        // mutate() gives this toolbar its own drawable state, so changing the alpha does not
        // affect other views that share the same background.
        kkToolbar.getBackground().mutate().setAlpha(0);
        backButton.setImageResource(R.drawable.detail_back);

        mScrollView.setOnScrollListener(scrollHeight -> {
            if (scrollHeight < 0) {
                scrollHeight = 0;
            }
            // Alpha grows with scroll distance over the header height, e.g. height 1080 and scroll
            // 540 give 0.5 and then 127; a scroll of 1620 gives 1.5, which becomes 382 and is
            // clamped to 255.
            float topBgAlpha = topBgHeight == 0 ? 1 : scrollHeight * 1.0f / (topBgHeight * 1.0f);
            int alpha = (int) (topBgAlpha * 255);
            if (alpha > 255) {
                alpha = 255;
            }
            if (!isToolbarFirstScroll) {
                // Only above half opacity is detail_back used; exactly 127 (half the header
                // scrolled) still picks the black icon and clears the title.
                if (alpha > 127) {
                    backButton.setImageResource(R.drawable.detail_back);
                } else {
                    backButton.setImageResource(R.drawable.detail_back_black);
                    toolbarTitle.setText("");
                }
            }

            // A first callback at exactly 0 or 255 keeps the bar transparent and ends the
            // first-scroll phase; a first callback with an in-between alpha applies that alpha and
            // leaves the flag set.
            if (isToolbarFirstScroll && (alpha == 0 || alpha == 255)) {
                kkToolbar.getBackground().mutate().setAlpha(0);
                isToolbarFirstScroll = false;
            } else {
                kkToolbar.getBackground().mutate().setAlpha(alpha);
            }

        });
    }


}
