/*
 * Callback for a tap on a list item, with view and position.
 */
package com.kk.user.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
