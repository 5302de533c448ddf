package com.kwai.chat.components.mydao.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posted on the EventBus after a DAO changed rows of a table: the rows per kind of change
 * (1 insert, 2 update, 3 delete).
 */
public class DatabaseChangedEvent {
    private final String tableName;
    private final String databaseName;
    private final Map<Integer, List<Object>> changedData = new HashMap<>();

    public DatabaseChangedEvent(String tableName, String databaseName) {
        this.tableName = tableName;
        this.databaseName = databaseName;
    }

    public void addChangedDataList(int action, List<?> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        List<Object> list = changedData.get(action);
        if (list == null) {
            list = new ArrayList<>();
            changedData.put(action, list);
        }
        list.addAll(dataList);
    }
}
