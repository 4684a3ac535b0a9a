/*
 * Drives the gym purchase screen by sending three network requests (gym list, order gym update and
 * pay check) and routing each reply to the PayView by its request code. Each request object is
 * created on first use and then reused, and all of them carry this presenter's tag so destroy can
 * unsubscribe them. A loading dialog opens before each request and closes on any reply or error.
 * After destroy clears the view, replies only close the dialog, while errors still show a toast.
 */
package com.kk.user.course.gympay;

import android.text.TextUtils;

import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.common.pay.model.RequestPayCheckEntity;
import com.kk.user.presentation.common.pay.model.RequestUpdateOrderGymEntity;
import com.kk.user.presentation.common.pay.model.ResponsePayCheckEntity;
import com.kk.user.presentation.common.pay.view.PayView;
import com.kk.user.presentation.course.offline.model.GymsEntity;
import com.kk.user.presentation.course.offline.model.RequestGymListEntity;
import com.kk.user.presentation.course.offline.model.ResponseGymListEntity;
import com.kk.user.request.GymListCall;
import com.kk.user.request.PayCheckTask;
import com.kk.user.request.UpdateOrderGymCall;
import com.kk.user.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class GymPayPresenter extends BasePresenter implements HttpDataListener {
	private GymListCall gymListRequest;
	private PayView payView;
	private PayCheckTask payCheckRequest;
	private UpdateOrderGymCall updateOrderRequest;

	public GymPayPresenter(PayView payView){
		this.payView = payView;
	}

	@Override
	public void destroy() {
		super.destroy();
		// All requests are unsubscribed here. Clearing payView makes any late reply
		// skip all view updates.
		if (gymListRequest != null) {
			gymListRequest.unSubscribe(mTag);
			gymListRequest = null;
		}
		if (updateOrderRequest != null) {
			updateOrderRequest.unSubscribe(mTag);
			updateOrderRequest = null;
		}
		if (payCheckRequest != null) {
			payCheckRequest.unSubscribe(mTag);
			payCheckRequest = null;
		}
		payView = null;
	}

	public void getGymList() {
		if(payView != null) {
			payView.showLoading(KKApplication.getApp().getString(R.string.loading));
		}
		if (gymListRequest == null) {
			gymListRequest = new GymListCall();
		}
		// The code 1380 passed here is what onDataReady switches on to cast the reply to
		// ResponseGymListEntity; changing one side without the other sends the reply to the
		// default branch.
		gymListRequest.execute(new RequestGymListEntity(mTag, 1380, this));
	}

	public void updateOrderGym(String order_id, String gym_id) {
		if(payView != null) {
			payView.showLoading(KKApplication.getApp().getString(R.string.loading));
		}
		if (updateOrderRequest == null) {
			updateOrderRequest = new UpdateOrderGymCall();
		}
		// order_id and gym_id are sent as given; the reply, tagged 1390, is read as a
		// SubmitEntity.
		updateOrderRequest.execute(new RequestUpdateOrderGymEntity(mTag, 1390, this, order_id, gym_id));
	}

	public void getPayCheck(String orderId){
		if(payView != null) {
			payView.showLoading(KKApplication.getApp().getString(R.string.loading));
		}
		if (payCheckRequest == null) {
			payCheckRequest = new PayCheckTask();
		}
		// Tagged 580, which is also the only code that onDataError forwards to the view as a
		// failure.
		payCheckRequest.execute(new RequestPayCheckEntity(orderId, mTag, 580, this));
	}

	@Override
	public void onDataError(int requestCode, String error) {
		// The loading dialog closes and the error toast shows for every request code. Only a pay
		// check failure is passed on to the view.
		LoadingDialogUtils.closeLoadingDialog();
		ToastUtil.showToast(error);
		if (payView != null) {
			if(requestCode == 580){
				payView.getPayCheckFaild();
			}
		}
	}

	@Override
	public void onDataReady(HttpResponse data) {
		LoadingDialogUtils.closeLoadingDialog();
		if (payView != null) {
			switch (data.requestCode) {
				case 1380:
					ResponseGymListEntity gymListEntity = (ResponseGymListEntity)data;
					ArrayList<String> cityList = gymListEntity.city_list;
					// Missing or empty lists and empty gym text are not passed on, so the view
					// keeps what it showed before instead of being cleared.
					if(cityList != null && !cityList.isEmpty()){
						payView.setCityList(gymListEntity.city_list);
					}
					List<GymsEntity> gymsEntities = gymListEntity.gyms;
					if(gymsEntities != null && !gymsEntities.isEmpty()){
						payView.setGymList(gymListEntity.gyms);
					}
					if(!TextUtils.isEmpty(gymListEntity.gym_text)){
						payView.setGymText(gymListEntity.gym_text);
					}
					break;
				case 580:
					ResponsePayCheckEntity payCheckEntity = (ResponsePayCheckEntity) data;
					// Only status 1 counts as success; any other value, such as 0 or 2, goes to
					// the failure callback.
					if(payCheckEntity.status == 1){
						payView.getPayCheckSuccess(payCheckEntity);
					}else{
						payView.getPayCheckFaild();
					}
					break;

				case 1390:
					SubmitEntity submitEntity = (SubmitEntity)data;
					if(submitEntity.submit){
						payView.submitGymSuccess();
					} else {
						// A rejected submit shows the server's reason when present, else a fixed
						// retry message; the view gets no callback in this case.
						if(submitEntity.reason != null) {
							ToastUtil.showToast(submitEntity.reason);
						}else {
							ToastUtil.showToast("提交失败，请重试！");
						}
					}
					break;
				default:
					break;
			}
		}
	}
}
