/*
 * Describes one database: subclasses supply its name, version and upgrade step, and the base keeps
 * an ordered list of table definitions and a read-write lock. The first registered table answers
 * column-index lookups, and the open helper reads the table list to build the schema when the
 * database is created. The lock methods swallow every exception, so callers must pair lockRead
 * with unlockRead and lockWrite with unlockWrite themselves.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.log.LogControl;
import app.log.Logger;
import app.schema.TableDefinition;
import app.util.StringBuilderHelper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class DatabaseDefinition {
    /**
     * @return 数据库的名字， 比如 weather.db
     */
    public abstract String getName();

    /**
     * @return 数据库版本
     */
    public abstract int getVersion();

    /**
     * @param oldVersion 当前版本
     * @param newVersion 需要升级到的数据库版本
     *                   <读者可以重新，做数据兼容>  (1）尝试从某些版本升级到最终版本；(2）备份然后清空所有表，重新创建
     */
    public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);

    /**
     * The default downgrade only logs a warning when the file log switch is on and makes no schema
     * change.
     */
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (LogControl.getFileEnabled("log_control_mydao")) {
            Logger.logWarn(StringBuilderHelper.create("try downgrade database ").append(this.getName())
                    .append(" from ").append(oldVersion).append(" to ").append(newVersion).toString());
        }
    }

    /**
     * @return 获取第一个表， 方便查询 _id 的index
     */
    public final TableDefinition getFirstTable() {
        if (!tables.isEmpty()) {
            return tables.get(0);
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes affect the schema built
     * later.
     */
    public final ArrayList<TableDefinition> getTables() {
        return tables;
    }

    public void lockRead() {
        // First drops one read hold this thread may have; if it holds none the unlock throws, that
        // is ignored, and a read hold is then taken.
        try {
            unlockRead();
            lock.readLock().lock();
        } catch (Exception e) {
            //nothing
        }
    }

    public void lockWrite() {
        try {
            // A read hold is released before the write lock is requested, because a thread holding
            // the read lock would block forever waiting for the write lock; the check avoids
            // locking again a write lock this thread already owns.
            unlockRead();
            if (!lock.isWriteLockedByCurrentThread()) {
                lock.writeLock().lock();
            }
        } catch (Exception e) {
            //nothing
        }
    }

    public void unlockRead() {
        try {
            lock.readLock().unlock();
        } catch (Exception e) {
            //nothing
        }
    }

    public void unlockWrite() {
        try {
            if (lock.isWriteLockedByCurrentThread()) {
                lock.writeLock().unlock();
            }
        } catch (Exception e) {
            //nothing
        }
    }

    public final void addTable(TableDefinition table) {
        // Duplicates are found through TableDefinition.equals, which compares only table names, so
        // a second table with the same name is ignored.
        if (table != null && !tables.contains(table)) {
            tables.add(table);
        }
    }

    /**
     * @param col 列名
     * @return index
     */
    public final int getColumnIndex(String col) {
        // Only the first table is consulted; with no table added the result is -1.
        if (getFirstTable() != null) {
            return getFirstTable().getColumnIndex(col);
        }
        return -1;
    }

    private final ArrayList<TableDefinition> tables = new ArrayList<>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock(false);
}
