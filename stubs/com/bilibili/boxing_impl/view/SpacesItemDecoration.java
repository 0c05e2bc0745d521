// Stand-in for Boxing (com.bilibili.boxing:boxing-impl), which no registry serves: only the members this app calls.
package com.bilibili.boxing_impl.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves a gap of {@code space} pixels between grid cells (half on each side of every cell). */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalf;

    public SpacesItemDecoration(int space) {
        mHalf = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalf, mHalf, mHalf, mHalf);
    }
}
