package com.kwai.chat.components.commonview.mydialog;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.aldalin.sixgame.R;

/**
 * Multi-choice list of the dialog's cursor rows: label from params.labelColumn, checked state from
 * params.isCheckedColumn.
 */
class MultiChoiceCursorAdapter extends CursorAdapter {
    final MyAlertController.AlertParams params;
    final ListView listView;
    final MyAlertController controller;

    MultiChoiceCursorAdapter(MyAlertController.AlertParams params, Context context, Cursor cursor, boolean autoRequery,
            ListView listView, MyAlertController controller) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return params.inflater.inflate(controller.multiChoiceItemLayout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CheckedTextView text = (CheckedTextView) view.findViewById(R.id.text1);
        text.setText(cursor.getString(cursor.getColumnIndexOrThrow(params.labelColumn)));
        if (params.isCheckedColumn != null) {
            listView.setItemChecked(cursor.getPosition(),
                    cursor.getInt(cursor.getColumnIndexOrThrow(params.isCheckedColumn)) == 1);
        }
    }
}
