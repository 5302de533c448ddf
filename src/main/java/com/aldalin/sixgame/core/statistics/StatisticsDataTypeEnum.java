/*
 * Byte codes for the three kinds of StatisticsData. The predicates take an int, so a byte from
 * getType() widens and compares directly.
 */
package com.aldalin.sixgame.core.statistics;

import android.support.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 打点数据类型
 */

public class StatisticsDataTypeEnum {

    public static final byte TYPE_STATISTICS_COUNT = 0;
    public static final byte TYPE_STATISTICS_MAP = 1;
    public static final byte TYPE_STATISTICS_COMPUTE = 2;

    public static boolean isStatisticsCount(int type){
        return TYPE_STATISTICS_COUNT == type;
    }

    public static boolean isStatisticsMap(int type){
        return TYPE_STATISTICS_MAP == type;
    }
    public static boolean isStatisticsCompute(int type){
        return TYPE_STATISTICS_COMPUTE == type;
    }

    /**
     * SDT restricts annotated values to 0 through 2 by lint only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntRange(from = TYPE_STATISTICS_COUNT, to = TYPE_STATISTICS_COMPUTE)
    public @interface SDT {}

}
