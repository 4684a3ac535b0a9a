/*
 * Shows a plain list of bank names loaded through BankListPresenter and returns the tapped name to
 * the caller over the EventBus. getLayoutId returns 0, and findViews builds a ListView in code and
 * sets it as the whole content view. initData shows a loading dialog and requests the list.
 * onGetedBankList fills the list with an ArrayAdapter, or toasts and closes on a null or empty
 * list.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.kk.tool.util.ToastUtil;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.event.EventBus;
import com.kk.user.me.presenter.BankListPresenter;
import com.kk.user.presentation.me.model.BankListResponseEntity;
import com.kk.user.utils.LoadingDialogUtils;
import com.kk.user.widget.KKAppBar;

public class BankListActivity extends BaseTitleActivity implements BankListView {
    private ListView listView;

    @Override
    protected void findViews() {
        super.findViews();
        listView = new ListView(this);
        setContentView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows use simple_list_item_1, so each row is a TextView whose text is the bank
                // name; event 30 is what BalanceExtractActivity listens for to fill its bank
                // field.
                EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(30, ((TextView) view).getText()));
                finish();
            }
        });
    }

    @Override
    protected PageLifecycle getPresenter() {
        return new BankListPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.select_bank));
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        LoadingDialogUtils.showLoadingDialog(this, getString(R.string.get_in));
        ((BankListPresenter) mPresenter).getBankList();
    }

    @Override
    public void onGetDataError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * 银行列表
     */
    @Override
    public void onGetedBankList(BankListResponseEntity responseEntity) {
        if (null != responseEntity.banks && responseEntity.banks.size() > 0) {
            // The bank list is copied into a String array sized to the list, and each entry
            // becomes one row.
            listView.setAdapter(new ArrayAdapter<>(BankListActivity.this,
                    android.R.layout.simple_list_item_1, responseEntity.banks.toArray(new String[responseEntity.banks.size()])));
        } else {
            ToastUtil.showToast(getString(R.string.empty_data));
            finish();
        }
    }
}
