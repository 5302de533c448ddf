/*
 * Fades in the fragment's avatar and title as the list scrolls. While the first item is at the
 * top, their alpha follows how far it has moved up; once any later item comes first, both are
 * fully opaque.
 */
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
        // Assumes the list uses a LinearLayoutManager, since any other manager type fails this
        // cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        View firstItemView = layoutManager.findViewByPosition(pos);
        // Example: if avatarSize were 120 and the first item's top were at -60, alpha would be 60
        // / 120 = 0.5. With no visible item the position is -1, so neither branch runs and the
        // null view is never read.
        if (pos == 0 && firstItemView.getTop() <= 0) {
            float realScrollY = Math.abs(firstItemView.getTop());
            float alpha =  Math.min(realScrollY / MyFragment.avatarSize, 1f);
            // Past one avatarSize of scroll the ratio is capped at 1, so alpha ends at full.
            if (alpha >= 0 && alpha <= 1) {
                fragment.avatarView.setAlpha(alpha);
                fragment.titleView.setAlpha(alpha);
            }
        } else if (pos > 0) {
            fragment.avatarView.setAlpha(1f);
            fragment.titleView.setAlpha(1f);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

}
