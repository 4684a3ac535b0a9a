/*
 * Shows a paged history of hardware records in a pull-to-refresh list, 20 per page. A pull resets
 * to page 1 and replaces the list, while load-more asks for the current page and appends the
 * results. The presenter calls back into getRecordListSuccess or getRecordListFail, which update
 * the shared list, move the page counter forward and close the loading state of the view.
 */
package com.kk.user.presentation.equip.view;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.presentation.equip.presenter.HardWareRecordPresenter;
import com.kk.user.equip.callback.HardWareRecordListener;
import com.kk.user.presentation.equip.adapter.HardWareEquipmentRecordAdapter;
import com.kk.user.presentation.equip.model.HardWareEquipRecordResponse;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 硬件 剩余电量历史
 */


public class EquipmentEmotionRecordActivity extends BaseTitleActivity implements KKPullToRefreshView.OnRefreshListener, HardWareRecordListener {


    private KKPullToRefreshView refreshView;
    private HardWareEquipmentRecordAdapter adapter;

    /**
     * The same list instance is given to the adapter, so it is cleared and filled in place and
     * then notifyDataSetChanged is called.
     */
    private List<HardWareEquipRecordResponse.DataBean> records = new ArrayList<>();
    /**
     * The next page to request; it moves forward only after a successful response, so a failed
     * load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Decides whether a successful response replaces the list (pull refresh) or is appended to it
     * (load-more).
     */
    private boolean refreshing = true;
    private HardWareRecordPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_record;
    }

    @Override
    protected void findViews() {
        super.findViews();
        refreshView = findViewById(R.id.activity_feeling_inquiry_detail_pull_refresh);
        refreshView.setMode(1);
        adapter = new HardWareEquipmentRecordAdapter(this, records, refreshView);
        refreshView.setOnRefreshListener(this);
        refreshView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new HardWareRecordPresenter();
        presenter.setListener(this);

        refreshView.setManualPullRefresh();
    }

    @Override
    public void onPullRefresh(KKPullToRefreshView refreshView) {
        refreshing = true;
        pageIndex = 1;
        presenter.getHardWareRecordList(pageIndex, 20);
    }

    @Override
    public void onLoadMoreRefresh(KKPullToRefreshView refreshView) {
        refreshing = false;
        presenter.getHardWareRecordList(pageIndex, 20);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return new KKAppBar.TitleViewConfig(getString(R.string.hard_ware_equip_residue_electricity_record))
                .setLeftOnClickListener(mBackOnClickListener);
    }

    @Override
    public void getRecordListSuccess(HardWareEquipRecordResponse response) {
        if (response != null && response.getData() != null) {
            List<HardWareEquipRecordResponse.DataBean> data = response.getData();
            // Example: page 1 returns 20 records and pageIndex becomes 2; load-more then gets 7,
            // the list grows to 27 and onLoadComplete receives false.
            if (refreshing) records.clear();
            records.addAll(data);
            adapter.notifyDataSetChanged();
            // Passes true only when a full page of 20 came back, which means more records may
            // follow.
            refreshView.onLoadComplete(data != null && data.size() == 20);
            pageIndex++;
        } else {
            // A null response or null data leaves the list and pageIndex as they are and only ends
            // the loading state.
            refreshView.onLoadComplete(true);
        }
    }

    @Override
    public void getRecordListFail(String msg) {
        ToastUtil.showToast(msg);
        refreshView.onLoadComplete(true);
    }
}
