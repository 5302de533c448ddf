/*
 * Fills the appInitializer field of a SixGameApplication. The constructor and create only store
 * mCptInitProvider. Each injectMembers call then calls its get() and hands the result to the
 * static injectMCptInit, which can also be called directly with a ready ICptInit.
 */
package com.aldalin.sixgame;

import com.aldalin.sixgame.core.init.ICptInit;

import dagger.b_2;

import javax.inject.a_2;

public final class SixGameApplication_MembersInjector implements b_2<SixGameApplication> {
  private final a_2<ICptInit> mCptInitProvider;

  public SixGameApplication_MembersInjector(a_2<ICptInit> mCptInitProvider) {
    this.mCptInitProvider = mCptInitProvider;
  }

  public static b_2<SixGameApplication> create(a_2<ICptInit> mCptInitProvider) {
    return new SixGameApplication_MembersInjector(mCptInitProvider);
  }

  public static void injectMCptInit(SixGameApplication instance, ICptInit mCptInit) {
    instance.appInitializer = mCptInit;
  }

  @Override
  public void injectMembers(SixGameApplication instance) {
    injectMCptInit(instance, mCptInitProvider.get());
  }
}
