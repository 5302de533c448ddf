/*
 * Shows a year, month and day picker inside the app's custom alert dialog and hands the picked
 * date back through a DatePickerDialog.OnDateSetListener. The constructor inflates the picker
 * layout as the dialog's custom view, makes this object the click handler for both the OK and
 * Cancel buttons, and starts the picker at the given date. OK reads the picker's current fields
 * and passes them to the listener, and Cancel cancels the dialog. The constructor also recolors
 * the lines between spinner rows by reflection.
 */
package com.kwai.chat.components.commonview.mydialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.log.LogControl;
import app.log.Logger;

import com.aldalin.sixgame.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class MyDatePickerDialog extends MyAlertDialog  implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    private final DatePicker datePicker;
    /**
     * May be null, in which case OK reports no date.
     */
    private final DatePickerDialog.OnDateSetListener onDateSetListener;

    public MyDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, int year,
                              int monthOfYear, int dayOfMonth) {
        // The superclass constructor builds the alert controller, which setCustomView and
        // setButton below need.
        super(context, R.style.My_DatePickerDialog);
        this.onDateSetListener = callBack;
        Calendar.getInstance();

        final Context dialogContext = getContext();
        View view = LayoutInflater.from(dialogContext).inflate(R.layout.my_date_picker_dialog, null);
        setCustomView(view);
        setButton(DialogInterface.BUTTON_POSITIVE, dialogContext.getString(R.string.ok), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, dialogContext.getString(R.string.cancel), this);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // Months are zero-based as in DatePicker, so 0 is January; this object is registered for
        // every date change.
        datePicker.init(year, monthOfYear, dayOfMonth, this);

        // Walks the picker's own view tree down two levels to the row that holds its NumberPicker
        // spinners; both casts need those levels to be LinearLayouts.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0); // This is the LinearLayout that contains the Number Pickers
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            View child = mSpinners.getChildAt(i);
            if (child instanceof NumberPicker) {
                final NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
                // The divider drawable lives in a private NumberPicker field, so it is found by
                // name and replaced with a solid color from resources; the search stops at the
                // first match, and a picker without that field keeps its divider.
                for (Field f : NumberPicker.class.getDeclaredFields()) {
                    if (f.getName().equals("mSelectionDivider")) {
                        f.setAccessible(true);
                        try {
                            f.set(picker, new ColorDrawable(context.getResources().getColor(R.color.date_picker_divider)));
                        } catch (IllegalArgumentException e) {
                            // Errors are only logged, and only when console logging is on for this
                            // key; the picker keeps its default divider.
                            if (LogControl.getConsoleEnabled("log_control_common_view")) {
                                Logger.logError(e);
                            }
                        } catch (Resources.NotFoundException e) {
                            if (LogControl.getConsoleEnabled("log_control_common_view")) {
                                Logger.logError(e);
                            }
                        } catch (IllegalAccessException e) {
                            if (LogControl.getConsoleEnabled("log_control_common_view")) {
                                Logger.logError(e);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }


    public MyDatePickerDialog setMaxDate(long maxDate) {
        datePicker.setMaxDate(maxDate);
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both buttons come here, with which set to the DialogInterface button constant.
        switch (which) {
            case BUTTON_POSITIVE:
                if (onDateSetListener != null) {
                    onDateSetListener.onDateSet(datePicker, datePicker.getYear(),
                            datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                break;
            case BUTTON_NEGATIVE:
                cancel();
                break;
        }

    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        datePicker.init(year, monthOfYear, dayOfMonth, this);
    }
}
