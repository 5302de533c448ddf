package com.aldalin.sixgame.personal.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class MyFragmentScrollListener extends RecyclerView.OnScrollListener {
    final MyFragment fragment;

    MyFragmentScrollListener(MyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        View firstItemView = layoutManager.findViewByPosition(pos);
        // Fading only applies while the first item is at the top and scrolled up. Alpha is the
        // scroll distance divided by MyFragment.avatarSize.
        if (pos == 0 && firstItemView.getTop() <= 0) {
            float realScrollY = Math.abs(firstItemView.getTop());
            float f =  realScrollY / MyFragment.avatarSize;
            // Past one avatarSize of scroll the ratio exceeds 1, so alpha is not set and keeps its
            // last value.
            if (f >= 0 && f <= 1) {
                fragment.avatarView.setAlpha(f);
                fragment.titleView.setAlpha(f);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

}
