package app.db;

import android.content.ContentValues;

public interface DbEntity {
    /**
     * Interface fields are implicitly static and final, so this is always null.
     */
    String tableName = null;

    ContentValues toContentValues();

    void fillFrom(ContentValues values);
}
