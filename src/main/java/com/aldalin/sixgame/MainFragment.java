/*
 * Builds the main screen: three bottom tabs (games at index 0, tasks at 1, personal at 2) held in
 * a BottomTabHost. A user protocol gates startup: onCreate either runs initAfterProtocol or shows
 * the protocol dialogs, and their listener classes call back into showProtocolDialog,
 * showProtocolConfirmDialog and initAfterProtocol. That setup registers for bus events, which
 * update the tab badges and open the withdraw flow. It also starts a permission chain that
 * onActivityResult continues, and onActivityResult forwards every successful result to the tab
 * fragments as well. Jump addresses from the host activity go through handleJumpUri, which
 * switches tabs or routes to other pages.
 */
package com.aldalin.sixgame;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.eventbus.EventBusHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.chat.components.modularization.ModRequest;
import com.kwai.chat.components.modularization.ModRouter;
import com.kwai.chat.components.router.RouterUtils;
import com.kwai.chat.components.statistics.StatisticsFacade;
import com.aldalin.sixgame.common.ApiUtils;
import com.aldalin.sixgame.appinit.AppInitManager;
import com.aldalin.sixgame.coin.CoinWithdrawUtils;
import com.aldalin.sixgame.common.upgrade.UpgradeManager;
import com.aldalin.sixgame.core.advertisement.AdsManager;
import com.aldalin.sixgame.core.event.LaunchWithdrawPageEvent;
import com.aldalin.sixgame.core.login.LoginActivity;
import com.aldalin.sixgame.core.permission.PermissionActivity;
import com.aldalin.sixgame.core.permission.PermissionUtils;
import com.aldalin.sixgame.core.ui.BaseFragment;
import com.aldalin.sixgame.core.ui.BaseFragmentActivity;
import com.aldalin.sixgame.core.ui.SimpleDialog;
import com.aldalin.sixgame.core.utils.BizUtils;
import com.aldalin.sixgame.game.fragment.GameHomeFragment;
import com.aldalin.sixgame.personal.PersonalManager;
import com.aldalin.sixgame.personal.events.MsgCenterChangeEvent;
import com.aldalin.sixgame.personal.ui.MsgCenterActivity;
import com.aldalin.sixgame.personal.ui.MyFragment;
import com.aldalin.sixgame.task.TaskFragment;
import com.aldalin.sixgame.task.event.TaskBadgeEvent;
import com.aldalin.sixgame.view.BottomTabHost;
import com.aldalin.sixgame.view.UserProtocolDialog;

import app.ui.resids.CommonUtils;
import app.log.Logger;
import app.task.AsyncTaskManager;
import app.context.AppContext;
import app.util.StringBuilderHelper;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主Fragment。展示游戏，任务，个人中心的tab页面
 */
public class MainFragment extends BaseFragment {
  /**
   * Set in initViews. The tab-select helpers tolerate null, while onActivityResult and the badge
   * handlers expect it to be set.
   */
  protected BottomTabHost mTabHost;

  /**
   * Makes the background clearing in onResume happen only once for each fragment instance.
   */
  protected boolean mHasCleared = false;

  /**
   * 同意用户协议后执行的初始化工作
   */
  final void initAfterProtocol() {
    // 获取存储权限
    PermissionActivity.launchForResult(getBaseActivity(),
        Manifest.permission.READ_EXTERNAL_STORAGE, 8004);
    // 注册eventbus
    EventBusHelper.register2(this);
    // The storage permission request above comes back with code 8004 through the host activity's
    // forwarding to onActivityResult, which then starts the phone-state step. Bus events are only
    // received after this registration. Ads are set up now and preloaded about one second later by
    // the posted task.
    AdsManager.getInstance().initAds(getBaseActivity());
    postDelayed(() -> {
      AdsManager.getInstance().preloadAd();
    }, 1000);
  }

  /**
   * The tab selectors return false while the tab host is not built; handleJumpUri logs that case
   * as an invalid jump.
   */
  private boolean selectGameTab() {
    if (mTabHost != null) {
      mTabHost.setCurrentTab(0);
      return true;
    }
    return false;
  }

  /**
   * Index 2 is the third tab added in initViews, the personal page; index 1 below is the task
   * page.
   */
  private boolean selectPersonalTab() {
    if (mTabHost != null) {
      mTabHost.setCurrentTab(2);
      return true;
    }
    return false;
  }

  private boolean selectTaskTab() {
    if (mTabHost != null) {
      mTabHost.setCurrentTab(1);
      return true;
    }
    return false;
  }

  /**
   * 显示用户协议二次弹框
   */
  final void showProtocolConfirmDialog() {
    // Second-chance dialog shown after a refusal. It cannot be dismissed, so the only ways out are
    // retry, which reopens the first dialog, and exit, which finishes the activity.
    SimpleDialog dialog = new SimpleDialog(getBaseActivity());
    dialog.setDismissible(false);
    dialog.setTitleRes(R.string.app_user_protocol_title);
    dialog.setMessageRes(R.string.app_user_protocol_message);
    dialog.setPositiveButtonRes(R.string.app_user_protocol_positive,
        new ProtocolRetryClickListener(this));
    dialog.setNegativeButtonRes(R.string.app_user_protocol_negative,
        new ExitAppClickListener(this));
    dialog.show();
  }

  /**
   * 显示用户协议首次弹框
   */
  final void showProtocolDialog() {
    // Both listeners receive the dialog so they can dismiss it themselves. Agreeing stores the
    // preference that onCreate checks on later launches.
    UserProtocolDialog protocolDialog = new UserProtocolDialog(mActivity);
    protocolDialog.setNegativeListener(new DisagreeProtocolClickListener(this, protocolDialog));
    protocolDialog.setPositiveListener(new AgreeProtocolClickListener(this, protocolDialog));
    protocolDialog.show();
  }

  @Override
  public boolean onBackKeyPressed() {
    Logger.logVerbose("MainFragment onBackKeyPressed");
    // The tab host gets the first chance at the back key. Otherwise the whole task moves to the
    // background instead of finishing, and the key is always reported as handled.
    if (mTabHost != null && mTabHost.handleBackPressed()) {
      return true;
    }
    // A failure of moveTaskToBack is only logged, and true is still returned.
    try {
      getBaseActivity().moveTaskToBack(true);
    } catch (Throwable ex) {
      Logger.logError(StringBuilderHelper.create("MainFragment").append(ex.getMessage())
          .toString());
    }
    return true;
  }

  @Override
  public void initViews() {
    mTabHost = (BottomTabHost) findViewById(R.id.bottom_host);
    findViewById(R.id.top_head);
    // Tab pages are child fragments, so this fragment's child manager holds them and they follow
    // its lifecycle.
    mTabHost.setFragmentManager(getChildFragmentManager());
    getString(R.string.game_tab_name);
    // Each tab gets an active and a normal Lottie animation plus its page class. The click logs
    // TAB_CLICK with a one-based tab number, so this game tab at index 0 reports "1".
    addBottomTab("lottie/navigation_game.json",
        "lottie/navigation_game_normal.json", GameHomeFragment.class, null, v -> {
          selectGameTab();
          HashMap<String, String> eventDetails = new HashMap<>();
          eventDetails.put("tab", String.valueOf(1));
          StatisticsFacade.logEvent("TAB_CLICK", eventDetails);
        });
    getString(R.string.task_title);
    // Task tab at index 1, logged as tab "2"; it sets the index directly rather than calling
    // selectTaskTab.
    addBottomTab("lottie/navigation_task.json",
        "lottie/navigation_task_normal.json", TaskFragment.class, null, v -> {
          if (mTabHost != null) {
            mTabHost.setCurrentTab(1);
          }
          HashMap<String, String> eventDetails = new HashMap<>();
          eventDetails.put("tab", String.valueOf(2));
          StatisticsFacade.logEvent("TAB_CLICK", eventDetails);
        });
    getString(R.string.personal_title);
    addBottomTab("lottie/navigation_personal.json",
        "lottie/navigation_personal_normal.json", MyFragment.class, null, v -> {
          if (mTabHost != null) {
            mTabHost.setCurrentTab(2);
          }
          HashMap<String, String> eventDetails = new HashMap<>();
          eventDetails.put("tab", String.valueOf(3));
          StatisticsFacade.logEvent("TAB_CLICK", eventDetails);
        });
    // 3 equals the number of tabs added above.
    mTabHost.setOffscreenPageLimit(3);
    mTabHost.setOnPageChangeListener(new TabPageChangeListener(this));
    // The game tab is selected before any jump address in the arguments is applied, so a gototab
    // address there overrides it.
    selectGameTab();
    if (null != getArguments()) {
      Uri jumpUri = getArguments().getParcelable("EXTRA_JUMP_URI");
      if (jumpUri != null) {
        handleJumpUri(jumpUri);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Logger.logWarn("MainFragment", "onActivityResult");
    // For a result other than RESULT_OK, neither the tab fragments nor the permission steps below
    // see it.
    if (Activity.RESULT_OK != resultCode) {
      return;
    }
    // 分发给各tab的子Fragment
    if (mTabHost.getFragment(0) != null) {
      mTabHost.getFragment(0).onActivityResult(requestCode, resultCode, data);
    }
    if (mTabHost.getFragment(1) != null) {
      mTabHost.getFragment(1).onActivityResult(requestCode, resultCode, data);
    }
    if (mTabHost.getFragment(2) != null) {
      mTabHost.getFragment(2).onActivityResult(requestCode, resultCode, data);
    }
    // 存储权限回调
    if (8004 == requestCode) {
      // -2 is the fallback when the result carries no data. Value 1 shows the denied dialog, and
      // any other value goes on to the phone-state step or the checks.
      int permissionState = data != null ? data.getIntExtra("extra_permission_key",
          -2) : -2;
      if (permissionState == 1) {
        PermissionUtils.showPermissionDeniedDialog(getBaseActivity());
      } else if(!CommonUtils.getBooleanPreference(getBaseActivity(),
          "pref_has_request_phone_state_permission", false)) {
        // The phone-state permission is requested only once, tracked by a preference set right
        // after the launch, so later storage results go straight to the checks below.
        PermissionActivity.launchForResult(getBaseActivity(), Manifest.permission.READ_PHONE_STATE,
            8001);
        CommonUtils.putBooleanPreference(getBaseActivity(),
            "pref_has_request_phone_state_permission", true);
      } else {
        // Both checks are routed by provider and action name. The same two requests end the 8001
        // branch, so they run whichever way the chain ends, except after a storage denial (state
        // 1).
        ModRequest modRequest = ModRequest
            .obtain();
        modRequest.setProviderName("PersonalActionProvider");
        modRequest.setActionName("StartUserRewardCheckAction");
        ModRouter.route(modRequest);

        // 看看有没有回流的金币数据可以领取
        ModRequest modRequest2 = ModRequest
            .obtain();
        modRequest2.setProviderName("CoinActionProvider");
        modRequest2.setActionName("StartCoinRollBackCheckAction");
        ModRouter.route(modRequest2);
      }
    }
    // 电话状态权限回调
    if (8001 == requestCode) {
      int permissionState = data != null ? data.getIntExtra("extra_permission_key",
          -2) : -2;
      // Only state 0 runs ApiUtils.reportImei, on the long-task queue; the two checks below run
      // for any state.
      if (permissionState == 0) {
        AsyncTaskManager.postLongTask(ApiUtils::reportImei);
      }
      ModRequest modRequest = ModRequest
          .obtain();
      modRequest.setProviderName("PersonalActionProvider");
      modRequest.setActionName("StartUserRewardCheckAction");
      ModRouter.route(modRequest);

      // 看看有没有回流的金币数据可以领取
      ModRequest modRequest2 = ModRequest
          .obtain();
      modRequest2.setProviderName("CoinActionProvider");
      modRequest2.setActionName("StartCoinRollBackCheckAction");
      ModRouter.route(modRequest2);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The stored agreement decides startup: with it, setup runs at once; without it, the protocol
    // dialog is shown and setup waits for the agree button.
    if (CommonUtils.getBooleanPreference(mActivity, "pref_has_agree_user_protocol", false)) {
      initAfterProtocol();
    } else {
      showProtocolDialog();
    }
  }

  @Override
  public void onDestroy() {
    // Paired with the registration in initAfterProtocol.
    EventBusHelper.unregister2(this);
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MsgCenterChangeEvent event) {
    // The red dot on tab 2 follows PersonalManager's badge state, not any field of the event.
    if (PersonalManager.getInstance().isBadgeVisible()) {
      mTabHost.getTabView(2).findViewById(R.id.iv_red_point)
          .setVisibility(View.VISIBLE);
    } else {
      mTabHost.getTabView(2).findViewById(R.id.iv_red_point)
          .setVisibility(View.GONE);
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    // 调用更新接口
    UpgradeManager.getInstance().checkUpgrade(getBaseActivity());
    // AppInit首显初始化
    AppInitManager.getInstance().initOnFirstVisible();
    // The upgrade check and first-visible init are called on every resume. Only the first resume
    // posts the background clearing, about one second later.
    if (!mHasCleared) {
      mHasCleared = true;
      // 切换主页面后清除启动页面背景
      postDelayed(new ClearBackgroundRunnable(this), 1000);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // 去掉全屏状态
    getBaseActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /**
   * 处理唤醒接口
   *
   * @param intent 接口数据源
   */
  public void handleJumpIntent(Intent intent) {
    Uri jumpUri = intent.getParcelableExtra("EXTRA_JUMP_URI");
    // Push clicks and outside links carry the address as the intent's data instead.
    handleJumpUri(jumpUri != null ? jumpUri : intent.getData());
  }

  @Nullable
  @Override
  public View createView(LayoutInflater inflater, @Nullable
  ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the
    // container.
    return inflater.inflate(R.layout.fragment_main, container, false);
  }

  private Fragment addBottomTab(String activeState, String normalState,
      Class fragmentClass,
      Bundle args, View.OnClickListener listener) {
    // Inflated without a parent and passed to the tab host as the tab's view. Lottie looks up the
    // images for the tab animations under lottie/images.
    View tabWidgetView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_tab_widget, null);
    ((LottieAnimationView) tabWidgetView.findViewById(R.id.icon_iv))
        .setImageAssetsFolder("lottie/images");
    // Returns the tab host's result, which the callers in initViews ignore.
    return mTabHost.addTab(tabWidgetView, activeState, normalState, fragmentClass, args, listener);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(TaskBadgeEvent event) {
    if (event == null) {
      return;
    }
    // The task badge on tab 1 follows event.isShow directly; a null event is ignored.
    if (event.isShow) {
      mTabHost.getTabView(1).findViewById(R.id.iv_red_point).setVisibility(View.VISIBLE);
    } else {
      mTabHost.getTabView(1).findViewById(R.id.iv_red_point).setVisibility(View.GONE);
    }
  }

  /**
   * 处理跳转Uri
   *
   * @param jumpUri 跳转Uri
   */
  public void handleJumpUri(Uri jumpUri) {
    // An address without a host is ignored. Host gototab switches tabs, and any other host is
    // handled only under the sixgame scheme.
    if (jumpUri != null && !TextUtils.isEmpty(jumpUri.getHost())) {
      Logger.logWarn("SIXGAME_LAUNCH", StringBuilderHelper.create("jump host=").append(jumpUri
          .getHost()).append("  query=").append(jumpUri.getQuery()).toString());
      if ("gototab".equals(jumpUri.getHost())) {
        boolean isOk = false;
        String uriString = jumpUri.toString();
        if (!TextUtils.isEmpty(uriString)) {
          Uri uri = Uri.parse(uriString);
          if (uri != null && !TextUtils.isEmpty(uri.getHost()) && "gototab".equals(uri.getHost())) {
            String param_launchpage = uri.getQueryParameter("launchpage");
            if (!TextUtils.isEmpty(param_launchpage)) {
              String pageName = param_launchpage;
              if ("gametab".equals(pageName)) {
                isOk = selectGameTab();
              } else if ("tasktab".equals(pageName)) {
                isOk = selectTaskTab();
              } else if ("mytab".equals(pageName)) {
                isOk = selectPersonalTab();
              }
            }
          }
        }
        if (!isOk) {
          Logger.logError("MainFragment", "gotoTab uriInvalid:" + uriString);
        }
      } else {
        // Every page route gets the activity as its data object, except register and msgcenter,
        // which start their activities directly.
        BaseFragmentActivity activity = getBaseActivity();
        String uriString = jumpUri.toString();
        if (!TextUtils.isEmpty(uriString)) {
          Uri uri = Uri.parse(uriString);
          if ("sixgame".equals(uri.getScheme())) {
            // A pagename not listed below has no effect.
            if ("gotopage".equals(uri.getHost())) {
              String pageName = uri.getQueryParameter("pagename");
              if ("acceptinvite".equals(pageName)) {
                ModRequest modRequest = ModRequest.obtain();
                modRequest.setProviderName("TaskActionProvider");
                modRequest.setActionName("LaunchTaskInviteCodeAction");
                modRequest.setDataObject(activity);
                ModRouter.route(modRequest);
              } else if ("friendinvite".equals(pageName)) {
                ModRequest modRequest = ModRequest.obtain();
                modRequest.setProviderName("PersonalActionProvider");
                modRequest.setActionName("LaunchInvitationAction");
                modRequest.setDataObject(activity);
                ModRouter.route(modRequest);
              } else if ("register".equals(pageName)) {
                LoginActivity.launch(activity);
              } else if ("scaninvitationcode".equals(pageName)) {
                ModRequest modRequest = ModRequest.obtain();
                modRequest.setProviderName("PersonalActionProvider");
                modRequest.setActionName("LaunchFaceToFaceAction");
                modRequest.setDataObject(activity);
                ModRouter.route(modRequest);
              } else if ("withdraw".equals(pageName)) {
                ModRequest modRequest = ModRequest.obtain();
                modRequest.setProviderName("CoinActionProvider");
                modRequest.setActionName("LaunchWithdrawAction");
                modRequest.setDataObject(activity);
                ModRouter.route(modRequest);
              } else if ("gamearena".equals(pageName)) {
                ModRequest modRequest = ModRequest.obtain();
                modRequest.setProviderName("GameActionProvider");
                modRequest.setActionName("LaunchGameArenaAction");
                modRequest.setDataObject(activity);
                ModRouter.route(modRequest);
              } else if ("msgcenter".equals(pageName)) {
                MsgCenterActivity.start(activity);
              } else if ("game".equals(pageName)) {
                // The gameid query parameter is passed as the route parameter and is null when
                // absent.
                String gameId = uri.getQueryParameter("gameid");
                ModRequest modRequest = ModRequest.obtain();
                modRequest.setProviderName("GameActionProvider");
                modRequest.setActionName("LaunchStandAloneGame");
                modRequest.putParam(gameId);
                modRequest.setDataObject(activity);
                ModRouter.route(modRequest);
              }
            } else if ("gotoweb".equals(uri.getHost())
                && !TextUtils.isEmpty(uri.getQueryParameter("url"))) {
              // A link without a page path opens the common web page with its url and title.
              String title = uri.getQueryParameter("title");
              RouterUtils.route(AppContext.getContext(), TextUtils.isEmpty(uri.getPath())
                  ? BizUtils.getCommonWebRouterUri(title == null ? "" : Uri.encode(title), uri.getQueryParameter("url"))
                  : BizUtils.replaceRouterSchemeInternal(uriString));
            }
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LaunchWithdrawPageEvent event) {
    if (event == null) {
      return;
    }
    // Opens the withdraw flow with the event's account group, providers and amount as a string;
    // the outcome goes to WithdrawResultCallback.
    CoinWithdrawUtils.startWithdraw(getBaseActivity(), event.accountGroupKey, event.providers,
        String.valueOf(event.availableAmount), new WithdrawResultCallback(this));
  }

  /**
   * TAB is a source-only annotation marking an int as a tab index from 0 to 2, matching the three
   * tabs added in initViews.
   */
  public interface TabConst {
    /**
     * MainFragment的Tab下标取值
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = 0L, to = 2L)
    @interface TAB {
    }
  }
}
