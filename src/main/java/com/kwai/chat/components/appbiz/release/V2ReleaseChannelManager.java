/*
 * Works out the release channel once per process and caches it in a static field. The channel is
 * read from the APK signing block with WalleChannelReader, which gives DEBUG when no channel is
 * found. If that value is DEFAULT, the channel saved in shared preferences is used instead, or
 * DEBUG if none was saved. Otherwise the signing-block value is used and saved to preferences when
 * it differs. isDebug tests the cached value against DEBUG, ignoring case.
 */
package com.kwai.chat.components.appbiz.release;

import android.text.TextUtils;

import app.context.AppContext;
import app.ui.resids.CommonUtils;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 包的Channel的管理
 */
public class V2ReleaseChannelManager {

  /**
   * 调试通道 (QA通道),千万不能修改！！！
   */
  private static final String DEBUG = "DEBUG";
  /**
   * 默认通道，千万不能修改！！！
   */
  private static final String DEFAULT = "DEFAULT";
  /**
   * SP中存储的key
   */
  private static final String KEY_RELEASE_CHANNEL = "pref_release_channel";


  /**
   * Empty until the first getReleaseChannel call resolves it.
   */
  private static String sReleaseChannel = "";

  /**
   * 从Apk SigningBlock中获取Channel
   */
  public static String getChannelFromApkSigningBlock() {
    return WalleChannelReader.getChannel(AppContext.getContext(), DEBUG);
  }

  /**
   * 返回当前的通道标记值,String类型
   * <p>
   * 调用此接口说明:
   * 业务层可以将其值进行string的判断来达到某些功能，
   * 比如调试通道输出调试信息,
   * 比如调试通道为某些接口设置调试时用的数据，
   * 比如调试通道设置调试服务器的地址等。
   */
  public static String getReleaseChannel() {

    if (TextUtils.isEmpty(sReleaseChannel)) {
      String releaseChannel = CommonUtils.getStringPreference(AppContext.getContext(), KEY_RELEASE_CHANNEL, DEBUG);
      String channelTmp = getChannelFromApkSigningBlock();
      // The match ignores case, so "default" also falls back to the stored preference.
      if (!DEFAULT.equalsIgnoreCase(channelTmp)) {
        sReleaseChannel = channelTmp;
        //将渠道值保存到SP中
        if (!releaseChannel.equalsIgnoreCase(sReleaseChannel)) {
          CommonUtils.putStringPreference(AppContext.getContext(), KEY_RELEASE_CHANNEL, sReleaseChannel);
        }
      } else {
        sReleaseChannel = releaseChannel;
      }
    }
    return sReleaseChannel;
  }

  /**
   * 当前是否是调试版本（对内版本）
   */
  public static final boolean isDebug() {
    return DEBUG.equalsIgnoreCase(getReleaseChannel());
  }
}
