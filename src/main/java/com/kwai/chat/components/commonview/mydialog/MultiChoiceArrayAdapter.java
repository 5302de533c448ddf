package com.kwai.chat.components.commonview.mydialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Multi-choice list of the dialog's items; rows show the checked state kept in params.checkedItems.
 */
class MultiChoiceArrayAdapter extends ArrayAdapter<CharSequence> {
    final MyAlertController.AlertParams params;
    final ListView listView;

    MultiChoiceArrayAdapter(MyAlertController.AlertParams params, Context context, int layout, int textId,
            CharSequence[] items, ListView listView) {
        super(context, layout, textId, items);
        this.params = params;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (params.checkedItems != null && position < params.checkedItems.length && params.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
