package com.kwai.chat.components.appbiz.kvt;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes key-value rows, grouped by type, in the kvt database that KvtManager.init
 * configured.
 */
public final class KvtBiz {

    static int getColumnIndex(String column) {
        return KvtManager.getKvtDaoInstance().getHolder().getColumnIndex(column);
    }

    /**
     * @return the row, or null when there is none
     */
    public static KvtDataObj getKvt(int type, String key) {
        List<KvtDataObj> list = KvtManager.getKvtDaoInstance().queryList(
                KvtDatabaseHelper.COLUMN_TYPE + "=? AND " + KvtDatabaseHelper.COLUMN_KEY + "=?",
                new String[]{String.valueOf(type), key}, null, null, null, "1");
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * @return the rows of the type, or null when there are none
     */
    public static List<KvtDataObj> getKvtByType(int type) {
        return KvtManager.getKvtDaoInstance().queryList(KvtDatabaseHelper.COLUMN_TYPE + "=?",
                new String[]{String.valueOf(type)}, null, null, null, null);
    }

    public static int insertKvt(KvtDataObj kvt) {
        return insertKvt(kvt, false);
    }

    /**
     * @return the number of rows written (0 or 1)
     */
    public static int insertKvt(KvtDataObj kvt, boolean notify) {
        List<KvtDataObj> list = new ArrayList<>(1);
        list.add(kvt);
        return bulkInsertKvt(list, notify);
    }

    public static int bulkInsertKvt(List<KvtDataObj> list, boolean notify) {
        return KvtManager.getKvtDaoInstance().insertAll(list, notify);
    }

    /**
     * @return whether any row was deleted
     */
    public static boolean deleteKvtByType(int type, boolean notify) {
        return KvtManager.getKvtDaoInstance().deleteRows(KvtDatabaseHelper.COLUMN_TYPE + "=?",
                new String[]{String.valueOf(type)}, notify) > 0;
    }
}
