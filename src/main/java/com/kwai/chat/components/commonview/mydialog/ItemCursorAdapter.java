package com.kwai.chat.components.commonview.mydialog;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Plain or single-choice list of the dialog's cursor rows, labelled from params.labelColumn.
 */
class ItemCursorAdapter extends SimpleCursorAdapter {
    final MyAlertController.AlertParams params;

    ItemCursorAdapter(MyAlertController.AlertParams params, Context context, int layout, Cursor cursor,
            String[] from, int[] to) {
        super(context, layout, cursor, from, to, 0);
        this.params = params;
    }
}
