/*
 * Dialog-fragment base that marks itself loaded and calls initData once the host activity is
 * created. It also removes the dialog's title bar.
 */
package com.kk.user.widget;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class LazyLoadFragment extends BaseDialogFragment {

    protected boolean loaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loaded is set before initData, so initData already sees true.
        loaded = true;
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

}
