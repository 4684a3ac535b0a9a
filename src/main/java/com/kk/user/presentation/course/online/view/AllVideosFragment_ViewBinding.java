/*
 * Binds the fragment's list and placeholder views from the inflated layout, failing if either id
 * is missing or of the wrong type, and clears both fields again on unbind.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class AllVideosFragment_ViewBinding implements Unbinder {
	private AllVideosFragment target;

	@UiThread
	public AllVideosFragment_ViewBinding(AllVideosFragment target, View source) {
		this.target = target;

		target.mAllVieoRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_all_vieo, "field 'mAllVieoRecycle'", KKPullToRefreshView.class);
		target.allVideoDefuat = Utils.findRequiredViewAsType(source, R.id.all_video_defuat, "field 'allVideoDefuat'", ImageView.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		AllVideosFragment target = this.target;
		// Each binding can be unbound once; a second call throws because target was already
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mAllVieoRecycle = null;
		target.allVideoDefuat = null;
	}
}
