/*
 * Hosts the single MainFragment and routes jump addresses to it. The fragment sits in a static
 * field shared by all activity instances, so a second instance finishes itself instead of adding
 * another fragment. A jump address is stored in a static pending field at creation, or on a new
 * intent when no fragment exists, and the next resume hands it over. Activity results are
 * forwarded to the fragment.
 */
package com.aldalin.sixgame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.statusbar.StatusBarUtils;
import app.log.Logger;
import app.util.StringBuilderHelper;
import com.aldalin.sixgame.core.event.FinishActivityEvent;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;

public class SixGameMainActivity extends BaseFragmentActivity {

  /**
   * Shared across instances; onDestroy clears it only in the instance that owns the fragment.
   */
  private static volatile MainFragment sMainFragment;

  private static volatile int sCreatedTimes = 0;

  /**
   * Set in onCreate or onNewIntent; consumed and cleared in onResume.
   */
  private static volatile Uri sPendingJumpUri;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (sMainFragment != null) {
      sMainFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.logWarn("SIXGAME_LAUNCH", StringBuilderHelper.create("onCreate pid=").append(android
        .os.Process.myPid()).append(", sMainFragment=").append(sMainFragment).toString());
    // Recorded before the duplicate checks, so an instance that finishes at once still leaves its
    // address for a later resume.
    sPendingJumpUri = getIntent().getParcelableExtra("EXTRA_JUMP_URI");
    if (sPendingJumpUri == null) {
      // Push clicks and outside links carry the sixgame:// address as the intent's data.
      sPendingJumpUri = getIntent().getData();
    }
    // A launcher MAIN intent reaching a non-root instance means the task already exists, so this
    // instance finishes instead of stacking a second main screen.
    if (!isTaskRoot()) {
      Intent intent = getIntent();
      if (intent != null) {
        String action = intent.getAction();
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN.equals(action)) {
          Logger.logWarn("SIXGAME_LAUNCH", "not is TaskRoot, finish");
          finish();
          return;
        }
      }
    }
    Logger.logWarn("SIXGAME_LAUNCH", StringBuilderHelper.create("sCreatedTimes=").append
        (sCreatedTimes).toString());
    sCreatedTimes++;
    // The fragment of an earlier instance is still alive, so this instance closes without adding
    // another.
    if (sMainFragment != null) {
      finish();
      return;
    }
    Logger.logWarn("SIXGAME_LAUNCH", StringBuilderHelper.create("inflateView sMF=").append
        (sMainFragment).toString());
    if (sMainFragment == null) {
      StatusBarUtils.setTranslucentStatusBar(this);
      StatusBarUtils.setStatusBarDarkMode(this, false);
      sMainFragment = new MainFragment();
      // 主Fragment入栈
      addFragment(sMainFragment, android.R.id.content,
          MainFragment.class.getSimpleName(), true);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Identity check: a duplicate that finished early must not clear the fragment owned by the
    // live instance.
    if (sMainFragment != null && sMainFragment.getBaseActivity() != null && sMainFragment.getBaseActivity().hashCode() == this
        .hashCode()) {
      sMainFragment = null;
      Logger.logWarn("SIXGAME_LAUNCH", "onDestroy sMainFragment set null");
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    Logger.logWarn("SIXGAME_LAUNCH", "onNewIntent");
    super.onNewIntent(intent);
    if (sMainFragment != null) {
      sMainFragment.handleJumpIntent(intent);
    } else {
      sPendingJumpUri = intent.getParcelableExtra("EXTRA_JUMP_URI");
      if (sPendingJumpUri == null) {
        sPendingJumpUri = intent.getData();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The address is delivered only once a fragment exists, then cleared so later resumes do not
    // handle it again.
    if (sPendingJumpUri != null && sMainFragment != null) {
      sMainFragment.handleJumpUri(sPendingJumpUri);
      sPendingJumpUri = null;
    }
  }

  @Override
  protected String getPageName() {
    return "SixGameMainActivity";
  }

  @Override
  public void onEvent(FinishActivityEvent event) {

  }
}
