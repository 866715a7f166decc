/*
 * Calls onLoadMore when a RecyclerView is scrolled down near its end, and ignores further triggers
 * until the item count grows past the count recorded at the last trigger. The layout manager must
 * be a LinearLayoutManager because of the cast.
 */
package com.pelvavex.statusdownloader.statussaverforwhatsapp.Utills;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    int visibleThreshold = 0;


    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (dy > 0) {
            int visibleItemCount = view.getChildCount();
            int totalItemCount = view.getLayoutManager().getItemCount();
            int firstVisibleItem = ((LinearLayoutManager) view.getLayoutManager())
                    .findFirstVisibleItemPosition();
            // loading clears only once the total rises above the last recorded total, so each new
            // batch allows one more onLoadMore.
            if (loading && (totalItemCount > previousTotalItemCount)) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
            // With threshold 0, 20 items, 5 visible and first visible at 15: 20 - 5 = 15 <= 15, so
            // the end is on screen and more items are requested.
            if (!loading
                    && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {

                onLoadMore();
                loading = true;
            }
        }
    }
}
