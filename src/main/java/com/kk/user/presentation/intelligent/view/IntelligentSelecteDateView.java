/*
 * Shows a seven-column grid of dates and reports the chosen date to an OnDateSelectListener,
 * together with that cell's size and the course entries for that date. setIntelligentCourseList
 * stores the result and gives the date list to the adapter. It then announces the current
 * selection, either at once or after the first global layout, because the cell sizes come from
 * laid-out children. Taps come back from the adapter into positions, which updates selectedIndex,
 * so a later data load announces the same index again. Set the listener before loading data, or
 * positions does nothing and selectedIndex stays put.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.IntelligentCourseListResult;
import com.kk.user.presentation.intelligent.adapter.DateListAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntelligentSelecteDateView extends FrameLayout implements DateListAdapter.DateSelectListener {
    private OnDateSelectListener listener;
    @BindView(R.id.rv_date)
    RecyclerView mRecyclerView;
    private DateListAdapter dateAdapter;
    /**
     * Starts at 0, so the first load announces the first date; it changes only when positions runs
     * with a listener set.
     */
    private int selectedIndex = 0;
    private IntelligentCourseListResult courseListResult;
    /**
     * True until the first global-layout callback has run initPositions; after that, every data
     * load announces the selection directly.
     */
    private boolean awaitingFirstLayout = true;

    public IntelligentSelecteDateView(@NonNull Context context) {
        super(context);
        initIntelligentContentDisplay();
    }

    public IntelligentSelecteDateView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
        initIntelligentContentDisplay();
    }

    public void findView() {
        // Seven columns, so date index 9 sits in row 1, column 2 (9 / 7 = 1, 9 % 7 = 2).
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        dateAdapter = new DateListAdapter(new ArrayList<>());
        // Registers this view as the adapter's DateSelectListener, so taps arrive in positions
        // below.
        dateAdapter.setOnFightCityListener(this);
        mRecyclerView.setAdapter(dateAdapter);
    }

    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.view_intelligent_date, this);
        ButterKnife.bind(this);
        findView();
    }

    public void initPositions(IntelligentCourseListResult intelligentCourseListResult) {
        // A missing or null entry at selectedIndex means no selection is announced.
        if (selectedIndex >= intelligentCourseListResult.getRes().getDateVoList().size()
                || intelligentCourseListResult.getRes().getDateVoList().get(selectedIndex) == null) {
            return;
        }
        // Reads the entry at the stored index; its date string later serves as the key into the
        // class map.
        positions(selectedIndex, intelligentCourseListResult.getRes().getDateVoList().get(selectedIndex).getDate_title1(),
                intelligentCourseListResult.getRes().getDateVoList().get(selectedIndex).getDate_title2(),
                intelligentCourseListResult.getRes().getDateVoList().get(selectedIndex).getDate_str());
    }

    /**
     * Reached from adapter taps and from initPositions. Width and height are taken from the child
     * at index pos among the RecyclerView's current children.
     */
    @Override
    public void positions(int pos, String title1, String title2, String date) {
        if (listener != null) {
            selectedIndex = pos;
            // The class list is looked up by date in courseListResult, so this depends on
            // setIntelligentCourseList having stored a result first.
            listener.positions(mRecyclerView.getChildAt(pos).getWidth(), mRecyclerView.getChildAt(pos).getHeight(), pos, title1, title2, date, courseListResult.getRes().getClassVoMap().get(date), courseListResult.getRes().defaultBgPic);
        }
    }

    public void setIntelligentCourseList(IntelligentCourseListResult intelligentCourseListResult) {
        this.courseListResult = intelligentCourseListResult;
        // The adapter gets the dates before any announcement, so the grid has cells to measure.
        dateAdapter.setData(intelligentCourseListResult.getRes().getDateVoList());
        // Once the first layout has passed, cell sizes are available and the selection can be
        // announced straight away.
        if (!awaitingFirstLayout) {
            initPositions(intelligentCourseListResult);
            return;
        }
        // Child sizes are only known after the first layout pass
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each listener removes itself on its first call. This flag makes only the first
                // listener act.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (awaitingFirstLayout) {
                    initPositions(intelligentCourseListResult);
                    awaitingFirstLayout = false;
                }
            }
        });


    }

    public void setOnFightCityListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectListener {
        void positions(int width, int height, int index, String date1, String date2, String date_str, List<IntelligentCourseListResult.ClassVoMap> classVoMaps, String defaultBgPic);

        void dateViewShow(String date);
    }

}
