/*
 * Dialog click hooks with empty bodies, so subclasses override only the ones they use.
 */
package com.kk.user.widget;

public class DialogClickCallback {
    public void onLeftClick(){};

    public void onRightClick(){};

    public void onRightClickEditText(String msg){};
}
