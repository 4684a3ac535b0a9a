/*
 * A header view that shows a gym or city title, two tappable areas and a spinner of course types,
 * and reports actions through LocationListener. The spinner's first item is always the all-courses
 * entry. The remaining items come either from a subject show list result through setSpinnerData or
 * from the default gym's subject list through setDefaultGymBean, and a non-empty fill from one
 * source clears the other. When an item is picked, its text is matched back against that source to
 * find the subject id passed to onCourseTypeChoose. Taps on the two areas are ignored until both a
 * listener and a non-empty city-to-gyms table are set.
 */
package com.kk.user.presentation.intelligent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;
import com.kk.user.presentation.course.offline.model.SubjectShowListNewResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class IntelligentLocationView extends FrameLayout {

    @BindView(R.id.intelligentTitleName)
    TextView intelligentTitleName;
    @BindView(R.id.locationDistrict)
    LinearLayout locationDistrict;
    @BindView(R.id.allDistrict)
    LinearLayout allDistrict;
    @BindView(R.id.mAppCompatSpinner)
    AppCompatSpinner mAppCompatSpinner;

    private LocationListener locationListener;
    /**
     * A raw ArrayAdapter of strings, created in initSpinner and filled only through
     * setSpinnerDataList.
     */
    private ArrayAdapter spinnerAdapter;

    /**
     * After a non-empty fill, only one of subjectShowList and gymSubjectList is non-null; the
     * selection handler checks subjectShowList first.
     */
    private List<SubjectShowListNewResult.ResBean> subjectShowList;
    private Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymMapTable;
    private GymShowlistResult.ResBean.CityGymMap defaultGym;
    private List<GymShowlistResult.ResBean.CityGymMap.SubjectShowListBean> gymSubjectList;
    /**
     * Mirrors the adapter contents so a spinner position can be mapped back to its item text;
     * index 0 is the all-courses entry.
     */
    private List<String> spinnerItems;
    /**
     * Kept between selections, so when no subject name matches the chosen text, the id from the
     * last match is reported again.
     */
    private int selectedSubjectId;

    public Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> getCityGymMapBean() {
        return cityGymMapTable;
    }

    public GymShowlistResult.ResBean.CityGymMap getDefaultGymBean() {
        return defaultGym;
    }

    public IntelligentLocationView(@NonNull Context context) {
        super(context);
        initIntelligentContentDisplay();
    }

    public IntelligentLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIntelligentContentDisplay();
    }

    public void initIntelligentContentDisplay() {
        inflate(getContext(), R.layout.layout_intelligent_location_view, this);
        ButterKnife.bind(this);
        // initSpinner needs mAppCompatSpinner, which exists only after inflate and bind.
        initSpinner();
    }

    @OnClick({R.id.locationDistrict, R.id.allDistrict})
    public void onViewClicked(View view) {
        if (locationListener == null) {
            return;
        }

        // No taps are forwarded while the table is null or empty, so setCityGymMapBean must first
        // be called with data.
        if (cityGymMapTable == null || cityGymMapTable.size() == 0) {
            return;
        }

        switch (view.getId()) {
            case R.id.locationDistrict:
                locationListener.onLocationCityClicked();
                break;
            case R.id.allDistrict:
                locationListener.onCourseTypeClicked();
                break;
            default:
                break;
        }
    }

    public void setCityGymMapBean(Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymMaps) {
        cityGymMapTable = cityGymMaps;
    }

    public void setDefaultGymBean(GymShowlistResult.ResBean.CityGymMap defaultGymBean) {
        defaultGym = defaultGymBean;
        // defaultGymBean must not be null, because its name is read straight away.
        intelligentTitleName.setText(defaultGymBean.getName());

        List<String> items = new ArrayList<>();
        items.add("全部课程");
        // With an empty or missing gym subject list, both source lists keep their previous values
        // and the spinner shows only the all-courses entry.
        if (defaultGymBean.getSubject_show_list() != null && !defaultGymBean.getSubject_show_list().isEmpty()){
            subjectShowList = null;
            gymSubjectList = defaultGymBean.getSubject_show_list();
            for (int i=0; i<defaultGymBean.getSubject_show_list().size(); i++){
                items.add(defaultGymBean.getSubject_show_list().get(i).getName());
            }
        }
        setSpinnerDataList(items, 0);
    }

    public void setCourseTypeTitle(String title) {
    }

    public void setLocationCityTitle(String cityTitle) {
        intelligentTitleName.setText(cityTitle);
    }

    public void setOnLocationClickListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setSpinnerData(SubjectShowListNewResult response) {
        List<String> items = new ArrayList<>();
        items.add("全部课程");
        // With a null or empty response, both source lists keep their previous values and only the
        // all-courses entry is shown.
        if (response != null && response.getRes() != null && !response.getRes().isEmpty()){
            gymSubjectList = null;
            subjectShowList = response.getRes();
            for (int i=0; i<response.getRes().size(); i++){
                items.add(response.getRes().get(i).getName());
            }
        }
        setSpinnerDataList(items, 0);
    }


    public void setSpinnerDataList(List<String> items, int selectIndex) {
        spinnerItems = items;
        // The adapter is emptied and refilled with the same strings stored in spinnerItems, which
        // keeps adapter positions aligned with the lookup in the selection handler.
        spinnerAdapter.clear(); // TODO 思考不 addAll 这一步能不能少
        spinnerAdapter.addAll(items);
        spinnerAdapter.notifyDataSetChanged();
        // Every caller passes 0, so each refill starts on the all-courses entry.
        mAppCompatSpinner.setSelection(selectIndex, true);
    }

    private void initSpinner() {
        mAppCompatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                LogUtils.e("---" + position);
                // Position 0 reports id 0 for all courses. locationListener is used here without a
                // null check, so it must be set before the spinner can report a selection.
                if (position == 0){
                    locationListener.onCourseTypeChoose(0);
                } else {
                    // Items are matched by name, so when names repeat the first entry wins. For
                    // example, items all-courses, Yoga and Boxing at position 2 look up Boxing in
                    // the current source list and report its id.
                    if (subjectShowList != null && !subjectShowList.isEmpty()){
                        for (int i=0; i< subjectShowList.size(); i++){
                            if (subjectShowList.get(i).getName().equals(spinnerItems.get(position))){
                                selectedSubjectId = subjectShowList.get(i).getId();
                                break;
                            }
                        }
                    } else if (gymSubjectList != null && !gymSubjectList.isEmpty()){
                        for (int i=0; i< gymSubjectList.size(); i++){
                            if (gymSubjectList.get(i).getName().equals(spinnerItems.get(position))){
                                selectedSubjectId = gymSubjectList.get(i).getId();
                                break;
                            }
                        }
                    }
                    locationListener.onCourseTypeChoose(selectedSubjectId);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                LogUtils.e("---666");
            }
        });
        // Separate layouts are used for the closed spinner and for its drop-down rows; the adapter
        // stays empty until setSpinnerDataList fills it.
        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_spinner_tv);
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_dd);
        mAppCompatSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * The first two callbacks come from the two header areas, and onCourseTypeChoose receives 0
     * for all courses or a subject id.
     */
    public interface LocationListener {

        void onLocationCityClicked();

        void onCourseTypeClicked();

        void onCourseTypeChoose(int courseId);

    }

}
