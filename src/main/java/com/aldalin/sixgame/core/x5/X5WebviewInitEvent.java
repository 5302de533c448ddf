package com.aldalin.sixgame.core.x5;

/**
 * 设置x5webview初始化状态时，全局发出此事件
 * */
public class X5WebviewInitEvent {
}
