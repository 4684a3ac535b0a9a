/*
 * Recharge screen showing a ListView backed by a PrivatePriceAdapter. findViews looks up the list
 * by id and attaches the adapter. initData adds nothing beyond the base class, so the rows come
 * only from the adapter.
 */
package com.kk.user.presentation.course.offline.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.kk.replace.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.widget.KKAppBar;

public class OrangeVRecharge extends BaseTitleActivity  {

    private PrivatePriceAdapter adapter;
    private ListView listView;

    public static void startOrangeVRechargeActivity(Context context) {
        context.startActivity(new Intent(context, OrangeVRecharge.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orange_v_recharge;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // Looked up with findViewById rather than @BindView, so the layout must contain a ListView
        // with the id listView.
        listView = (ListView) findViewById(R.id.listView);
        // The adapter is built with this activity as its context and set once.
        adapter = new PrivatePriceAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.title_activity_orange_v_recharge));
    }

    @Override
    protected void initData() {
        super.initData();

    }
}
