/*
 * Abstract DialogFragment base whose subclasses must implement initData.
 */
package com.kk.user.widget;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract void initData();

}
