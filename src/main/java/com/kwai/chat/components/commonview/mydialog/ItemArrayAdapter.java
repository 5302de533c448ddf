package com.kwai.chat.components.commonview.mydialog;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Plain or single-choice list of the dialog's items.
 */
class ItemArrayAdapter extends ArrayAdapter<CharSequence> {
    final MyAlertController.AlertParams params;

    ItemArrayAdapter(MyAlertController.AlertParams params, Context context, int layout, int textId, CharSequence[] items) {
        super(context, layout, textId, items);
        this.params = params;
    }
}
