/*
 * Hosts a fragment pager together with a row of tab views and the animated tab background, and
 * keeps all three in step. Callers first call setFragmentManager, which binds an adapter to the
 * shared fragments list, then call addTab once per tab. addTab instantiates the fragment and
 * appends it and its tab view, so a tab's position in the row matches its page index. Selection
 * arrives either from a tab click through setCurrentTab or from a swipe through onPageSelected;
 * both end in updateSelection, which plays each tab's Lottie icon animation, moves its red point
 * and animates BottomTabBgView. An optional outside listener receives every pager event, and
 * onPageSelected reaches it after the selection is updated.
 */
package com.aldalin.sixgame.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.context.AppContext;
import app.log.Logger;
import app.ui.resids.CommonUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.commonview.baseview.BaseImageView;
import com.kwai.chat.components.commonview.baseview.BaseViewPager;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BottomTabHost extends RelativeLayout implements ViewPager.OnPageChangeListener {

    protected FragmentManager fragmentManager;
    protected LinearLayout tabContainer;
    protected BaseViewPager contentPager;
    protected TabPagerAdapter pagerAdapter;
    protected ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Selected page index; it is -1 until the first selection, which updateSelection handles as a
     * special case.
     */
    protected int currentIndex = -1;
    /**
     * Number of tabs added so far, and therefore the index that the next tab's animation names and
     * click handler receive.
     */
    protected int tabCount = 0;
    /**
     * Red-point margins for an unselected tab; the ACTIVE pair applies when the tab is selected.
     */
    private static final int INACTIVE_LEFT_MARGIN = CommonUtils.dpToPx(AppContext.getContext(), 70);
    private static final int INACTIVE_TOP_MARGIN = CommonUtils.dpToPx(AppContext.getContext(), 40);
    private static final int ACTIVE_LEFT_MARGIN = CommonUtils.dpToPx(AppContext.getContext(), 80);
    private static final int ACTIVE_TOP_MARGIN = CommonUtils.dpToPx(AppContext.getContext(), 5);
    /**
     * The adapter reads this same list object, so fragments appended here reach the pager after
     * notifyDataSetChanged.
     */
    protected ArrayList<Fragment> fragments = new ArrayList();
    protected BottomTabBgView tabBgView;
    private String logTag = "BottomTabHost";

    /**
     * For each tab index, the Lottie animation name for the selected state at position 0 and for
     * the unselected state at position 1.
     */
    private SparseArray<List<String>> tabAnimations = new SparseArray<>();

    public BottomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        float[] touchedPoint = new float[]{0f, 0f};
        float[] startTouched = new float[]{0f, 0f};

        // Must run before the pager calls below, because it is what assigns contentPager.
        this.initViews();
        this.contentPager.addOnPageChangeListener(this);
        this.contentPager.setSwipeEnabled(true);
        this.contentPager.setSmoothScrollEnabled(true);
    }

    protected View initViews() {
        View rootView = inflate(this.getContext(), R.layout.bottom_tab_host, this);
        this.tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_widget);
        this.contentPager = (BaseViewPager) rootView.findViewById(R.id.tab_content);
        this.tabBgView = (BottomTabBgView) rootView.findViewById(R.id.v_tab_bg);
        return rootView;
    }

    public View getTabView(int tab) {
        return this.tabContainer.getChildAt(tab);
    }


    public void setCurrentTab(int tab) {
        if (this.currentIndex != tab) {
            // Changing the pager item can itself fire onPageSelected and run updateSelection; the
            // currentIndex guard then turns the explicit call below into a no-op, and that call
            // still covers the case where no page event fires.
            this.contentPager.setCurrentItem(tab);
            this.updateSelection(tab);
        }
    }

    public void setOffscreenPageLimit(int limit) {
        this.contentPager.setOffscreenPageLimit(limit);
    }

    public void updateSelection(int selected) {
        if (this.currentIndex != selected) {
            // An out-of-range index skips the tab views but still updates currentIndex and the
            // background below.
            if (selected >= 0 && selected < this.tabContainer.getChildCount()) {
                this.applyTabState(this.tabContainer.getChildAt(selected), true, selected);
            }

            if (this.currentIndex >= 0 && this.currentIndex < this.tabContainer.getChildCount()) {
                this.applyTabState(this.tabContainer.getChildAt(this.currentIndex), false, this.currentIndex);
            } else {
                for (int i = 0; i < this.fragments.size(); ++i) {
                    if (i != selected) {
                        this.applyTabState(this.tabContainer.getChildAt(i), false, i);
                    }
                }
            }

            this.currentIndex = selected;
            this.tabBgView.animateToTab(selected);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(state);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // The selection is updated first, so the outside listener already sees the new
        // currentIndex.
        this.updateSelection(position);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(position);
        }

    }

    public boolean isCurrentFragmentReady() {
        // The cast requires every tab fragment to be a BaseFragment; with no valid current tab,
        // getFragment returns null and this reports false.
        BaseFragment fragment = (BaseFragment) this.getFragment(this.currentIndex);
        return fragment != null && fragment.isReady();
    }


    /**
     * Offers the back key to the current tab's fragment; true when it used it.
     */
    public boolean handleBackPressed() {
        // instanceof is false for null, so when there is no current tab the key is not consumed.
        Fragment fragment = this.getFragment(this.currentIndex);
        return fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Requires setFragmentManager to have run, since pagerAdapter is used below. Returns the new
     * fragment, or null if the class cannot be created through its no-argument constructor.
     */
    public Fragment addTab(View tabView, String activeString, String inActiveString, Class<?> fragmentClass, Bundle params, OnClickListener listener) {
        Fragment fragment = null;

        try {
            //设置动画的名称
            List<String> animations = new ArrayList<>();
            animations.add(activeString);
            animations.add(inActiveString);
            // Stored before instantiation; if instantiation fails, tabCount is not incremented, so
            // the next addTab overwrites this entry.
            tabAnimations.put(tabCount, animations);
            fragment = (Fragment) fragmentClass.newInstance();
            this.fragments.add(fragment);
            fragment.setArguments(params);
            // The adapter reports POSITION_UNCHANGED, so existing pages are kept and only the new
            // count is picked up.
            this.pagerAdapter.notifyDataSetChanged();
            // Width 0 with weight 1 and a MATCH_PARENT (-1) height splits the row equally among
            // the tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
            layoutParams.weight = 1.0F;
            tabView.setLayoutParams(layoutParams);
            this.tabContainer.addView(tabView);
            int ts;
            if (listener != null) {
                tabView.setOnClickListener(listener);
            } else {
                // The index is copied now because reading tabCount inside the lambda would give
                // the count at click time, not this tab's index.
                ts = this.tabCount;
                tabView.setOnClickListener((l) -> {
                    this.setCurrentTab(ts);
                });
            }

            // Incremented only after success, which keeps tab indices aligned with fragment
            // positions.
            ++this.tabCount;
        } catch (InstantiationException e) {
            Logger.logError(e);
        } catch (IllegalAccessException e) {
            Logger.logError(e);
        }

        return fragment;
    }

    public void setFragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
        // Calling this again replaces the adapter, while fragments already added stay in the
        // shared list.
        this.pagerAdapter = new TabPagerAdapter(this.fragmentManager, this.fragments);
        this.contentPager.setAdapter(this.pagerAdapter);
    }

    public Fragment getFragment(int tab) {
        return tab >= 0 && tab < this.fragments.size() ? (Fragment) this.fragments.get(tab) : null;
    }

    private void applyTabState(View tabView, boolean isSelected, int index) {
        // The selected flag is set on every tab view, but the icon and red-point work runs only
        // when icon_iv is a LottieAnimationView.
        if (tabView != null) {
            tabView.setSelected(isSelected);
            if (tabView.findViewById(R.id.icon_iv) instanceof LottieAnimationView) {
                if (isSelected) {
                    String animationName = null;
                    try {
                        // A tab with no stored names makes get(index) return null, and the
                        // exception this causes is caught and logged below.
                        animationName = tabAnimations.get(index).get(0);
                        LottieAnimationView lottieIcon = (LottieAnimationView) tabView.findViewById(R.id.icon_iv);
                        lottieIcon.setAnimation(animationName);
                        lottieIcon.playAnimation();
                        //调整红点坐标
                        ImageView redPoint = (BaseImageView) tabView.findViewById(R.id.iv_red_point);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) redPoint.getLayoutParams();
                        // A selected tab's red point sits 80 dp from the left and 5 dp from the
                        // top; an unselected one moves to 70 dp and 40 dp.
                        params.leftMargin = ACTIVE_LEFT_MARGIN;
                        params.topMargin = ACTIVE_TOP_MARGIN;
                        redPoint.setLayoutParams(params);
                    } catch (Exception e) {
                        Logger.logError(logTag, "startAnimation e=" + e.getMessage());
                    }
                } else {
                    String animationName = null;
                    try {
                        // Position 1 holds the unselected animation.
                        animationName = tabAnimations.get(index).get(1);
                        LottieAnimationView lottieIcon = (LottieAnimationView) tabView.findViewById(R.id.icon_iv);
                        lottieIcon.setAnimation(animationName);
                        lottieIcon.playAnimation();
                        //调整红点坐标
                        ImageView redPoint = (BaseImageView) tabView.findViewById(R.id.iv_red_point);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) redPoint.getLayoutParams();
                        params.leftMargin = INACTIVE_LEFT_MARGIN;
                        params.topMargin = INACTIVE_TOP_MARGIN;
                        redPoint.setLayoutParams(params);
                    } catch (Exception e) {
                        Logger.logError(logTag, "stopAnimation e=" + e.getMessage());
                    }
                }
            }
        }
    }


    /**
     * Pages come straight from the host's list, and POSITION_UNCHANGED tells the pager never to
     * recreate an existing page on data changes, which holds because tabs are only appended.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return this.fragments == null ? 0 : this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments == null ? null : (Fragment) this.fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_UNCHANGED;
        }
    }
}
