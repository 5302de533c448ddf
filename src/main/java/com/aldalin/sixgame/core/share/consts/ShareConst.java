/*
 * Holds the packet command name that ShareBiz sends to request share info.
 */
package com.aldalin.sixgame.core.share.consts;

/**
 * 分享数据
 *
 */
public class ShareConst {

    public interface Cmd {

        String GET_SHARE_INFO = "Share.Info";

    }

}
