package com.aldalin.sixgame.core.config.app;

/**
 * 配置刷新完成事件
 */
public class AppConfigRefreshEvent {
}
