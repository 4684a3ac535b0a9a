/*
 * Wraps one sign-in record's prizes with a title and date so ExpandableAdapter can show them as a
 * group; the adapter reads the child count and children by index, and a record with no prizes
 * reports itself as not expandable.
 */
package com.kk.user.presentation.sign.view;

import androidx.annotation.NonNull;

import com.kk.user.widget.expandable.ExpandableAdapter;

import java.util.List;

class SignGroup implements ExpandableAdapter.ExpandableGroup<PrizeItem> {


    private List<PrizeItem> children;
    private String name;
    private String date;

    SignGroup(@NonNull List<PrizeItem> children, @NonNull String name, @NonNull String date) {
        this.children = children;
        this.name = name;
        this.date = date;
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    @Override
    public PrizeItem getChildAt(int childIndex) {
        // An index at or past the end yields null instead of an exception, e.g. index 2 on a
        // two-prize list.
        return children.size() <= childIndex ? null : children.get(childIndex);
    }
}
