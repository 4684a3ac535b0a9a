/*
 * Receives WeChat login and share results and turns them into app events or share follow-ups.
 * onCreate and onNewIntent pass the launching intent to the WeChat API, which calls onResp with
 * this activity as handler. Login results go out on the app EventBus. A successful share may start
 * a WXShareTask, which reports back through finishActivity. Login and share responses close the
 * activity, except while a share task is still pending.
 */
package com.kk.user.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kk.tool.util.ToastUtil;
import com.kk.user.KKApplication;
import com.kk.user.R;
import com.kk.user.config.Constants;
import com.kk.user.event.EventBus;
import com.kk.user.utils.LoadingDialogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, ActivityFinisher {
 
	private IWXAPI api;
	private WXShareTask shareTask;

	@Override
	public void finishActivity() {
		// Closes the loading dialog opened for share updates before finishing, since this is also
		// the exit path for WXShareTask callbacks.
		LoadingDialogUtils.closeLoadingDialog();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(KKApplication.getApp(), "YOUR_WX_APP_ID", true);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shareTask is only set after a successful share, so it may be null here.
		if (shareTask != null){
			shareTask.destroy();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
	}
 
	@Override
	public void onReq(BaseReq req) {
		
	}
 
	@Override
	public void onResp(BaseResp resp) {
		
		//登陆回调
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			switch (resp.errCode) {
			// 用户同意
			case BaseResp.ErrCode.ERR_OK:
				// On login success the SendAuth code is the event payload; the cast holds because
				// the type was checked as COMMAND_SENDAUTH above.
				EventBus.getInstance().dispatchEvent(
						new EventBus.EventMessage(1, ((SendAuth.Resp) resp).code));
				break;
			// 用户取消
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(44));
				break;
			default:
				EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(45));
				break;
			}
			finishActivity();
		}//分享回调
		else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				int mealCode = Constants.MealCodes.mealCode;
				shareTask = new WXShareTask(this);;
				LoadingDialogUtils.showLoadingDialog(this,
						getString(R.string.txt_dialog_shareupdating));
				// mealCode 1, 2 and 3 start a server update and keep the dialog open until the
				// task calls finishActivity; every other value closes at once with a success
				// toast.
				switch (mealCode){
					case 1:
						shareTask.updateShareAppTask();
						break;
					case 2:
						shareTask.updateShareKKPollTask();
						break;
					case 4:
					case 6:
					case 7:
					case 10:
						ToastUtil.showToast(getString(R.string.txt_common_sharesuccess));
						LoadingDialogUtils.closeLoadingDialog();
						finishActivity();
						break;
					case 3:
						shareTask.updateShareSportReportTask();
						break;
					default:
						ToastUtil.showToast(getString(R.string.txt_common_sharesuccess));
						LoadingDialogUtils.closeLoadingDialog();
						finishActivity();
						break;
				}
				break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
				EventBus.getInstance().dispatchEvent(new EventBus.EventMessage(44));
				finishActivity();
				break;
				default:
				ToastUtil.showToast(getString(R.string.share_failed));
				finishActivity();
				break;
			}
		}
	}

}
