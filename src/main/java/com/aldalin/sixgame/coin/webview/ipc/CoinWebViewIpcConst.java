/*
 * Defines the command name both IPC delegates match to exchange coin information.
 */
package com.aldalin.sixgame.coin.webview.ipc;

public class CoinWebViewIpcConst {
    public static final String CMD_GET_COIN_INFO = "WV.IPC.GetCoinInfo";
}
