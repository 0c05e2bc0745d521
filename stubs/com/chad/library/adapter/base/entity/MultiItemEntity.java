// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which no registry serves: only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that says which of BaseMultiItemQuickAdapter's layouts it uses. */
public interface MultiItemEntity {
    int getItemType();
}
