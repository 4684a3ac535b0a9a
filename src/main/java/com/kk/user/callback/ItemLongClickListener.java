/*
 * Callback for a long press on a list item at a position.
 */
package com.kk.user.callback;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, int position);
}
