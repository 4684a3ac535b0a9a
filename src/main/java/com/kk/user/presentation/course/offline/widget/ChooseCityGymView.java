/*
 * A compound view that inflates a layout with two RecyclerViews, one listing city names and one
 * listing gym names, and keeps the chosen city and gym in step with them. Callers pass the city
 * list to setCityDataList first, then the city-to-gyms table to setCityGymTable, which builds the
 * gym list for the selected city and picks a gym. Taps arrive through onItemClick. A city tap
 * rebuilds the gym list from the stored table, and a gym tap looks up the matching gym entry and
 * hands it to the ChooseGymListener. selectedCity and selectedGym persist across these calls and
 * decide which row each adapter marks.
 */
package com.kk.user.presentation.course.offline.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.presentation.course.adapter.TextChoiceAdapter;
import com.kk.user.presentation.course.offline.model.GymShowlistResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 离线训练课列表上 => 选择城市和选择健身房
 */

public class ChooseCityGymView extends LinearLayout implements TextChoiceAdapter.OnItemClickListener {
    private RecyclerView cityRecycler;
    private RecyclerView gymRecycler;
    private TextChoiceAdapter gymAdapter;
    private TextChoiceAdapter cityAdapter;
    /**
     * Names shown in the gym list, in the same order as gymsInCity; setCityGymTable refills this
     * same list object in place and passes it to gymAdapter.
     */
    private List<String> gymNames;
    private List<String> cityNames;
    /**
     * Maps a city name to its gym entries; it is kept from the last non-empty table, so a city tap
     * can rebuild the gym list without the caller passing the table again.
     */
    private Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymTable;
    private ChooseGymListener callback;
    // 已选择健身房 , 与 RecyclerView 选择的健身房对应
    private String selectedGym;
    // 已选择城市, 与 RecyclerView 选择的城市对应
    private String selectedCity;

    /**
     * Gym entry matched by name in refreshChooseGym and passed to the listener; null when no entry
     * has the chosen name.
     */
    private GymShowlistResult.ResBean.CityGymMap selectedCityGym;
    // 选择城市,对应的健身房列表
    private List<GymShowlistResult.ResBean.CityGymMap> gymsInCity;


    public ChooseCityGymView(Context context) {
        this(context, null);
    }

    public ChooseCityGymView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCityGymView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout to this view before initViews looks up the RecyclerViews inside it.
        LayoutInflater.from(context).inflate(R.layout.view_choose_city_gym, this, true);
        initViews();
    }

    private void initViews(){
        cityRecycler = findViewById(R.id.city_choie_recycler_view);
        gymRecycler = findViewById(R.id.gym_choie_recycler_view);

        // The first argument tags each adapter, 0 for gyms and 1 for cities, and comes back as
        // adapterType in onItemClick. Both name lists are still null at this point; the lists are
        // supplied later through setDataList.
        gymAdapter = new TextChoiceAdapter(0,gymNames);
        cityAdapter = new TextChoiceAdapter(1,cityNames);

        gymAdapter.setCallBack(this);
        cityAdapter.setCallBack(this);

       cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        gymRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        cityRecycler.setAdapter(cityAdapter);
        gymRecycler.setAdapter(gymAdapter);

        selectedCityGym = null;
    }


    @Override
    public void onItemClick(int adapterType, int position) {
        // Values other than 0 and 1 do nothing.
        switch (adapterType){
            case 0:
                // 选择健身房, 上报
                gymAdapter.setChoosePosition(position);
                refreshChooseGym(gymNames.get(position));
                break;
            case 1:
                // 选择城市, 不上报 , 刷新健身房列表
                cityAdapter.setChoosePosition(position);
                // A city tap does not call the listener; it only swaps the gym list, and
                // selectedCityGym keeps its previous value.
                refreshChooseCity(cityNames.get(position));
                break;
        }
    }

    /**
     * Clearing selectedGym makes setCityGymTable fall back to the new city's first gym. For
     * example, a city with gyms X and Y ends with X selected at position 0. With no stored table,
     * the call returns early and the gym list stays unchanged.
     */
    public void refreshChooseCity(String cityName){
        this.selectedCity = cityName;

        // 重置 健身房列表
        selectedGym = null;
        setCityGymTable(cityGymTable,selectedGym);
    }

    /**
     * Scans gymsInCity in order and keeps the first entry whose name equals gymName, so duplicate
     * names resolve to the earliest entry.
     */
    public void refreshChooseGym(String gymName) {
        // 选择健身房, 上报
        this.selectedGym = gymName;

        // Cleared first, so a name with no match reports null instead of the previous gym.
        selectedCityGym = null;

        for(int i= 0 ; i< gymsInCity.size() ; i++){
            GymShowlistResult.ResBean.CityGymMap temp = gymsInCity.get(i);
            String name = temp.getName();
            if(selectedGym.equals(name)){
                selectedCityGym = gymsInCity.get(i);
                break;
            }
        }

        if(callback != null){
            callback.onChooseGymListener(selectedCityGym);
        }
    }


    public void setCallBack(ChooseGymListener callBack){
        this.callback = callBack;
    }

    /** 城市列表*/
    public void setCityDataList(ArrayList<String> cityDatas ,String defaultSelectedCity){

        // A null or empty list leaves the current city list and selection untouched.
        if(cityDatas == null || cityDatas.isEmpty()){
            return;
        }

        cityNames = cityDatas;

        // An existing selection wins over the default, and the default wins over the first city.
        // For example, with nothing selected, an empty default and the list [A, B], the result is
        // A at position 0.
        if(TextUtils.isEmpty(selectedCity)){
            selectedCity = defaultSelectedCity;
        }
        if(TextUtils.isEmpty(selectedCity)){
            selectedCity = cityNames.get(0);
        }

        // indexOf gives -1 when the city is not in the list, and that value goes unchanged to the
        // adapter and the scroll call.
        int defaultPosition  = cityNames.indexOf(selectedCity);
        // 赋值给 adapter
        cityAdapter.setDataList(cityNames);
        // 更新已选中项
        cityAdapter.setChoosePosition(defaultPosition);
        // 滚动到选中项上
        cityRecycler.scrollToPosition(defaultPosition);
    }

    /** 城市对应健身房列表*/
    public void setCityGymTable(Hashtable<String, List<GymShowlistResult.ResBean.CityGymMap>> cityGymTable,String defaultSelectedGym){

        if(cityGymTable == null || cityGymTable.isEmpty()){
            return;
        }

        this.cityGymTable = cityGymTable;

        // The table is stored even when no city is selected, so a later city choice can still use
        // it.
        if(TextUtils.isEmpty(selectedCity)){
            return;
        }

        // Null when the table has no entry for the city, which leaves the gym list empty.
        gymsInCity = this.cityGymTable.get(selectedCity);

        // 整理, 组成 健身房名字的列表
        // 整理前先清空
        if(gymNames == null){
            gymNames = new ArrayList<>();
        }
        if(!gymNames.isEmpty()){
            gymNames.clear();
        }

        if(gymsInCity != null && !gymsInCity.isEmpty()){
            for(int i = 0 ; i < gymsInCity.size() ; i++){
                gymNames.add(gymsInCity.get(i).getName());
            }
        }


        // A kept selection wins over defaultSelectedGym, so the default applies only after
        // selectedGym has been cleared. Picking a gym here never calls the listener.
        if(TextUtils.isEmpty(selectedGym)){
            selectedGym = defaultSelectedGym;
        }
        // 城市下没有健身房时不取第一项
        if(TextUtils.isEmpty(selectedGym) && !gymNames.isEmpty()){
            selectedGym = gymNames.get(0);
        }

        // Gives -1 when the kept gym name is not among this city's gyms.
        int defaultPosition  = gymNames.indexOf(selectedGym);
        // 赋值给 adapter
        gymAdapter.setDataList(gymNames);
        // 更新已选中项
        gymAdapter.setChoosePosition(defaultPosition);
        // 滚动到选中项上
        gymRecycler.scrollToPosition(defaultPosition);

    }

    /**选择健身房后 的 回调接口*/
    public interface ChooseGymListener{
        void onChooseGymListener(GymShowlistResult.ResBean.CityGymMap chooseGymItem);
    }
}
