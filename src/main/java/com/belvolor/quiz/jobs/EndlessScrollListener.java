/*
 * Asks its subclass for another page whenever the end of the list comes within visibleThreshold
 * items. It then waits for the item count to grow before asking again, and restarts paging when
 * the list shrinks.
 */
package com.belvolor.quiz.jobs;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {


    private int visibleThreshold = 8;

    private int currentPage = 0;

    private int previousTotalItemCount = 0;

    private boolean loading = true;

    private int startingPage = 1;


    public EndlessScrollListener() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (totalItemCount < previousTotalItemCount) {
            //the list shrank, so paging starts over
            currentPage = startingPage;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }

        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // Example: with 20 items, 5 visible and first visible item 7, 20-5=15 is at most 7+8,
            // so onLoadMore(currentPage+1, 20) runs. Returning true blocks further calls until the
            // total rises above 20.
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public abstract boolean onLoadMore(int page, int totalItemsCount);
}
