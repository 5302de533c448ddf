/*
 * Integer codes that tag KVT data kinds: 1 and 2 for preferences and AB config, and multiples of
 * 1000 for the base game, task and personal groups.
 */
package com.aldalin.sixgame.core.consts;

public class KvtTypeConst {

    // 偏好设置KVT数据类型
    public static final int KVT_TYPE_PREFERENCE = 1;

    // AB配置数据类型
    public static final int KVT_TYPE_AB_CONFIG = 2;

    // 基础游戏类型，最高位为1
    public static final int KVT_TYPE_BASE_GAME = 1000;

    // 基础任务类型，最高位为2
    public static final int KVT_TYPE_BASE_TASK = 2000;

    // 基础个人数据，最高位为3
    public static final int KVT_TYPE_BASE_PERSONAL = 3000;
}
