/*
 * Message center showing a paged list of notifications from NotificationPresenter. onCreate builds
 * the adapter with an empty view in state 1, disables pull-to-refresh, hooks the load callback and
 * requests the first page. loadMore adds a footer and asks for the next page while hasMore is
 * true. showMessages removes that footer and appends the page. showMoreMessages sets the list, or
 * an empty state when there is nothing to show. showTitle puts the given text into empty state 2.
 */
package com.aldalin.sixgame.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.statusbar.StatusBarUtils;

import com.kwai.chat.components.commonview.myswiperefresh.view.MySwipeRefreshListView;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseActivity;
import com.aldalin.sixgame.core.ui.GlobalEmptyView;
import com.aldalin.sixgame.core.ui.titlebar.TitleBarStyleA;
import com.aldalin.sixgame.personal.adapter.MsgCenterAdapter;
import com.aldalin.sixgame.personal.model.NotificationItem;
import com.aldalin.sixgame.personal.presenter.NotificationPresenter;
import com.aldalin.sixgame.personal.view2.MsgCenterView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class MsgCenterActivity extends BaseActivity implements MsgCenterView {

    private TitleBarStyleA titleBar;
    private MySwipeRefreshListView listView;
    MsgCenterAdapter adapter;
    NotificationPresenter presenter;

    // Shows the loading footer once and requests the next page while more data is available.
    static void loadMore(MsgCenterActivity activity) {
        if (activity.presenter.hasMore()) {
            // The hasFooter check keeps repeated load callbacks from stacking footers.
            if (activity.adapter != null && !activity.adapter.hasFooter()) {
                activity.adapter.addFooterView();
            }
            activity.presenter.loadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_msg_center);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        titleBar = (TitleBarStyleA) findView(R.id.title_bar);
        listView = (MySwipeRefreshListView) findView(R.id.rv_msg_list);
        titleBar.getTitleView().setText(getString(R.string.personal_msg_center));
        titleBar.getLeftIcon().setOnClickListener(new MsgCenterBackListener(this));
        adapter = new MsgCenterAdapter(this, listView.getRecyclerView());
        listView.setRefreshEnabled(false);
        listView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        GlobalEmptyView emptyView = new GlobalEmptyView(this, null, 0);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setState((short) 1);
        emptyView.setActionClickListener(new MsgCenterActivityClickListener(this));
        adapter.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setLoadCallback(new MsgCenterRecyclerListener(this));
        presenter = new NotificationPresenter(this);
        presenter.loadFirstPage();
    }

    public static void start(Context context) {
        // A null context is ignored instead of failing.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, MsgCenterActivity.class));
    }

    @Override
    public void showMoreMessages(List<NotificationItem> list) {
        if (adapter == null) {
            return;
        }

        // A null or empty list switches the adapter to empty state 0 with the "no messages" text.
        if (list == null || list.isEmpty()) {
            adapter.setEmptyState((short) 0, getString(R.string.personal_msg_none));
        } else {
            adapter.setMessages(list);
        }
    }

    @Override
    public LifecycleTransformer bindUntilEvent(ActivityEvent event) {
        return super.bindUntilEvent(event);
    }

    @Override
    public void showMessages(List<NotificationItem> list) {
        if (adapter == null) {
            return;
        }
        // Removed before appending so the footer does not stay below the new items.
        if (adapter != null && adapter.hasFooter()) {
            adapter.removeFooterView();
        }

        adapter.appendMessages(list);
    }

    @Override
    public void showTitle(String title) {
        if (adapter != null) {
            adapter.setEmptyState((short)2, title);
        }
    }
}
