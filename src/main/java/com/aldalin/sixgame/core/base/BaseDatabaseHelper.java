/*
 * Database definition whose name is the subclass's partial name, prefixed by the user id when that
 * id is above zero. User 42 with part name "game.db" gets "42game.db"; the default constructor
 * keeps -1 and gets the bare part name.
 */
package com.aldalin.sixgame.core.base;

import app.database.DatabaseDefinition;

public abstract class BaseDatabaseHelper extends DatabaseDefinition {

    private long mUserId = -1;

    public  BaseDatabaseHelper() {
    }

    public BaseDatabaseHelper(long userId) {
        mUserId = userId;
    }

    /**
     * 有用户id时以其作为数据库名前缀
     */
    @Override
    public final String getName() {
        if (mUserId > 0) {
            return mUserId + getPartDatabaseName();
        } else {
            return getPartDatabaseName();
        }
    }

    public abstract String getPartDatabaseName();

}
