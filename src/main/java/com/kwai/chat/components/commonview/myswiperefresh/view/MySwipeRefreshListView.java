package com.kwai.chat.components.commonview.myswiperefresh.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ui.recycler.ScrollHelper;

import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseLinearLayoutManager;
import com.aldalin.sixgame.R;

/**
 * Vertical list in a pull-to-refresh container; the load callback hears when the list settles
 * near its end.
 */
public class MySwipeRefreshListView extends RelativeLayout {

  protected MyListViewAdapter adapter;
  protected BaseLinearLayoutManager layoutManager;
  protected RecyclerView recyclerView;
  protected MySwipeRefreshLayout swipeRefreshLayout;

  public MySwipeRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MySwipeRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  protected void init(Context context) {
    inflate(context, R.layout.swipe_refresh_view, this);
    swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    layoutManager = new BaseLinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);
    layoutManager.getScrollListeners().attach(recyclerView);
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  public RecyclerView getListView() {
    return recyclerView;
  }

  public void setAdapter(MyListViewAdapter adapter) {
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
  }

  public void setRefreshEnabled(boolean enable) {
    swipeRefreshLayout.setEnabled(enable);
  }

  public void setEnableRefresh(boolean enable) {
    setRefreshEnabled(enable);
  }

  public void setRefreshing(boolean refreshing) {
    swipeRefreshLayout.setRefreshing(refreshing);
  }

  public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
    swipeRefreshLayout.setOnRefreshListener(listener);
  }

  public void setLoadCallback(ScrollHelper.SnapCallback callback) {
    layoutManager.addStateListener(callback);
  }

  public void setCallback(ScrollHelper.SnapCallback callback) {
    setLoadCallback(callback);
  }

  public void setListener(ScrollHelper.SnapCallback callback) {
    setLoadCallback(callback);
  }
}
