package com.kwai.chat.components.commonview.mydialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.aldalin.sixgame.R;

/**
 * Dialog whose layout, buttons and key handling are delegated to a MyAlertController bound to this
 * dialog's window. The constructor is protected, so instances come from Builder or a subclass.
 */
public class MyAlertDialog extends Dialog implements DialogInterface {
    private MyAlertController alertController;
    private Context context;

    protected MyAlertDialog(Context context, int style) {
        super(context, style);
        alertController = new MyAlertController(context, this, getWindow());
        this.context = context;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss(), while the input view is still attached
        // and its window token is still valid.
        if (alertController.getInputView() != null){
            ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(alertController.getInputView().getWindowToken(),0) ;
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builder.create configures the controller before this runs, on first show, so those
        // settings are in place when the content is installed.
        alertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go to the controller first. Only events it does not consume reach Dialog's
        // default handling.
        if (alertController.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (alertController.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Sets the title text for this dialog's window.
     *
     * @param title The new text to display in the title.
     * @see #getWindow()
     * @see android.view.Window#setTitle(CharSequence)
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        alertController.setTitle(title);
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing Activity can fail with a bad window token, so show()
        // returns without doing anything.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()){
                return;
            }
        }
        super.show();
        // Applied after super.show(), so the window spans the full width and wraps its content
        // height, overriding the size from the theme.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public void setCustomView(View view) {
        alertController.setView(view);
    }

    /**
     * Set the text and the listener of one of the dialog's buttons.
     *
     * @param whichButton Which button to set the listener on, can be one of
     *                    {AlertDialog#BUTTON_POSITIVE}, {AlertDialog#BUTTON_NEGATIVE},
     *                    or {AlertDialog#BUTTON_NEUTRAL}
     * @param text        The text to display in the button.
     * @param listener    The {DialogInterface.OnClickListener} to use.
     */
    public void setButton(int whichButton, CharSequence text,
                          OnClickListener listener) {

        // Only the button text and listener are passed; no message is attached to the button.
        alertController.setButton(whichButton, text, listener, null);
    }

    /**
     * Builder class for {MyAlertDialog} objects.
     * <p>
     * This class allows you to create an AlertDialog with the specified
     * configuration and show the dialog immediately.
     *
     */
    public static class Builder {
        private final MyAlertController.AlertParams params;

        /**
         * Constructor using a context for this builder and the {AlertDialog}
         * it creates.
         */
        public Builder(Context context) {
            params = new MyAlertController.AlertParams(context);
        }

        /**
         * Set the title text to display using the given resource id.
         *
         * @param titleId the text resource id
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(int titleId) {
            // The text is stored in params.title, so create() passes it to the controller's
            // setTitle, not setMessage.
            params.title = params.context.getText(titleId);
            return this;
        }

        /**
         * Set the title text to display.
         *
         * @param title The text to display
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setMessage(CharSequence title) {
            // As with the resource overload, the text becomes the controller's title.
            params.title = title;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog
         * is pressed.
         *
         * @param textId   The resource id of the text to display in the positive button
         * @param listener The {DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            params.positiveButtonText = params.context.getText(textId);
            params.positiveButtonListener = listener;
            return this;
        }

        public Builder setTitle2(CharSequence message) {
            // The text is stored in params.message, which create() passes to the controller's
            // setMessage. It is applied even when a custom title view is set.
            params.message = message;
            return this;
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is
         * pressed.
         *
         * @param textId   The resource id of the text to display in the neutral button
         * @param listener The {DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setNeutralButton(int textId, final OnClickListener listener) {
            params.neutralButtonText = params.context.getText(textId);
            params.neutralButtonListener = listener;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog
         * is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
            return this;
        }

        /**
         * Same as create() followed by show(). If the Activity is finishing, show() returns early
         * and the returned dialog is not showing.
         */
        public MyAlertDialog show() {
            MyAlertDialog dialog = create();
            dialog.show();

            // Repeats the sizing that MyAlertDialog.show() already applies.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
            return dialog;
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog
         * is pressed.
         *
         * @param textId   The resource id of the text to display in the negative button
         * @param listener The {DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            params.negativeButtonText = params.context.getText(textId);
            params.negativeButtonListener = listener;
            return this;
        }

        /**
         * Sets whether the dialog is cancelable or not.
         */
        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }


        /**
         * checkedItem is the initially checked index. -1 leaves no default check (see create()).
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, Dialog.OnClickListener listener) {
            params.items = items;
            params.onClickListener = listener;
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            return this;
        }

        /**
         * Creates a {AlertDialog} with the arguments supplied to this
         * builder. It does not {Dialog#show()} the dialog. This allows the
         * user to do any extra processing before displaying the dialog. Use
         * {#show()} if you don't have any other processing to do and want
         * this to be created and displayed.
         */
        public MyAlertDialog create() {

            // Every dialog built by Builder uses the My_AlertDialog style.
            final MyAlertDialog dialog = new MyAlertDialog(params.context, R.style.My_AlertDialog);
            CharSequence[] items=params.items;
            final MyAlertController alertController = dialog.alertController;
            // A custom title view replaces the title text and both icon settings; none of them are
            // applied.
            if (params.customTitleView != null) {
                alertController.setCustomTitle(params.customTitleView);
            } else {
                if (params.title != null) {
                    alertController.setTitle(params.title);
                }
                if (params.icon != null) {
                    alertController.setIcon(params.icon);
                }
                // Only a non-negative iconId is forwarded.
                if (params.iconId >= 0) {
                    alertController.setIconId(params.iconId);
                }
            }
            if (params.message != null) {
                alertController.setMessage(params.message);
            }
            // A button is added only when its text is set. A listener given without text is
            // dropped.
            if (params.positiveButtonText != null) {
                alertController.setButton(DialogInterface.BUTTON_POSITIVE, params
                        .positiveButtonText, params.positiveButtonListener, null);
            }
            if (params.negativeButtonText != null) {
                alertController.setButton(DialogInterface.BUTTON_NEGATIVE, params
                        .negativeButtonText, params.negativeButtonListener, null);
            }
            if (params.neutralButtonText != null) {
                alertController.setButton(DialogInterface.BUTTON_NEUTRAL, params
                        .neutralButtonText, params.neutralButtonListener, null);
            }
            if (params.customButtonPanel) {
                alertController.setCustomButtonPanel(true);
            }

            // For a list, the client can either supply an array of items or an
            // adapter or a cursor
            if ((params.items != null) || (params.cursor != null)
                    || (params.adapter != null)) {
                // A list is added when items, a cursor or an adapter is set. The inflated list
                // layout must be a RecycleListView, or this cast throws.
                final MyAlertController.RecycleListView listView = (MyAlertController.RecycleListView) params.inflater
                        .inflate(alertController.listLayout, null);
                ListAdapter adapter;

                // Multi-choice lists ignore params.adapter and build their own adapter from the
                // cursor or the items.
                if (params.isMultiChoice) {
                    if (params.cursor == null) {
                        adapter = new MultiChoiceArrayAdapter(params, params.context,
                                alertController.multiChoiceItemLayout, R.id.text1, params.items, listView);
                    } else {
                        adapter = new MultiChoiceCursorAdapter(params, params.context,
                                params.cursor, false, listView, alertController);
                    }
                } else {
                    // The divider setting applies only to lists that are not multi-choice.
                    if (params.showDivider) {
                        listView.setDivider(params.context.getResources().getDrawable(android.R.drawable.divider_horizontal_bright));
                    } else {
                        listView.setDivider(null);
                    }
                    int layout = params.isSingleChoice ? alertController.singleChoiceItemLayout
                            : alertController.listItemLayout;

                    // A cursor takes precedence over a supplied adapter and over items. Without a
                    // cursor, a supplied adapter wins over items.
                    if (params.cursor == null) {
                        adapter = params.adapter;
                        if (adapter == null) {
                            adapter = new ItemArrayAdapter(params, params.context, layout,
                                    R.id.text1, params.items);
                        }
                    } else {
                        // Each cursor row binds its labelColumn value into the item's text1.
                        adapter = new ItemCursorAdapter(params, params.context, layout,
                                params.cursor, new String[]{params.labelColumn},
                                new int[]{R.id.text1});
                    }
                }

                alertController.adapter = adapter;
                alertController.checkedItem = params.checkedItem;
                listView.setOnItemClickListener(new ListItemClickListener(params, alertController, listView));

                if (params.onItemSelectedListener != null) {
                    listView.setOnItemSelectedListener(params.onItemSelectedListener);
                }
                // If both flags are set, single-choice mode wins.
                if (params.isSingleChoice) {
                    listView
                            .setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                } else if (params.isMultiChoice) {
                    listView
                            .setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                alertController.listView = listView;
            }

            if (params.view != null) {
                if (params.viewSpacingSpecified) {
                    alertController.setViewWithSpacing(params.view,
                            params.viewSpacingLeft, params.viewSpacingTop, params.viewSpacingRight, params.viewSpacingBottom);
                } else {
                    alertController.setView(params.view);
                }
            }

            // -1 means no default check. Any other value is passed on unchecked, including indexes
            // out of range.
            if (-1 != params.checkedItem) {
                alertController.defaultCheckedItem = params.checkedItem;
            }
            alertController.setExtraConfig(params.extraConfig);

            dialog.setCancelable(params.cancelable);

            // Touching outside cancels only a cancelable dialog. A non-cancelable one keeps
            // Dialog's default touch-outside setting.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Set unconditionally, so a null listener clears any earlier one.
            dialog.setOnCancelListener(params.onCancelListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
    return dialog;
        }

    }
}
