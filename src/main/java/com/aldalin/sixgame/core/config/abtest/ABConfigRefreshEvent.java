package com.aldalin.sixgame.core.config.abtest;

import android.support.annotation.Keep;

/**
 * AB实验结果刷新事件
 * 当从服务器获取到最新的AB实验结果后发出
 */
@Keep
public class ABConfigRefreshEvent {
    // 事件类，不需要额外数据
}
