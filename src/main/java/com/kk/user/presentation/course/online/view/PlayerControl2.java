/*
 * Commands for the workout player; ActionCountdownDialog sends its previous, next and skip clicks
 * here.
 */
package com.kk.user.presentation.course.online.view;

public interface PlayerControl2 {

	/**
	 * 上一个动作
	 */
	void preAction();
	/**
	 * 下一个动作
	 */
	void nextAction();

	void preloaded();


	/**
	 * 恢复播放
	 */
	void restore();

	void closePlayer(boolean clear);

	/**
	 * 切换音乐
	 */
	void switchMusic(String url);

}
