/*
 * Shows a gift picker in which the viewer chooses a gift and a count, checks the coin balance and
 * sends the gift through LiveGiftPresenter. Loading runs as a chain. getGiftList shows the spinner
 * and asks for user info. On success the balance is shown and saved, and the gift list is
 * requested. When the list arrives, the earlier selection is restored. A failure at either step
 * shows the error view, and its reload button starts the chain again. Clicks from both adapters
 * update selectedGift, numList and the selected count, which sendGift reads. Results go to the
 * GiftMenuListener set through registerListener.
 */
package com.kk.user.presentation.live.widget.pay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.replace.R;
import com.kk.tool.util.KKClickListener;
import com.kk.tool.util.LogUtils;
import com.kk.tool.util.SpUtil;
import com.kk.tool.util.ToastUtil;
import com.kk.user.config.Constants;
import com.kk.user.config2.AppConfig;
import com.kk.user.live.listener.GiftMenuListener;
import com.kk.user.live.listener.LiveGiftListener;
import com.kk.user.live.listener.OnSelectedListener;
import com.kk.user.live.listener.OnViewClickListener;
import com.kk.user.live.presenter.LiveGiftPresenter;
import com.kk.user.entity.live.GiftListResponseEntity;
import com.kk.user.entity.live.LivePersonResponseEntity;
import com.kk.user.entity.live.SendGiftResponseEntity;
import com.kk.user.presentation.live.adapter.LiveGiftMenuAdapter;
import com.kk.user.presentation.live.adapter.LiveGiftNumSelectMenuAdapter;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.utils.SpanUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class GiftListMenu extends LinearLayout implements View.OnClickListener, OnSelectedListener, LiveGiftListener, OnViewClickListener {


    /**
     * Holds the list from the last successful response and is null before that; gift-row click
     * positions index into it.
     */
    private List<GiftListResponseEntity.DataBean.GiftListBean> gifts;
    /**
     * Holds the count options of selectedGift and is replaced whenever the gift changes; the count
     * panel is filled from it and count-row positions index into it.
     */
    private List<GiftListResponseEntity.DataBean.GiftListBean.GiftNumListBean> numList;
    private TextView balanceText;
    private RecyclerView numRecyclerView;
    private LiveGiftMenuAdapter giftAdapter;
    private LiveGiftPresenter presenter;
    private LiveGiftNumSelectMenuAdapter numAdapter;
    private RecyclerView giftRecyclerView;
    private GiftMenuListener listener;
    private LinearLayoutManager numLayoutManager;
    private TextView rechargeText;
    private GiftListResponseEntity.DataBean.GiftListBean selectedGift;
    /**
     * Stays 0 until setSelectedNum runs; it is used for the balance check and the success
     * callback.
     */
    private int selectedNum;
    /**
     * The count option's id; this, not the count itself, is what the send request carries.
     */
    private long selectedNumId;
    /**
     * Tracks whether the count panel is slid in, so the toggle knows which way to animate and hide
     * does nothing twice.
     */
    private boolean numPanelShown = false;
    private TextView selectedNumText;
    private TextView sendText;
    private View numSelectToggle;
    /**
     * Set only by getUserInfoSucess; sendGiftSucess updates the shown and saved balance but not
     * this object.
     */
    private LivePersonResponseEntity.DataBean userInfo;
    private View giftContent;
    private View errorView;
    private AVLoadingIndicatorView loadingView;


    public GiftListMenu(@NonNull Context context) {
        super(context);
        initView();
    }

    public GiftListMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftListMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onSelected(int pos) {

    }

    private boolean isDataMissing() {
        if (userInfo == null || selectedGift == null) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing without a registered listener. The steps run in order: data check, balance
     * check, close the menu, then the request, whose result arrives in sendGiftSucess or
     * sendGiftFail.
     */
    private void sendGift() {
        if (listener != null) {
            if (isDataMissing()) {
                ToastUtil.showToast("数据异常");
                return;
            }
            //判断余额够不够
            boolean enoughBalance = hasEnoughBalance();
            if (!enoughBalance) {
                listener.lackBalance();
                return;
            }
            listener.closeMenu();
            presenter.sendGiftBiz(selectedGift.getId(), selectedNumId, AppConfig.liveClassUuid);
        }
    }


    /**
     * The presenter is created first because it takes this view as its callback. The balance reads
     * "--" until user info arrives.
     */
    private void initView() {
        presenter = new LiveGiftPresenter(this);
        LayoutInflater.from(getContext()).inflate(R.layout.replace_live_dialog_bottom_menu, this, true);
        RelativeLayout giftSelectLy = findViewById(R.id.gift_select_from);
        errorView = findViewById(R.id.error_view);
        loadingView = findViewById(R.id.loading_view);
        giftRecyclerView = findViewById(R.id.gift_list_view);
        balanceText = findViewById(R.id.balance_text);
        rechargeText = findViewById(R.id.recharge_text);
        numRecyclerView = findViewById(R.id.gift_num_list);
        selectedNumText = findViewById(R.id.selected_gift_num);
        numSelectToggle = findViewById(R.id.num_select_toggle);
        sendText = findViewById(R.id.send_text);
        giftContent = findViewById(R.id.content);
        setCurrentBalanceValue("--");
        giftRecyclerView.setNestedScrollingEnabled(false);
        giftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        giftAdapter = new LiveGiftMenuAdapter(getContext());
        giftAdapter.setItemClickListener(this);
        giftRecyclerView.setAdapter(giftAdapter);
        numSelectToggle.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        sendText.setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                sendGift();
            }
        });
        // Reload restarts the whole chain from user info, not just the gift list.
        errorView.findViewById(R.id.reload).setOnClickListener(new KKClickListener() {
            @Override
            protected void onKKClick(View v) {
                getGiftList();

            }
        });
    }

    /**
     * A new layout manager and adapter are built on every open, so the panel always shows the
     * current numList. It slides from its measured height up to 0 over 300 ms.
     */
    private void showSelectGiftNum() {
        numLayoutManager = new LinearLayoutManager(getContext());
        numLayoutManager.setOrientation(RecyclerView.VERTICAL);
        numRecyclerView.setLayoutManager(numLayoutManager);
        numAdapter = new LiveGiftNumSelectMenuAdapter(getContext());
        numAdapter.setItemClickListener(this);
        numAdapter.setDatas(numList);
        numRecyclerView.setAdapter(numAdapter);
        numRecyclerView.setVisibility(VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(numRecyclerView, "translationY", numRecyclerView.getMeasuredHeight(), 0);
        objectAnimator.setDuration(300);
        objectAnimator.start();
        numPanelShown = true;
    }

    /**
     * An index of -1 means no earlier gift or one that is no longer listed. It falls back to
     * position 0 and also picks the last count. A found index, for example 3, highlights gift 3
     * and loads its counts but keeps the count already chosen.
     */
    private void setDefaultSelect(int selectPosition) {
        int position;
        LogUtils.e("pppppp" + selectPosition);
        if (selectPosition == -1) {
            position = 0;
        } else {
            position = selectPosition;
        }
        // With a null or empty list it returns before changing anything, so the old selectedGift
        // stays.
        if (gifts == null) return;
        if (gifts.size() <= 0) return;
        if (giftAdapter != null && giftRecyclerView != null){
            giftAdapter.setSelectPos(position);
            giftRecyclerView.scrollToPosition(position);
        }
        numList = gifts.get(position).getGiftNumList();
        selectedGift = gifts.get(position);
        if (selectPosition == -1 && numList.size() > 0) {
            setSelectedNum(numList.get(numList.size() - 1).getNumber(), numList.get(numList.size() - 1).getId());
        }

    }

    /**
     * Hides content and error and shows the loader; the gift list itself is requested only from
     * the user-info success callback.
     */
    public void getGiftList() {
        giftContent.setVisibility(GONE);
        errorView.setVisibility(GONE);
        giftRecyclerView.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
        presenter.getUserInfo();
    }

    @Override
    public void getUserInfoFail(String msg) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    @Override
    public void getUserInfoSucess(LivePersonResponseEntity.DataBean data) {
        userInfo = data;
        setCurrentBalanceValue(data.getCoin() + "");
        Log.e("wl", "getUserInfoSucess: " + data.getCoin());
        SpUtil.put(Constants.userBalanceTag, data.getCoin());
        presenter.getGiftList();

    }

    /**
     * Animates from the current offset to twice the measured height, for example 200 to 400,
     * pushing the panel below view; its visibility stays VISIBLE.
     */
    public void hideSelectGiftNum() {

        if (numPanelShown) {
            numPanelShown = false;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(numRecyclerView, "translationY", numRecyclerView.getTranslationY(), +numRecyclerView.getMeasuredHeight() + numRecyclerView.getMeasuredHeight());
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.num_select_toggle:
                if (numPanelShown) {
                    hideSelectGiftNum();
                } else {
                    showSelectGiftNum();
                }
                break;
            case R.id.recharge_text:
                if (listener != null) {
                    listener.rechargeClick();
                }
                break;
            case R.id.send_text:
                sendGift();
                break;
        }
    }

    @Override
    public void onFailGiftList(String msg) {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }


    @Override
    public void onItemClick(View view, int pos) {
        // Both adapters report to this one listener with the row they bind (layout_item for a gift,
        // layout_parent for a count). The clicked view's id tells a gift row from a count row.
        switch (view.getId()) {
            case R.id.layout_item:
                // The last count option becomes the default, for example counts 1, 10, 99 give 99.
                // If the gift has no counts, the earlier count remains.
                selectedGift = gifts.get(pos);
                numList = gifts.get(pos).getGiftNumList();
                if (numList.size() > 0) {
                    setSelectedNum(numList.get(numList.size() - 1).getNumber(), numList.get(numList.size() - 1).getId());
                }
                hideSelectGiftNum();
                break;
            case R.id.layout_parent:
                // pos indexes numList, the list the count adapter got when the panel was last
                // opened.
                setSelectedNum(numList.get(pos).getNumber(), numList.get(pos).getId());
                hideSelectGiftNum();
                break;

        }
    }

    @Override
    public void onSucessGiftList(GiftListResponseEntity data) {
        if (data != null && data.getData() != null && data.getData().getGiftList() != null) {
            gifts = (data.getData().getGiftList());
            int select = findGiftIndex(selectedGift);
            setDefaultSelect(select);
            giftContent.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
            giftRecyclerView.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            giftAdapter.setDatas(data.getData().getGiftList());
            Log.e("wl", "onSucessGiftList: " + data.getData().getGiftList().size());
        }


    }

    /**
     * Returns -1 for no selection or no match, which makes setDefaultSelect pick the first gift
     * and the last count. An id of 0 or below, or an empty list, gives 0. A match returns its
     * index, for example id 7 at index 2 gives 2.
     */
    private int findGiftIndex(GiftListResponseEntity.DataBean.GiftListBean selectedGift) {
        if (selectedGift == null) {
            return -1;
        }
        long id = selectedGift.getId();
        if (id <= 0) {
            return 0;
        }
        if (gifts == null || gifts.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).getId() == id)
                return i;
        }
        return -1;
    }

    /**
     * Keeps one listener; a later call replaces the earlier one.
     */
    public void registerListener(GiftMenuListener giftMenuListener) {
        listener = giftMenuListener;
    }

    @Override
    public void sendGiftFail(String msg) {
        ToastUtil.showToast("打赏失败：" + msg);
    }

    @Override
    public void sendGiftSucess(SendGiftResponseEntity.DataBean data) {
        ToastUtil.showToast("赠送成功");
        LoadingDialogUtils.closeLoadingDialog();
        setCurrentBalanceValue(data.getCoin() + "");
        SpUtil.put(Constants.userBalanceTag, data.getCoin());
        //重新保存余额
        Log.e("wl", "getUserInfoSucess: " + data.getCoin());
        if (listener != null) {
            listener.sendGiftSucess(selectedGift, selectedNum);
        }


    }

    /**
     * Builds the label, a coin icon, a space and the balance into balanceText, with a second
     * colour for the balance.
     */
    public void setCurrentBalanceValue(String balance) {
        SpanUtils.with(balanceText)
                .append("当前余额：").setForegroundColor(getContext().getResources().getColor(R.color.public_bg_black_text))
                .appendImage(R.drawable.replace_live_coin)
                .append(" ")
                .append(balance).setForegroundColor(getContext().getResources().getColor(R.color.public_primary_color))
                .create();
    }

    /**
     * Compares coins with price times count. For example, 50 per gift times 10 is 500, so a
     * balance of 480 returns false and sendGift calls lackBalance. sendGift calls this only after
     * isDataMissing, so selectedGift is non-null here.
     */
    private boolean hasEnoughBalance() {
        if (userInfo == null) {
            return false;
        }
        int coin = userInfo.getCoin();
        int total = selectedGift.getCoin() * selectedNum;
        return coin >= total;
    }

    /**
     * The label and both fields are set together so the shown count always matches the one sent.
     */
    private void setSelectedNum(int num, long id) {
        selectedNumText.setText("" + num);
        selectedNum = num;
        selectedNumId = id;
    }


}
