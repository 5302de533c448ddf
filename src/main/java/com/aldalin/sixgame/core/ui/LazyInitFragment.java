/*
 * Fragment base that builds its real content only once the fragment is visible to the user.
 * createView returns a root container; if already visible it creates the content at once, and
 * otherwise, or when the subclass defers content, it shows a loading view inside the root.
 * setUserVisibleHint creates the content the first time the fragment becomes visible after the
 * root exists, and a deferring subclass later calls resetContentView to swap the loading view for
 * its content.
 */
package com.aldalin.sixgame.core.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.aldalin.sixgame.R;

public abstract class LazyInitFragment extends BaseFragment {
    protected LayoutInflater inflater;
    protected View rootView = null;
    protected View contentView = null;
    /**
     * Guards against creating content twice for one view; onDestroyView clears it so a recreated
     * view builds fresh content.
     */
    private boolean contentCreated = false;

    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.lazy_init_root_view, container, false);
        if (visibleToUser) {
            contentCreated = true;
            // 创建实际View
            contentView = createContentView(inflater, (ViewGroup) rootView);
            if (!isContentDeferred()) {
                // 同步状态下直接Attach到Root View
                ((ViewGroup) rootView).addView(contentView);
            }
        }
        // 懒加载状态并且具备上下文，设置loading View
        if ((isContentDeferred() || !visibleToUser) && getContext() != null) {
            // With attachToRoot true, inflate returns the root itself, so rootView still refers to
            // the container and the loading view becomes its child.
            rootView = inflater.inflate(R.layout.lazy_fragment_loading_view, (ViewGroup) rootView, true);
            TextView tvLoading = (BaseTextView) rootView.findViewById(R.id.tv_lazy_loading_title);
            GlobalEmptyView emptyView = (GlobalEmptyView) rootView.findViewById(R.id.lazy_loading_empty_view);
            tvLoading.setText(getLoadingTitle());
            emptyView.setState(GlobalEmptyView.STATE_LOADING);
        }
        return rootView;
    }

    @Override
    public final void onLazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentCreated = false;
    }

    public void resetContentView() {
        if (!isContentDeferred()) {
            return;
        }
        // Replaces the loading view with the content built earlier, so it must run only after
        // createContentView has produced contentView.
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeAllViews();
            ((ViewGroup) rootView).addView(contentView);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null rootView means createView has run, so inflater is already set.
        if (!contentCreated && visibleToUser && rootView != null) {
            contentCreated = true;
            // 创建实际View
            contentView = createContentView(inflater, (ViewGroup) rootView);
            if (!isContentDeferred()) {
                // 同步状态下直接Attach到Root View
                ((ViewGroup) rootView).removeAllViews();
                ((ViewGroup) rootView).addView(contentView);
            }
        }
    }

    /**
     * Also finds the views of the content being created, before it is attached to the root.
     */
    @Override
    public View findViewById(int id) {
        View view = contentView != null ? contentView.findViewById(id) : null;
        return view != null ? view : super.findViewById(id);
    }

    /**
     * @return true：需要延迟加载内容；false：内容立即加载
     */
    public abstract boolean isContentDeferred();

    public abstract String getLoadingTitle();

    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container);
}
