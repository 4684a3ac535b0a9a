/*
 * A frame layout that shows either a vertical list of class rows or a single default background
 * image, never both at once. It inflates its own layout, binds the two child views with
 * ButterKnife and attaches a ClassListAdapter that starts with an empty list. setClassVoMaps shows
 * the list and hides the image, and setDefaultBgPic does the reverse.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.tool.image.ImageLoader;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.intelligent.adapter.ClassListAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentContentDisplay extends FrameLayout {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.class_default_pic)
    ImageView defaultPic;

    private ClassListAdapter classAdapter;

    public IntelligentContentDisplay(@NonNull Context context) {
        super(context);
        initIntelligentContentDisplay();
    }

    public IntelligentContentDisplay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIntelligentContentDisplay();
    }

    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.layout_intelligent_content_display, this);
        // Binding has to come after inflate, because the bound views exist only once inflated. The
        // empty starting list lets getItemCount work before any data arrives.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        classAdapter = new ClassListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(classAdapter);
    }

    public void setClassVoMaps(List<IntelligentCourseListResult.ClassVoMap> classVoMaps) {
        classAdapter.setClassVoMaps(classVoMaps);
        // Jumps back to the first row so that a new list does not open at the previous scroll
        // offset.
        mRecyclerView.scrollToPosition(0);
        defaultPic.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }


    public void setDefaultBgPic(String defaultBg) {
        ImageLoader.loadNormalImage(getContext(), defaultBg, -1, defaultPic);
        defaultPic.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public void setOnContentListener(ClassListAdapter.ClassActionListener actionListener) {
        // A null listener is ignored, so this method cannot clear an existing listener; rows are
        // only filled once a listener has been set.
        if (actionListener == null) return;
        classAdapter.setOnContentListener(actionListener);
    }

}
