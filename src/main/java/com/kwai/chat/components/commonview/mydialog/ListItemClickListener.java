package com.kwai.chat.components.commonview.mydialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A tap on a list row: reports it; a plain list then closes the dialog, a multi-choice list
 * toggles the row.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MyAlertController.AlertParams params;
    final MyAlertController controller;
    final ListView listView;

    ListItemClickListener(MyAlertController.AlertParams params, MyAlertController controller, ListView listView) {
        this.params = params;
        this.controller = controller;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (params.isMultiChoice) {
            boolean checked = listView.isItemChecked(position);
            if (params.checkedItems != null && position < params.checkedItems.length) {
                params.checkedItems[position] = checked;
            }
            if (params.onCheckboxClickListener != null) {
                params.onCheckboxClickListener.onClick(controller.dialogInterface, position, checked);
            }
            return;
        }
        if (params.onClickListener != null) {
            params.onClickListener.onClick(controller.dialogInterface, position);
        }
        if (!params.isSingleChoice) {
            controller.dialogInterface.dismiss();
        }
    }
}
