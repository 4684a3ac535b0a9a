/*
 * Called once for each newly built row, to fill its empty menu.
 */
package com.kk.user.widget.swipelistview;

/**
 * 为列表的每一行创建侧滑菜单的项。
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
