/*
 * A FrameLayout holding a five-column grid of subject entries. Both constructors inflate
 * view_intelligent_cate, bind the RecyclerView and attach an empty UnitListAdapter. setDate then
 * replaces the adapter's entries, and setOnUnitClickListener passes a click listener through to
 * the adapter.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.intelligent.adapter.UnitListAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentTypeView  extends FrameLayout {

    @BindView(R.id.rv_date)
    RecyclerView mRecyclerView;
    /**
     * Created in initIntelligentContentDisplay, which both constructors call.
     */
    UnitListAdapter adapter;

    public IntelligentTypeView(@NonNull Context context) {
        super(context);
        initIntelligentContentDisplay();
    }

    public IntelligentTypeView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
        initIntelligentContentDisplay();
    }

    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.view_intelligent_cate, this);
        ButterKnife.bind(this);
        // Five columns, so 12 entries fill three rows of 5, 5 and 2.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new UnitListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
    }

    public void setDate(List<GymShowlistResult.ResBean.TopSubjectShowListBean> TopSubjectShowList){
        // A null or empty list returns early, so the adapter keeps whatever it showed before
        // instead of being cleared.
        if(TopSubjectShowList==null ||TopSubjectShowList.size()==0)return;
        adapter.setTopSubjectShowListBeans(TopSubjectShowList);
    }

    public void setOnUnitClickListener(UnitListAdapter.UnitClickListener listener){
        // The listener is stored on the adapter, not on this view.
        if(adapter!=null)
            adapter.setOnUnitClickListener(listener);
    }
}
