/*
 * Shows the user's sign-in gift records as an expandable list. initData casts the presenter from
 * getPresenter to SignRecordPresenter and requests the list; a successful reply reaches
 * sucessGetRecord, which rebuilds every SignGroup and a new SignRecordAdapter. That adapter gets
 * an empty-state view, a header when the reply has header text, and its first group expanded
 * before it is attached. findViews wires a scroll listener and a button that opens
 * NewMyCourseActivity.
 */
package com.kk.user.presentation.sign.view;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.base.PageLifecycle;
import com.kk.user.presentation.me.view.NewMyCourseActivity;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.expandable.ExpandableAdapter;
import com.kk.user.widget.expandable.ViewProducer;

import java.util.ArrayList;
import java.util.List;

public class SignRecordActivity extends BaseTitleActivity implements SignRecordPresenter.SignRecordView {

    /**
     * These three views are filled by SignRecordActivity_ViewBinding from the layout ids named
     * here.
     */
    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.rl_parent)
    View mRlParent;
    @BindView(R.id.tv_buy_right_now)
    TextView mTvBuyRightNow;
    /**
     * Both fields are replaced with new objects on every bindRecords call.
     */
    List<SignGroup> mGroups;
    SignRecordAdapter mMyGiftAdapter;
    private SignRecordPresenter mRecordPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_record;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when scrolling settles. loadMore runs when the top row is not fully
                // visible at position 0 and the last fully visible row is the final adapter item,
                // e.g. with 8 items, first 3 and last 7 triggers it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0
                            && linearLayoutManager.findLastCompletelyVisibleItemPosition() >= mMyGiftAdapter.getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });
        mTvBuyRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SignRecordActivity.this, NewMyCourseActivity.class));
            }
        });
    }

    @Override
    protected PageLifecycle getPresenter() {
        // Returns a new presenter on every call; initData casts mPresenter back to this type.
        return new SignRecordPresenter(this);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig("我的礼品");
    }

    @Override
    protected void initData() {
        super.initData();
        // The cast holds only while getPresenter returns a SignRecordPresenter.
        mRecordPresenter = (SignRecordPresenter) mPresenter;
        mRecordPresenter.getRecordList();
    }

    @Override
    public void failGetRecord() {

    }

    @Override
    public void sucessGetRecord(SignRecordResponse response) {
        // A reply without a list is ignored, so the screen keeps whatever it showed before.
        if (response != null && response.getList() != null) {
            bindRecords(response);
        }
    }

    private void bindRecords(final SignRecordResponse response) {
        mGroups = new ArrayList<>();

        // Null entries are skipped, so they produce no group.
        for (int i = 0; i < response.getList().size(); i++) {
            if (response.getList().get(i) == null) {
                continue;
            }
            List<PrizeItem> children = new ArrayList<>();
            if (response.getList().get(i) != null && response.getList().get(i).getPrize() != null) {
                //礼物信息
                for (int j = 0; j < response.getList().get(i).getPrize().size(); j++) {
                    // The prize's desc becomes the item name and its comment becomes the
                    // description; the icon code is kept as is.
                    children.add(new PrizeItem(response.getList().get(i).getPrize().get(j).getDesc(), response.getList().get(i).getPrize().get(j).getComment(), response.getList().get(i).getPrize().get(j).getIcon()));
                }
            }
            // Groups keep the server order; a record with no prize list still yields a group, just
            // one with no children.
            mGroups.add(new SignGroup(children, response.getList().get(i).getTitle(), response.getList().get(i).getDate()));
        }
        // A new layout manager and adapter are built for each reply, so a second fetch replaces
        // the list instead of appending to it.
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mMyGiftAdapter = new SignRecordAdapter(mGroups, this);
        // Supplies the view inflated from my_gift_empty for the empty state.
        mMyGiftAdapter.setEmptyViewProducer(new ViewProducer() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
                Log.e("wl", "onBindViewHolder: ");
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_gift_empty, parent, false);
                return new ViewProducer.DefaultViewHolder(view);
            }
        });


        // The header is only added when the reply carries a text block; its three lines are read
        // again at each header bind.
        if (response.getText() != null)
            mMyGiftAdapter.setHeaderViewProducer(new ViewProducer() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
                    // This cast relies on onCreateViewHolder below returning a HeaderViewHolder.
                    SignRecordAdapter.HeaderViewHolder mHeaderViewHolder = (SignRecordAdapter.HeaderViewHolder) viewHolder;
                    mHeaderViewHolder.firstText.setText(response.getText().getText1());
                    mHeaderViewHolder.secondText.setText(response.getText().getText2());
                    mHeaderViewHolder.thirdText.setText(response.getText().getText3());
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new SignRecordAdapter.HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_sign_record, parent, false));
                }
            }, false);
        // None of the callbacks act on clicks; both boolean hooks return false.
        mMyGiftAdapter.setListener(new ExpandableAdapter.ItemClickListener<SignGroup, PrizeItem>() {
            @Override
            public void onGroupClicked(SignGroup signChallengeGroup) {

            }

            @Override
            public boolean onInterceptGroupExpandEvent(SignGroup signChallengeGroup, boolean isExpand) {
                return false;
            }

            @Override
            public void onChildClicked(SignGroup signChallengeGroup, PrizeItem giftItem) {

            }

            @Override
            public boolean onGroupLongClicked(SignGroup signChallengeGroup) {
                return false;
            }
        });
        //默认展开第一个
        if (mGroups != null && mGroups.size() > 0)
            mMyGiftAdapter.expandGroup(mGroups.get(0));
        // The first group is expanded before the adapter is attached to the RecyclerView.
        mRecy.setAdapter(mMyGiftAdapter);
        // Zero groups gives a white background, otherwise a tinted one; e.g. a list holding only
        // null entries yields zero groups and white.
        if (mGroups.size() == 0) {
            mRlParent.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            mRlParent.setBackgroundColor(Color.parseColor("#FFEFBE"));
        }
    }

    private void loadMore() {

    }


}
