/*
 * Fetches recommended courses and forwards the result to a view callback. The listener is typed to
 * RecomCoursesEntity, so onDataReady receives the entity directly with no cast or request-code
 * switch. destroy unsubscribes the lazily built task and detaches the view, after which callbacks
 * do nothing.
 */
package com.kk.user.course.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.presentation.course.online.model.RecomCoursesEntity;
import com.kk.user.presentation.course.online.view.RecomCoursesCallback;
import com.kk.user.request.RecommendedCoursesFetcher;
import com.kk.user.utils.LoadingDialogUtils;

public class RecomCoursesPresenter extends BasePresenter implements HttpDataListener<RecomCoursesEntity> {
	
	private RecommendedCoursesFetcher recomCoursesTask;
	private RecomCoursesCallback view;

	public RecomCoursesPresenter(RecomCoursesCallback view) {
		this.view = view;
	}
	
	@Override
	public void destroy() {
		super.destroy();
		
		if(this.recomCoursesTask != null) {
			this.recomCoursesTask.unSubscribe(mTag);
			this.recomCoursesTask = null;
		}
		
		this.view = null;
	}

	@Override
	public void onDataReady(RecomCoursesEntity entity) {
		if(this.view != null) {
			this.view.onSuccess(entity);
		}
	}

	@Override
	public void onDataError(int errorCode, String message) {
		if(this.view != null) {
			// The error path closes the loading dialog before showing the server message.
			LoadingDialogUtils.closeLoadingDialog();
			ToastUtil.showToast(message);
		}
	}
	
	public void getCourseVideoList() {
		if(this.recomCoursesTask == null) {
			this.recomCoursesTask = new RecommendedCoursesFetcher();
		}
		
		// Request code 930 tags this request; the typed onDataReady does not branch on it.
		this.recomCoursesTask.execute(new BaseRequest(mTag, 930, this));
	}
}
