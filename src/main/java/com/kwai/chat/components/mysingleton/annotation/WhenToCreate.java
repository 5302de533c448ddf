/*
 * Creation moments that MySingleton's whenToCreate can select.
 */
package com.kwai.chat.components.mysingleton.annotation;

public enum WhenToCreate
{
    // 使用时才创建该类单例。
    AT_USE,

    // App启动的时候就会初始化该类单例。
    AT_APP_INIT,

    // App登入账号后会初始化该类单例。
    AT_HAS_ACCOUNT_INFO;
}
