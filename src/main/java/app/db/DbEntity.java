package app.db;

import android.content.ContentValues;

public interface DbEntity {
    /**
     * Interface fields are implicitly static and final, so this is always null.
     */
    String tableName = null;

    /**
     * Marks a field that was never set; compared by identity, so no read value is ever taken for it.
     */
    String INVALID_STRING = new String("");

    ContentValues toContentValues();

    void fillFrom(ContentValues values);
}
