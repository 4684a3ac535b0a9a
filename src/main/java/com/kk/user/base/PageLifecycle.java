/*
 * Presenter hooks BaseFragment forwards from its lifecycle callbacks, plus tag.
 */
package com.kk.user.base;

public interface PageLifecycle {
	void setTag(String tag);
	void start();
	void resume();
	void pause();
	void stop();
	void destroy();
}
