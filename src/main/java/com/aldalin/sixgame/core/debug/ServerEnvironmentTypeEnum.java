/*
 * Defines the two server environment codes, 0 for production and 1 for testing. The source-only
 * IntDef lets lint flag other ints passed to parameters annotated with SET.
 * ServerEnvironmentManager validates types against the 0..1 range these constants set.
 */
package com.aldalin.sixgame.core.debug;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 服务器环境的类型定义
 */
public final class ServerEnvironmentTypeEnum {

    /**
     * 正式环境，即正式服务器
     */
    public static final byte ENVIRONMENT_TYPE_PRODUCTION = 0;

    /**
     * 测试环境，即测试服务器
     */
    public static final byte ENVIRONMENT_TYPE_TESTING = 1;

    /**
     * 为了保证类型一致，对此做出约束
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ENVIRONMENT_TYPE_PRODUCTION, ENVIRONMENT_TYPE_TESTING})
    public @interface SET {
    }

    /**
     * A plain equality check, so an unloaded -1 counts as neither production nor testing.
     */
    public static boolean isProductionEnvironment(@SET int serverEnvironmentType){
        return serverEnvironmentType == ENVIRONMENT_TYPE_PRODUCTION;
    }

    public static boolean isTestingEnvironment(@SET int serverEnvironmentType){
        return ENVIRONMENT_TYPE_TESTING == serverEnvironmentType;
    }

}
