/*
 * Lays out sixteen item cells in a four-column grid sized from the screen width. initViews
 * computes one square cell size, then calls layoutItem for every bound item with that size plus
 * bottom and right spacing. Cells in the last column skip the right margin and cells in the last
 * row skip the bottom margin, so spacing appears only between cells. newInstance creates the
 * fragment with an empty argument bundle.
 */
package com.kk.user.presentation.sign.view;

import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.kk.replace.R;
import com.kk.tool.util.DensityUtil;
import com.kk.user.base.BaseFragment;

public class MyEquipmentFragment extends BaseFragment {


    @BindView(R.id.item1)
    RelativeLayout item1;
    @BindView(R.id.item2)
    RelativeLayout item2;
    @BindView(R.id.item3)
    RelativeLayout item3;
    @BindView(R.id.item4)
    RelativeLayout item4;
    @BindView(R.id.item5)
    RelativeLayout item5;
    @BindView(R.id.item6)
    RelativeLayout item6;
    @BindView(R.id.item7)
    RelativeLayout item7;
    @BindView(R.id.item8)
    RelativeLayout item8;
    @BindView(R.id.item9)
    RelativeLayout item9;
    @BindView(R.id.item10)
    RelativeLayout item10;
    @BindView(R.id.item11)
    RelativeLayout item11;
    @BindView(R.id.item12)
    RelativeLayout item12;
    @BindView(R.id.item13)
    RelativeLayout item13;
    @BindView(R.id.item14)
    RelativeLayout item14;
    @BindView(R.id.item15)
    RelativeLayout item15;
    @BindView(R.id.item16)
    RelativeLayout item16;
    @BindView(R.id.layoutGl)
    GridLayout layoutGl;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvBottomMsg)
    TextView tvBottomMsg;

    /**
     * Side length in pixels of each square cell; must be set before any layoutItem call reads it.
     */
    int itemSize;
    /**
     * Reused by every layoutItem call, so it only ever holds the params of the item sized last.
     */
    GridLayout.LayoutParams layoutParams;

    @Override
    protected int getLayoutId() {
        return 2131493171;
    }


    /**
     * Casts the item's params to GridLayout.LayoutParams, so each item must sit directly inside a
     * GridLayout or a ClassCastException follows. A false flag leaves that margin as the layout
     * file set it.
     */
    private void layoutItem(View item, boolean isRight, boolean isBottom) {
        layoutParams = (GridLayout.LayoutParams) item.getLayoutParams();
        layoutParams.width = layoutParams.height = itemSize;
        if (isBottom) {
            layoutParams.bottomMargin = DensityUtil.dpTopx(getContext(), 15);
        }
        if (isRight) {
            layoutParams.rightMargin = DensityUtil.dpTopx(getContext(), 10);
        }
        item.setLayoutParams(layoutParams);
    }

    public static Fragment newInstance(){
        Bundle args = new Bundle();
        Fragment fragment = new MyEquipmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Four cells per row: subtract the gaps and side margins from the screen width, then split evenly
        itemSize = (DensityUtil.getScreenWidthpx(getContext()) - getResources().getDimensionPixelSize(R.dimen.dp_10) * 5 - getResources().getDimensionPixelSize(2131165453) * 2);

        // Integer division drops any remainder: with a 1080 px screen, dp_10 at 30 px and the
        // other dimension at 45 px, 1080 - 150 - 90 = 840 gives 210 px per cell.
        itemSize = itemSize / 4;

        layoutItem(item1,true,true);
        layoutItem(item2,true,true);
        layoutItem(item3,true,true);
        // Fourth column: no right margin, so the row ends flush with the side margin.
        layoutItem(item4,false,true);

        layoutItem(item5,true,true);
        layoutItem(item6,true,true);
        layoutItem(item7,true,true);
        layoutItem(item8,false,true);

        layoutItem(item9,true,true);
        layoutItem(item10,true,true);
        layoutItem(item11,true,true);
        layoutItem(item12,false,true);

        // Last row: bottom margin left off so the grid ends without extra space.
        layoutItem(item13,true,false);
        layoutItem(item14,true,false);
        layoutItem(item15,true,false);
        layoutItem(item16,false,false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
