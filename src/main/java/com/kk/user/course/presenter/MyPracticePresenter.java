/*
 * Loads the user's practice records and deletes one record by its time_record_id, reporting both
 * results to a view. Each action lazily builds its task, and onDataReady picks the handler by
 * request code, 950 for the list and 960 for a delete. destroy unsubscribes both tasks by mTag and
 * detaches the view, after which replies and errors are ignored.
 */
package com.kk.user.course.presenter;

import com.kk.http.base.BaseRequest;
import com.kk.http.base.HttpDataListener;
import com.kk.http.base.HttpResponse;
import com.kk.tool.util.ToastUtil;
import com.kk.user.base.BasePresenter;
import com.kk.user.entity.SubmitEntity;
import com.kk.user.presentation.course.online.model.RequestDeletOnlineCourseEntity;
import com.kk.user.presentation.course.online.model.ResponseMyPracticeEntity;
import com.kk.user.presentation.course.online.view.MyPracticeView;
import com.kk.user.request.DeleteOnlineCourseCall;
import com.kk.user.request.MyPracticeFetcher;

public class MyPracticePresenter extends BasePresenter implements HttpDataListener {
	private MyPracticeFetcher myPracticeTask;
	private DeleteOnlineCourseCall deletePracticeTask;
	/**
	 * The id given to the latest deletePractice, echoed back to the view with the delete reply.
	 * Only one id is held, so a second delete before the first reply arrives replaces it.
	 */
	private int practiceId;
	private MyPracticeView view;

	public MyPracticePresenter(MyPracticeView view) {
		this.view = view;
	}
	
	@Override
	public void destroy() {
		super.destroy();
		
		if(this.myPracticeTask != null) {
			this.myPracticeTask.unSubscribe(mTag);
			this.myPracticeTask = null;
		}
		
		if(this.deletePracticeTask != null) {
			this.deletePracticeTask.unSubscribe(mTag);
			this.deletePracticeTask = null;
		}
		
		this.view = null;
	}

	public void getMyPractice() {
		if(this.myPracticeTask == null) {
			this.myPracticeTask = new MyPracticeFetcher();
		}
		
		this.myPracticeTask.execute(new BaseRequest(mTag, 950, this));
	}
	
	public void deletePractice(int id, String time_record_id) {
		if(this.deletePracticeTask == null) {
			this.deletePracticeTask = new DeleteOnlineCourseCall();
		}

		// Stored before sending so the value is in place when onDeletePractice runs.
		practiceId = id;
		
		this.deletePracticeTask.execute(new RequestDeletOnlineCourseEntity(mTag, 960, this, time_record_id));
	}

	@Override
	public void onDataReady(HttpResponse response) {
		switch (response.requestCode) {
		case 950:
			onGetMyPractice(response);
			break;
			
		case 960:
			onDeletePractice(response);
			break;
		}
	}

	@Override
	public void onDataError(int errorCode, String message) {
		// Errors from either request show the server message, but only while the view is attached.
		if(this.view != null) {
			ToastUtil.showToast(message);
		}
	}
	
	private void onGetMyPractice(HttpResponse response) {
		final ResponseMyPracticeEntity entity = (ResponseMyPracticeEntity) response;
		if(this.view != null) {
			this.view.onGetMyPracticeOk(entity);
		}
	}

	private void onDeletePractice(HttpResponse response) {
		final SubmitEntity entity = (SubmitEntity) response;
		if(this.view != null) {
			this.view.onDeletePracticeOk(practiceId, entity);
		}
	}
}
