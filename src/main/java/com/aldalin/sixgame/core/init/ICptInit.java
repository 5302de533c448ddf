/*
 * Hooks a component passes to AppInitManager, each called at its matching main, non-main, account
 * or first-visible startup stage.
 */
package com.aldalin.sixgame.core.init;

public interface ICptInit extends com.aldalin.sixgame.appinit.InitStageListener {

    void mainProcessInit();

    void mainProcessInitAsync();

    void mainProcessInitWhenHasLoginAccount();

    void mainProcessInitWhenHasVisitorAccount();

    void nonMainProcessInit();

    void nonMainProcessInitAsync();

    void appFirstVisibleInit();
}
