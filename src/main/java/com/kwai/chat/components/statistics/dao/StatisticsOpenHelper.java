/*
 * Defines MyStatistic.db at version 2 with the single table statistic_data: four TEXT columns plus
 * statisticsType, an INTEGER defaulting to 0. onUpgrade brings a version-1 database up to this
 * shape by adding that column.
 */
package com.kwai.chat.components.statistics.dao;

import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseDefinition;
import app.schema.TableDefinition;
import app.ui.resids.CommonUtils;

/**
 * 统计数据库
 *
 */

class StatisticsOpenHelper extends DatabaseDefinition {

    public StatisticsOpenHelper() {
        super();
        // 统计表
        TableDefinition table = new TableDefinition("statistic_data");
        // 添加列
        table.addColumn("userId", " TEXT ");

        table.addColumn("eventId", " TEXT ");
        table.addColumn("value", " TEXT ");

        table.addColumn("versionName", " TEXT ");

        // Must match the column type onUpgrade adds, so upgraded and new databases have the same
        // schema.
        table.addColumn("statisticsType", " INTEGER DEFAULT 0");
        this.addTable(table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 is handled. Any future version bump needs its own branch here, or older
        // databases will miss the new columns.
        if (oldVersion == 1) {
            String sql = new StringBuilder(64).append(" ALTER TABLE ").append("statistic_data")
                .append(" ADD COLUMN ").append("statisticsType").append(" ").append(" INTEGER DEFAULT 0").toString();
            CommonUtils.safeExecSql(db, sql);
        }
    }

    @Override
    public String getName() {
        return "MyStatistic.db";
    }

    @Override
    public int getVersion() {
        return 2;
    }
}
