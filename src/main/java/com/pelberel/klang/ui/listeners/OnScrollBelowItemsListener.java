/*
 * Calls onScrolledDown when a downward scroll leaves the last item in view. It reads the first
 * visible position from a linear or staggered grid layout manager. Any other manager counts as
 * position zero.
 */
package com.pelberel.klang.ui.listeners;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class OnScrollBelowItemsListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls (positive dy) are checked, so upward scrolls and calls with dy of
        // 0 never fire.
        if (dy > 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // For staggered grids only the first span's position is used.
                    int[] firstVisibleItems = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                    if (firstVisibleItems != null && firstVisibleItems.length > 0) {
                        pastVisiblesItems = firstVisibleItems[0];
                    }
                }

                // Visible count plus first visible position reaching the item count means the end
                // is in view: 10 visible from position 40 with 50 items gives 50 >= 50. It fires
                // again on each further downward scroll while this holds.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    onScrolledDown(recyclerView);
                }
            }
        }
    }

    public abstract void onScrolledDown(RecyclerView recyclerView);
}
