/*
 * Works out the app's release channel once per process and keeps it in a static field. The channel
 * comes from a META-INF file in the APK whose name starts with "channel_", with that prefix
 * removed; if no such name is found, it falls back to DEBUG. When the APK says DEFAULT, the value
 * last saved in shared preferences is used instead, or DEBUG if nothing was saved. Any other APK
 * value wins and is written to preferences when it differs. isDebug compares the result with
 * DEBUG, ignoring case.
 */
package com.kwai.chat.components.appbiz.release;

import android.text.TextUtils;

import app.context.AppContext;
import com.kwai.chat.components.utils.SystemUtils;
import app.ui.resids.CommonUtils;

/**
 * 包的Channel的管理
 */
@Deprecated
public class ReleaseChannelManager {
  /**
   * 通道文件名 channel_[channel]
   *
   * eg:channel_DEBUG
   */
  public static final String CHANNEL_FILE_NAME_PREFIX = "channel_";

  /**
   * 调试通道 (QA通道),千万不能修改！！！
   *
   */
  private static final String DEBUG = "DEBUG";
  /**
   * 默认通道，千万不能修改！！！
   *
   */
  private static final String DEFAULT = "DEFAULT";
  /**
   * SP中存储的key
   *
   */
  private static final String KEY_RELEASE_CHANNEL = "pref_release_channel";


  /**
   * An empty string means the channel is not resolved yet, so the first getReleaseChannel call
   * fills it.
   */
  private static String sReleaseChannel = "";


  private static String getChannelFromMetaINF() {
    String channelTmp = SystemUtils.getFileNameFromApkMetaInf(AppContext.getContext(), CHANNEL_FILE_NAME_PREFIX);
    if (!TextUtils.isEmpty(channelTmp)) {
      // replace strips every occurrence of the prefix, so "channel_QA" gives "QA".
      return channelTmp.replace(CHANNEL_FILE_NAME_PREFIX, "");
    }
    return DEBUG;
  }

  /**
   * 返回当前的通道标记值,String类型
   *
   * 调用此接口说明:
   * 业务层可以将其值进行string的判断来达到某些功能，
   * 比如调试通道输出调试信息,
   * 比如调试通道为某些接口设置调试时用的数据，
   * 比如调试通道设置调试服务器的地址等。
   */
  public static String getReleaseChannel() {

    if (TextUtils.isEmpty(sReleaseChannel)) {
      String releaseChannel = CommonUtils.getStringPreference(AppContext.getContext(), KEY_RELEASE_CHANNEL, DEBUG);
      String channelTmp = getChannelFromMetaINF();
      // Example: the APK gives "DEFAULT" and preferences hold "QA", so the result is "QA" and
      // nothing is written.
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
   *
   */
  public static final boolean isDebug() {
    return DEBUG.equalsIgnoreCase(getReleaseChannel());
  }
}
