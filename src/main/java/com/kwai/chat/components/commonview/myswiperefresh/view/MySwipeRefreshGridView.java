/*
 * Compound view that inflates a swipe-refresh layout holding a RecyclerView and sets it up as a
 * vertical grid. init builds a BaseGridLayoutManager whose span sizes come from GridSpanLookup and
 * attaches the manager's ScrollHelper to the RecyclerView. setAdapter later takes the span count
 * from the adapter. setEnableRefresh turns the pull gesture on or off.
 */
package com.kwai.chat.components.commonview.myswiperefresh.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyGridViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseGridLayoutManager;
import com.aldalin.sixgame.R;

/**
 * 基于swiperefresh的
 *
 */
public class MySwipeRefreshGridView extends RelativeLayout {

  protected MyGridViewAdapter adapter;
  protected BaseGridLayoutManager layoutManager;
  protected RecyclerView recyclerView;
  protected MySwipeRefreshLayout swipeRefreshLayout;

  public MySwipeRefreshGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public MySwipeRefreshGridView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  protected void init(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    // Both ids are looked up in the inflated layout, so that layout must contain them with these
    // view types or the casts fail.
    inflate(context, R.layout.swipe_refresh_view, this);
    swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


    // Two spans only until setAdapter replaces the count with the adapter's value.
    layoutManager = new BaseGridLayoutManager(getContext(), 2);

    layoutManager.setOrientation(BaseGridLayoutManager.VERTICAL);
    layoutManager.setSpanSizeLookup(new GridSpanLookup(this));
    recyclerView.setLayoutManager(layoutManager);
    // Tells RecyclerView its own size does not change with the adapter's contents, so item changes
    // do not force a relayout of this view.
    recyclerView.setHasFixedSize(true);
    // Must run after setLayoutManager, on the same RecyclerView whose scroll position the helper
    // checks through this manager.
    layoutManager.getScrollListeners().attach(recyclerView);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public void setAdapter(MyGridViewAdapter adapter) {
    this.adapter = adapter;
    // The span count is set before the adapter is attached, so the first layout already uses the
    // adapter's column count.
    layoutManager.setSpanCount(adapter.getSpanCount());
    recyclerView.setAdapter(adapter);
  }

  public void setEnableRefresh(boolean enable) {
    // Only the refresh layout is disabled; the list itself still scrolls.
    swipeRefreshLayout.setEnabled(enable);
  }
}
