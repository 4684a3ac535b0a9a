/*
 * Flattens a list of groups, each followed by its children while expanded, into one RecyclerView
 * position space, with an optional header row first and, when there are no groups, a single empty
 * row instead. getItemCount and locate walk the groups in the same order and read the same
 * expandedGroups set, so they always agree on where each row sits. getItemViewType and
 * onBindViewHolder use locate to turn a position back into a group index and a child index. A
 * group click changes expandedGroups, which refreshes the whole list, and then tells the group
 * holder its new state.
 */
package com.kk.user.widget.expandable;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * 可展开的 RecyclerView 适配器：每个分组一行，展开后其子项依次排在分组下面。
 * 可选一个表头行（setHeaderViewProducer）和一个无分组时显示的空视图行（setEmptyViewProducer）。
 * 点击可展开的分组切换展开状态，ItemClickListener 可拦截。
 */
public abstract class ExpandableAdapter<G extends ExpandableAdapter.ExpandableGroup<C>, C,
        GVH extends ExpandableAdapter.BaseGroupViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative codes mark the four row kinds in onCreateViewHolder; the subclass factories receive
     * TYPE_GROUP or TYPE_CHILD as their viewType.
     */
    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_EMPTY = -1002;
    private static final int TYPE_GROUP = -1003;
    private static final int TYPE_CHILD = -1004;

    public interface ExpandableGroup<C> {
        int getChildCount();

        boolean isExpandable();

        C getChildAt(int childIndex);
    }

    public interface ItemClickListener<G, C> {
        void onGroupClicked(G group);

        /**
         * @return true 表示拦截，这次点击不切换展开状态
         */
        boolean onInterceptGroupExpandEvent(G group, boolean isExpand);

        void onChildClicked(G group, C child);

        boolean onGroupLongClicked(G group);
    }

    public static abstract class BaseGroupViewHolder extends RecyclerView.ViewHolder {
        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 该分组被点击展开或收起后调用
         */
        protected abstract void onExpandStateChanged(RecyclerView.Adapter adapter, boolean isExpand);
    }

    /**
     * Looked up through a HashSet, so the equals and hashCode of G decide whether a group returned
     * by getGroupItem counts as expanded.
     */
    private final Set<G> expandedGroups = new HashSet<>();
    private ViewProducer emptyViewProducer;
    private ViewProducer headerViewProducer;
    private boolean showHeaderWhenEmpty;
    private ItemClickListener<G, C> listener;

    public abstract int getGroupCount();

    public abstract G getGroupItem(int groupIndex);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, G group, boolean expand);

    public abstract void onBindChildViewHolder(CVH holder, G group, C child);

    public void setEmptyViewProducer(ViewProducer producer) {
        this.emptyViewProducer = producer;
        notifyDataSetChanged();
    }

    /**
     * @param showWhenEmpty 没有分组时是否仍显示表头
     */
    public void setHeaderViewProducer(ViewProducer producer, boolean showWhenEmpty) {
        this.headerViewProducer = producer;
        this.showHeaderWhenEmpty = showWhenEmpty;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener<G, C> listener) {
        this.listener = listener;
    }

    private boolean isExpand(G group) {
        return expandedGroups.contains(group);
    }

    public void expandGroup(G group) {
        // HashSet.add returns false for a group that is already expanded, which skips a needless
        // refresh; non-expandable groups are never added.
        if (group != null && group.isExpandable() && expandedGroups.add(group)) {
            notifyDataSetChanged();
        }
    }

    private void collapseGroup(G group) {
        // No refresh when the group was not expanded.
        if (expandedGroups.remove(group)) {
            notifyDataSetChanged();
        }
    }

    private boolean hasHeader() {
        return headerViewProducer != null && (getGroupCount() > 0 || showHeaderWhenEmpty);
    }

    private boolean showEmpty() {
        return getGroupCount() == 0 && emptyViewProducer != null;
    }

    @Override
    public int getItemCount() {
        // With no groups and an empty producer set, the list is the header, if shown, plus one
        // empty row: header shown gives 2.
        int count = hasHeader() ? 1 : 0;
        if (showEmpty()) {
            return count + 1;
        }
        // Each group adds one row, plus its children only when expanded; e.g. a header and groups
        // with 3 and 2 children, the first expanded, give 1 + (1 + 3) + 1 = 6.
        for (int i = 0; i < getGroupCount(); i++) {
            G group = getGroupItem(i);
            count++;
            if (isExpand(group)) {
                count += group.getChildCount();
            }
        }
        return count;
    }

    /**
     * 把列表位置换算成 {分组下标, 子项下标}，子项下标 -1 表示分组行本身；表头、空视图返回 null
     */
    private int[] locate(int position) {
        // Example with a header and groups of 3 (expanded) and 2 children: position 4 gives index
        // 3; group 0 uses its own row (index 2), and 2 < 3 returns {0, 2}.
        int index = position - (hasHeader() ? 1 : 0);
        if (index < 0 || showEmpty()) {
            return null;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            if (index == 0) {
                return new int[]{i, -1};
            }
            index--;
            G group = getGroupItem(i);
            if (isExpand(group)) {
                if (index < group.getChildCount()) {
                    return new int[]{i, index};
                }
                index -= group.getChildCount();
            }
        }
        // Reached only for positions past the last row.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        int[] location = locate(position);
        // A null location falls back to TYPE_GROUP.
        return location != null && location[1] >= 0 ? TYPE_CHILD : TYPE_GROUP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return headerViewProducer.onCreateViewHolder(parent);
            case TYPE_EMPTY:
                return emptyViewProducer.onCreateViewHolder(parent);
            case TYPE_CHILD:
                return onCreateChildViewHolder(parent, viewType);
            default:
                return onCreateGroupViewHolder(parent, viewType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so header and empty rows go to their
        // producers; the GVH and CVH casts below rely on onCreateViewHolder having built the
        // holder that matches this type.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            headerViewProducer.onBindViewHolder(holder);
            return;
        }
        if (viewType == TYPE_EMPTY) {
            emptyViewProducer.onBindViewHolder(holder);
            return;
        }
        int[] location = locate(position);
        if (location == null) {
            return;
        }
        final G group = getGroupItem(location[0]);
        if (location[1] < 0) {
            final GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, group, isExpand(group));
            // Listeners are set again on every bind, so they capture the group now at this
            // position and not one from an earlier use of the holder.
            groupHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read at click time, since another click or expandGroup may have
                    // changed it after binding.
                    boolean expand = isExpand(group);
                    if (listener != null) {
                        listener.onGroupClicked(group);
                    }
                    // onGroupClicked fires first in every case; a non-expandable group or an
                    // intercepting listener stops here, before the state changes.
                    if (!group.isExpandable()
                            || (listener != null && listener.onInterceptGroupExpandEvent(group, expand))) {
                        return;
                    }
                    if (expand) {
                        collapseGroup(group);
                    } else {
                        expandGroup(group);
                    }
                    // Called after expandedGroups is updated and the refresh is requested, with
                    // the new state.
                    groupHolder.onExpandStateChanged(ExpandableAdapter.this, !expand);
                }
            });
            groupHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long click is consumed only when a listener returns true.
                    return listener != null && listener.onGroupLongClicked(group);
                }
            });
        } else {
            // location[1] was already checked against getChildCount in locate.
            final C child = group.getChildAt(location[1]);
            onBindChildViewHolder((CVH) holder, group, child);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onChildClicked(group, child);
                    }
                }
            });
        }
    }
}
