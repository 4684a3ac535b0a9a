/*
 * Fetches either food items or sports equipment for a FoodMealView and shows the banners and wares
 * from the reply. getFoodOrMeal picks FoodMealCall for type 0 and SportEquipTask for any other
 * type. Both requests use code 90, so one onDataReady path casts either reply to
 * ResponseFoodOrEquipEntity. destroy unsubscribes both tasks under this presenter's tag and drops
 * the view. Both callbacks check the view before touching the UI, so replies that arrive after
 * destroy change nothing on screen.
 */
package com.kk.user.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.JumpEntity;
import com.kk.user.presentation.store.model.ResponseFoodOrEquipEntity;
import com.kk.user.presentation.store.model.WaresEntity;
import com.kk.user.presentation.store.view.FoodMealView;
import com.kk.user.request.FoodMealCall;
import com.kk.user.request.SportEquipTask;
import com.kk.user.utils.LoadingDialogUtils;

import java.util.List;

public class FoodMealPresenter extends BasePresenter implements HttpDataListener {

    private FoodMealCall foodTask;
    private SportEquipTask equipTask;
    private FoodMealView view;

    public FoodMealPresenter(FoodMealView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        if (foodTask != null) {
            foodTask.unSubscribe(mTag);
            // Clearing the field makes the next request build a fresh task.
            foodTask = null;
        }
        if (equipTask != null) {
            equipTask.unSubscribe(mTag);
            equipTask = null;
        }
        // With the view gone, both callbacks skip all UI work and the loading dialog is left as it
        // is.
        view = null;
    }

    public void getFoodMeal() {
        if (foodTask == null) {
            foodTask = new FoodMealCall();
        }
        foodTask.execute(new BaseRequest(mTag, 90, this));
    }

    public void getSportEquip() {
        if (equipTask == null) {
            equipTask = new SportEquipTask();
        }
        equipTask.execute(new BaseRequest(mTag, 90, this));
    }

    public void getFoodOrMeal(int type){
        // Any non-zero type, for example 1 or -1, fetches equipment.
        if(type == 0){
            getFoodMeal();
        }else {
            getSportEquip();
        }
    }

    @Override
    public void onDataReady(HttpResponse response) {
        // 请求结果处理
        if (response.requestCode == 90) {
            if (view != null) {
                // Success is reported and the dialog closed before the lists are checked, so this
                // happens even when the reply has no banners and no wares.
                view.onGetFoodMealSuccess();
                LoadingDialogUtils.closeLoadingDialog();
                ResponseFoodOrEquipEntity entity = (ResponseFoodOrEquipEntity) response;
                List<JumpEntity> pics = entity.title_pics;
                if(pics != null && !pics.isEmpty()){
                    view.setBanner(entity.title_pics);
                }
                List<WaresEntity> foodorEquipList = entity.wares;
                // An empty ware list skips setFoodorEquipList, leaving whatever the view showed
                // before.
                if (foodorEquipList != null && !foodorEquipList.isEmpty()){
                    view.setFoodorEquipList(entity.wares);
                }
            }
        }
    }

    @Override
    public void onDataError(int requestCode, String errMsg) {
        if (view != null) {
            LoadingDialogUtils.closeLoadingDialog();
            view.onGetFoodMealFaild();
            ToastUtil.showToast(errMsg);
        }
    }

}
