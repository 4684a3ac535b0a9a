/*
 * Lets the user drill down a three-level region list (province, city, district) loaded from the
 * asset city/area.json, then sends the chosen path through EventBus. initData parses the top level
 * into the province list and the two child levels into maps keyed by parent id, then installs the
 * RecyclerView adapter. Each click reads the tapped item from adapter.regions, appends its name to
 * selectedPath and, through selectCity and takeChildren, swaps the adapter to that item's
 * children. selectLevel records which step the next click belongs to. A district click, or a back
 * press once a city is chosen, ends the screen through finishWithSelection.
 */
package com.kk.user.presentation.common.selectregion;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.tool.util.FirmwareFileUtil;
import com.kk.tool.util.LogUtils;
import com.kk.user.R;
import com.kk.user.base.BaseTitleActivity;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.common.selectregion.adapter.RegionAdapter;
import com.kk.user.widget.KKAppBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectRegionActivity extends BaseTitleActivity {

    private RecyclerView recyclerView;       // 地区列表

    private List<CityInfo> currentItems = null; //当前需要显示的items数据
    private RegionAdapter adapter;

    private int selectLevel = 1;            // 1 选择一级地址，2 选择二级地址，三级同理

    private Map<String,List<CityInfo>> cityChildren; // 城市children信息
    private Map<String,List<CityInfo>> districtChildren; // 地区children信息
    private List<CityInfo> areaItems;      // 省级数据集（蓝本）
    private LinkedList<CityInfo> rootItems;   // 省级显示数据集（北京、上海、广东、四川置顶）

    /**
     * Built up by clicks as the province name, then "|", then the city and district names with no
     * separator between them, e.g. 四川省|成都市武侯区.
     */
    private StringBuffer selectedPath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_region;
    }

    @Override
    public void findViews() {
        super.findViews();
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SelectRegionActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public KKAppBar.TitleViewConfig getTitleViewConfig() {
        return buildDefaultConfig(getString(R.string.region_location));
    }

    @Override
    public void initData() {
        super.initData();
        RegionParser areaParser = new RegionParser();
        selectedPath = new StringBuffer();
        currentItems = new ArrayList<>();
        cityChildren = new HashMap<>();
        districtChildren = new HashMap<>();
        String areaJson = FirmwareFileUtil .readAssets(SelectRegionActivity.this, "city/area.json");
        // area0 is an {id: name} object; the parser returns null on malformed JSON, and the loop
        // below then throws on size().
        areaItems = areaParser.getJSONParserResult(areaJson, "area0");
        rootItems = new LinkedList<>();
        List<Integer> list = new ArrayList<>();

        // Collects the indices of matching provinces in areaItems order, so the pinned order
        // follows the asset's key order, not the order the checks are written in.
        for(int i = 0; i < areaItems.size(); i++){
            if(areaItems.get(i).getCity_name().startsWith("北京市")){
                list.add(i);
            }
            if(areaItems.get(i).getCity_name().startsWith("上海市")){
                list.add(i);
            }
            if(areaItems.get(i).getCity_name().startsWith("广东省")){
                list.add(i);
            }
            if(areaItems.get(i).getCity_name().startsWith("四川省")){
                list.add(i);
            }
        }
        //北京、上海、广东、四川排在最前，其余按原顺序
        rootItems.add(areaItems.get(list.get(0)));
        // At least four matches are needed: with fewer, list.get throws IndexOutOfBoundsException.
        // Any match beyond the fourth is skipped by the loop below and never shown.
        rootItems.add(areaItems.get(list.get(1)));
        rootItems.add(areaItems.get(list.get(2)));
        rootItems.add(areaItems.get(list.get(3)));
        for(int i = 0; i < areaItems.size(); i++){
            if(list.contains(i)){
                continue;
            }
            rootItems.add(areaItems.get(i));
        }

        // 记录子城市集合
        cityChildren = areaParser.getJSONParserResultArray(areaJson, "area1");
        // 再记录  城市的子地区集
        districtChildren = areaParser.getJSONParserResultArray(areaJson, "area2");
        // currentItems now refers to the same LinkedList as rootItems, so the clear and addAll in
        // selectCity overwrite the province list itself.
        currentItems = rootItems;
        adapter = new RegionAdapter(new ArrayList<CityInfo>());
        adapter.setData(currentItems);

        recyclerView.setAdapter(adapter);

        adapter.setSelectRegionItemClick(new RegionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A level 1 click appends the province name and "|" and shows its cities. A level
                // 2 click appends the city name with no separator and shows its districts. A level
                // 3 click appends the district name and ends the screen.
                if (selectLevel == 1) {
                    selectedPath.append(blankIfPlaceholder(selectCity(cityChildren, pos)) + "|");
                    selectLevel = 2;
                } else if (selectLevel == 2) {
                    selectedPath.append(blankIfPlaceholder(selectCity(districtChildren, pos)));
                    selectLevel = 3;
                } else if (selectLevel == 3) {
                    // Districts have no children to look up, so the name is read straight from the
                    // list the adapter is showing.
                    selectedPath.append(blankIfPlaceholder(adapter.regions.get(pos).getCity_name()));
                    selectLevel = 2;
                    finishWithSelection();
                }
            }
        });



    }

    /**
     * 点击回退键：若已选到二级地址则传出已选结果，否则直接关闭
     */
    @Override
    public void onBackPressed() {
        if (hasSelectedCity()) {
            finishWithSelection();
        } else {
            finish();
        }

    }
    /**
     * 已选择的省市区，用 EventBus 传出
     */
    private void finishWithSelection() {
        // Event code 23 carries the raw path string, e.g. 四川省|成都市武侯区 after a district click.
        EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(23, selectedPath.toString()));
        SelectRegionActivity.this.finish();
    }


    /**
     * 选择城市（县城），并显示其下一级列表
     *
     * @return 所选城市名称
     */
    private String selectCity(Map<String, List<CityInfo>> mapData, int pos) {


        // 初始化下一级城市的 items 列表
        List<CityInfo> items = new ArrayList<>();

        // pos indexes adapter.regions, the list currently on screen, so the tapped item must be
        // read here, before setData replaces that list.
        String parentCityId = adapter.regions.get(pos).getId();
        String parentCityName = adapter.regions.get(pos).getCity_name();

        items = takeChildren(mapData,parentCityId);
        //重置
        currentItems.clear();
        currentItems.addAll(items);
        // The adapter receives the list object stored in the map, while currentItems holds a copy
        // of its elements.
        adapter.setData(items);

        return parentCityName;
    }

    /**
     * 获取子城市（地区），并移除与父级ID相同的项
     */
    private List<CityInfo> takeChildren(Map<String, List<CityInfo>> map, String parentCityId) {
        // Scans every key for one equal to parentCityId; if none matches, a new empty list is
        // returned and the next level shows no items.
        Iterator iter = map.keySet().iterator();
        List<CityInfo> children = new ArrayList<>();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            if (key.equals(parentCityId)) {
                children = map.get(key);

                // Removal edits the list stored in the map in place, so a child whose id equals
                // its parent's id is dropped for good and a later visit finds it already gone.
                synchronized (children) {
                    ListIterator<CityInfo> itemsIter = children.listIterator();
                    while (itemsIter.hasNext()) {
                        if (itemsIter.next().getId().equals(parentCityId)) {
                            itemsIter.remove();
                        }
                    }
                }
            }
        }

        return children;
    }

    /**
     * 将“市辖区”、“县”、“省直辖县级行政单位”替换成空字符串
     */
    String blankIfPlaceholder(String nodeName) {
        // For a municipality whose city level is 市辖区, the city part becomes empty and the path
        // reads 北京市| followed directly by the district.
        nodeName = nodeName.equals("市辖区") || nodeName.equals("县") || nodeName.equals("省直辖县级行政单位") ? "" : nodeName;
        return nodeName;
    }
    /**
     * 是否已选到二级地址，可以传回本页面已选择的地址
     */
    private boolean hasSelectedCity() {
        // True only when a non-empty city name follows the "|". For example, 四川省| splits into one
        // element because trailing empty strings are dropped, giving false, while 四川省|成都市 gives
        // arr[1] = 成都市 and true. A blanked placeholder city leaves 北京市|, which stays false.
        String region = selectedPath.toString();
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        String arr[] = region.split("\\|");
        LogUtils.e("arr len:" + arr.length);
        if (arr.length <= 1) {
            return false;
        } else {
            LogUtils.e("arr 1:" + arr[1]);
            return !TextUtils.isEmpty(arr[1]);
        }
    }
    /**
     * Turns sections of the area JSON into CityInfo lists. cityIds and childIds collect every id
     * this instance parses, across calls, and nothing here clears them.
     */
    public static class RegionParser {

        public ArrayList<String> cityIds = new ArrayList<String>();
        public ArrayList<String> childIds = new ArrayList<String>();

        /**
         * 解析 {ID: 名称} 格式的json对象
         *
         * @param str       json原始字符串
         * @param arrayName 要解析的对象名称
         */
        public List<CityInfo> getJSONParserResult(String str, String arrayName) {
            // Keys become ids and their string values become names, in the order JSONObject.keys()
            // yields them. On a JSONException the trace is printed and null is returned.
            try {
                JSONObject jsonObjectRoot = new JSONObject(str);
                JSONObject jsonObject = (JSONObject) jsonObjectRoot.get(arrayName);
                Iterator it = jsonObject.keys();
                List<CityInfo> itemList = new ArrayList<>();
                while (it.hasNext()) {
                    CityInfo cityItem = new CityInfo();
                    String thisId = (String) it.next();
                    cityItem.setId(thisId);
                    cityItem.setCity_name(jsonObject.getString(thisId));
                    cityIds.add(thisId);
                    itemList.add(cityItem);
                }
                return itemList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 解析 {父级ID: [[名称, ID], ...]} 格式的json对象
         *
         * @param str       json原始字符串
         * @param arrayName 要解析的对象名称
         */
        public HashMap<String, List<CityInfo>> getJSONParserResultArray(String str, String arrayName) {
            HashMap<String, List<CityInfo>> map = new HashMap<String, List<CityInfo>>();
            try {
                JSONObject jsonObjectRoot = new JSONObject(str);
                JSONObject jsonObject = (JSONObject) jsonObjectRoot.get(arrayName);
                Iterator idsArr = jsonObject.keys();
                while (idsArr.hasNext()) {
                    String key = (String) idsArr.next();
                    JSONArray jsonArray = jsonObject.getJSONArray(key);

                    List<CityInfo> tmpList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each child entry is a two-element array holding the name first and the
                        // id second.
                        JSONArray itemIdArr = jsonArray.getJSONArray(i);
                        CityInfo cityItem = new CityInfo();
                        cityItem.setCity_name(itemIdArr.get(0).toString());
                        cityItem.setId(itemIdArr.get(1).toString());
                        childIds.add(itemIdArr.get(1).toString());

                        tmpList.add(cityItem);
                    }
                    // Map keys are the parent ids that takeChildren later matches. On a
                    // JSONException the partly filled map is discarded and null is returned.
                    map.put(key, tmpList);
                }
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


}
