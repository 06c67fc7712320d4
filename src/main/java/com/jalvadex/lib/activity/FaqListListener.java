package com.jalvadex.lib.activity;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next FAQ page when the list has stopped and can scroll no further.
 */
class FaqListListener extends RecyclerView.OnScrollListener {

    final HelpFAQActivity activity;

    FaqListListener(HelpFAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            activity.pageIndex++;
            activity.loadFaqPage();
        }
    }

}
