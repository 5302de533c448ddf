package com.aldalin.sixgame.core.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.event.KickOffEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * A screen made of fragments: adds, removes and pops them by tag, and hands the back key to the
 * top fragment first.
 */
public class BaseFragmentActivity extends BaseActivity {

    /**
     * A fragment that wants the back key first; true when it used it.
     */
    public interface BackPressHandler {
        boolean handleBackPressed();
    }

    public interface BackKeyPressedListener {
        boolean onBackKeyPressed();
    }

    // Declared here as well because the event index names this class's own methods.
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishActivityEvent event) {
        super.onEvent(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickOffEvent event) {
        super.onEvent(event);
    }

    public void addFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
        addFragment(fragment, containerId, tag, addToBackStack, 0, 0);
    }

    public void addFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack,
                            int enterAnim, int exitAnim) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        transaction.add(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void removeFragment(String tag) {
        Fragment fragment = findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Pops the fragment added last under this tag, and what was added above it; pages added
     * before it under the same tag stay.
     */
    public void popFragment(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (tag != null && tag.equals(entry.getName())) {
                fm.popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
    }

    /**
     * Brings back the first fragment added under this tag, popping what was added above it.
     */
    public void showFragmentByTag(String tag) {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
            if (tag != null && tag.equals(entry.getName())) {
                fm.popBackStackImmediate(entry.getId(), 0);
                return;
            }
        }
    }

    public <T> LifecycleTransformer<T> myBindToLifecycle() {
        return bindToLifecycle();
    }

    public <T> LifecycleTransformer<T> myBindUntilEvent(ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment top = fragments.get(i);
            if (top == null || !top.isAdded() || top.isHidden()) {
                continue;
            }
            if (top instanceof BackKeyPressedListener && ((BackKeyPressedListener) top).onBackKeyPressed()) {
                return;
            }
            if (top instanceof BackPressHandler && ((BackPressHandler) top).handleBackPressed()) {
                return;
            }
            break;
        }
        // The last fragment leaves with its screen rather than leaving it empty.
        if (fm.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            fm.popBackStackImmediate();
        }
    }
}
