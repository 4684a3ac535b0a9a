/*
 * Empty default handlers for sport list paging, top-entry, report and filter clicks; subclasses
 * override only what they need.
 */
package com.kk.user.callback;

import com.kk.user.entity.appindexv7.UserSportDataEntity;

public abstract class SportListListener {

	public void onPreClick() {}

	public void onNextClick() {}

	public void onTopSportClick(UserSportDataEntity entity) {
		
	}

	public void onReportClick(UserSportDataEntity entity) {}
	
	public void onFilterClick(int type) {}
}
