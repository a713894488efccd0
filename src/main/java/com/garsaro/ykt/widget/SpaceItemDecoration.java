/*
 * Adds a fixed gap of mSpace pixels below every RecyclerView item and leaves the other three sides
 * as the base class set them.
 */
package com.garsaro.ykt.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom is set, so the gap falls between items and after the last one, with none
        // above the first.
        outRect.bottom=mSpace;
    }
    public SpaceItemDecoration(int space){
        this.mSpace=space;
    }
}
