/*
 * Callback for a distance lookup: a message on failure, the distance text on success.
 */
package com.kk.user.presentation.equip.view;

public interface DistanceView{
	void getDistanceFail(String errMsg);

	void getDistanceOK(String distance);
}
