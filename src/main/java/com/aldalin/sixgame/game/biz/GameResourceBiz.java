/*
 * Builds sdcard locations for game and engine resources and reads the version of an installed
 * copy. Game resources live in a directory named "<gameId>_<gameVersion>" and engines in
 * "<engineType>_<engineVersion>". Download files share one downloading directory, with a "g_" or
 * "ge_" prefix and an "_ing" suffix while still in progress. A directory counts as installed only
 * after genMarkFile has put AutoGenMark.txt in it; getExistedGameVersion checks that marker first
 * and then reads "version" from config.json. No state is kept between calls.
 */
package com.aldalin.sixgame.game.biz;

import android.text.TextUtils;

import app.log.Logger;
import app.ui.resids.CommonUtils;
import com.aldalin.sixgame.core.utils.BizUtils;
import com.aldalin.sixgame.game.data.GameEngineInfo;
import com.aldalin.sixgame.game.data.GameInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

/**
 * 游戏资源简单逻辑处理
 */
public class GameResourceBiz {

    /**
     * mark文件
     */
    private static boolean checkMarkFile(File file) {
        // A null directory counts as unmarked.
        if (null != file) {
            File markFile = new File(file, "AutoGenMark.txt");
            if (markFile.exists()) {
                Logger.logVerbose("mark file check exist dir=" + file.getAbsolutePath());
                return true;
            }
        }
        return false;
    }

    /**
     * gen mark file
     */
    public static void genMarkFile(File file) {
        if (null != file && file.exists()) {
            // The marker is created only inside an existing directory and only if it is absent, so
            // repeat calls add nothing. A failed createNewFile is logged and swallowed, which
            // leaves the directory unmarked, so version lookups for it keep returning null.
            File markFile = new File(file.getAbsolutePath(), "AutoGenMark.txt");
            if (!markFile.exists()) {
                Logger.logVerbose("mark file gen not exist dir=" + file.getAbsolutePath());
                try {
                    markFile.createNewFile();
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        }
    }

    /**
     * 游戏下载完成后的文件
     */
    public static File getDownloadedFile(GameInfo info) {
        if (null != info) {
            // For example, gameId "7" with version "3" gives "g_7_3", while getDownloadingFile
            // gives "g_7_3_ing" for the same game. The finished and in-progress files differ only
            // by that suffix.
            return new File(BizUtils.getDownloadingSdcardDir(),
                    "g_" + info.getGameId() + "_" + info.getGameVersion());
        }
        return null;
    }

    /**
     * 游戏下载完成的文件路径
     */
    public static String getDownloadedFilePath(GameInfo info) {
        File file = getDownloadedFile(info);
        return null != file ? file.getAbsolutePath() : null;
    }

    /**
     * 游戏下载
     */
    public static File getDownloadingFile(GameInfo info) {
        if (null != info) {
            return new File(BizUtils.getDownloadingSdcardDir(),
                    "g_" + info.getGameId() + "_" + info.getGameVersion() + "_ing");
        }
        return null;
    }

    /**
     * 获取游戏资源下载中的文件路径
     */
    public static String getDownloadingFilePath(GameInfo info) {
        File file = getDownloadingFile(info);
        return null != file ? file.getAbsolutePath() : null;
    }

    /**
     * 获取本地已存在的引擎版本
     */
    public static String getExistedGameEngineVersion(GameEngineInfo info) {
        if (null != info) {
            // The directory name carries the version from info, so this reads config.json from
            // that exact versioned directory.
            File dir = getGameEngineFile(info);
            if (null != dir) {
                return getExistedGameVersion(dir);
            }
        }
        return null;
    }

    /**
     * 获取本地已存在的游戏版本
     */
    private static String getExistedGameVersion(File file) {
        if (null != file) {
            // Without the marker, config.json is not read at all and null is returned, even if the
            // file exists.
            if (!checkMarkFile(file)) {
                return null;
            }
            File configFile = new File(file, "config.json");
            if (configFile.exists()) {
                FileReader fileReader = null;
                BufferedReader bufferedReader = null;
                try {
                    fileReader = new FileReader(configFile);
                    bufferedReader = new BufferedReader(fileReader);
                    StringBuffer sb = new StringBuffer();
                    String tempStr;
                    // Lines are joined without separators; for JSON this only drops whitespace
                    // between tokens.
                    while ((tempStr = bufferedReader.readLine()) != null) {
                        sb.append(tempStr);
                    }
                    // An empty file falls through to null.
                    if (!TextUtils.isEmpty(sb)) {
                        JSONObject json = new JSONObject(sb.toString());
                        // optString returns an empty string when "version" is missing, so callers
                        // can get "" instead of null. A malformed file ends in the catch and
                        // yields null.
                        return json.optString("version");
                    }
                } catch (Exception e) {
                    // unreadable or malformed config: no version
                } finally {
                    // Both readers are closed on every path, including after an early return from
                    // the try block.
                    CommonUtils.closeQuietly(fileReader);
                    CommonUtils.closeQuietly(bufferedReader);
                }
            }
        }
        return null;
    }

    /**
     * 获取引擎资源路径
     */
    public static File getGameEngineFile(GameEngineInfo info) {
        if (null != info) {
            return new File(BizUtils.getGameEngineSdcardDir(), getGameEngineFileName(info));
        }
        return null;
    }

    /**
     * 引擎资源名称
     */
    private static String getGameEngineFileName(GameEngineInfo info) {
        if (null == info) {
            // Public callers check for null first, so this branch is not reached through them.
            return "";
        }
        return info.getEngineType() + "_" + info.getEngineVersion();
    }

    /**
     * 获取引擎文件路径
     */
    public static String getGameEngineFilePath(GameEngineInfo info) {
        File file = getGameEngineFile(info);
        return null != file ? file.getAbsolutePath() : null;
    }

    /**
     * 获取游戏资源路径
     */
    public static File getGameResFile(GameInfo info) {
        if (null != info) {
            // For example, gameId "7" with version "3" resolves to "7_3" under the resource
            // directory.
            return new File(BizUtils.getGameResourceSdcardDir(), getGameResFileName(info));
        }
        return null;
    }

    /**
     * 资源名称
     */
    private static String getGameResFileName(GameInfo info) {
        if (null == info) {
            return "";
        }
        return info.getGameId() + "_" + info.getGameVersion();
    }

    /**
     * 获取游戏资源
     */
    public static String getGameResFilePath(GameInfo info) {
        File file = getGameResFile(info);
        return null != file ? file.getAbsolutePath() : null;
    }

    /**
     * 游戏引擎下载完成后的文件
     */
    public static File getDownloadedFile(GameEngineInfo info) {
        if (null != info) {
            // For example, engine type "2" with version "5" gives "ge_2_5"; the "ge_" prefix keeps
            // engine files apart from the "g_" game files in the same directory.
            return new File(BizUtils.getDownloadingSdcardDir(),
                    "ge_" + info.getEngineType() + "_" + info.getEngineVersion());
        }
        return null;
    }

    /**
     * 引擎资源下载
     */
    public static File getDownloadingFile(GameEngineInfo info) {
        if (null != info) {
            return new File(BizUtils.getDownloadingSdcardDir(),
                    "ge_" + info.getEngineType() + "_" + info.getEngineVersion() + "_ing");
        }
        return null;
    }

    /**
     * 获取引擎下载完成的文件路径
     */
    public static String getDownloadedFilePath(GameEngineInfo info) {
        File file = getDownloadedFile(info);
        return null != file ? file.getAbsolutePath() : null;
    }

    /**
     * 引擎下载中的文件路径
     */
    public static String getDownloadingFilePath(GameEngineInfo info) {
        File file = getDownloadingFile(info);
        return null != file ? file.getAbsolutePath() : null;
    }

    /**
     * 获取本地已存在的游戏版本
     */
    public static String getExistedGameVersion(GameInfo info) {
        if (null != info) {
            // Game counterpart of getExistedGameEngineVersion, sharing the same marker and
            // config.json check.
            File dir = getGameResFile(info);
            if (null != dir) {
                return getExistedGameVersion(dir);
            }
        }
        return null;
    }
}
