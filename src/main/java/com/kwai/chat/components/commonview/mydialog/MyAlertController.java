package com.kwai.chat.components.commonview.mydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldalin.sixgame.R;

/**
 * Builds the content of a {@link MyAlertDialog}: title (or custom title), message, list, custom
 * view and a row of up to three buttons; a button click reports to its listener and closes the
 * dialog.
 */
public class MyAlertController {
    private static final int[] BUTTON_ORDER = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL,
            DialogInterface.BUTTON_POSITIVE};

    final Context context;
    final DialogInterface dialogInterface;
    private final Window window;

    int listLayout = R.layout.my_alert_dialog_list;
    int listItemLayout = R.layout.my_alert_dialog_item;
    int singleChoiceItemLayout = R.layout.my_alert_dialog_singlechoice;
    int multiChoiceItemLayout = R.layout.my_alert_dialog_multichoice;

    ListAdapter adapter;
    int checkedItem = -1;
    int defaultCheckedItem = -1;
    ListView listView;

    private CharSequence title;
    private CharSequence message;
    private View customTitleView;
    private Drawable icon;
    private int iconId = -1;
    private View view;
    private int[] viewSpacing;
    private boolean customButtonPanel;
    private Object extraConfig;
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

    public MyAlertController(Context context, DialogInterface dialogInterface, Window window) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
    }

    /**
     * The view holding the keyboard focus, so the dialog can hide the keyboard when it closes.
     */
    public View getInputView() {
        return window.getCurrentFocus();
    }

    public void installContent() {
        window.setContentView(buildContent());
    }

    private View buildContent() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        if (customTitleView != null) {
            root.addView(customTitleView);
        } else if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            Drawable titleIcon = icon != null ? icon : iconId > 0 ? context.getResources().getDrawable(iconId) : null;
            if (titleIcon != null) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);
                titleView.setCompoundDrawablePadding(pad / 2);
            }
            root.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(messageView);
        }
        if (listView != null) {
            listView.setAdapter(adapter);
            if (defaultCheckedItem > -1) {
                listView.setItemChecked(defaultCheckedItem, true);
                listView.setSelection(defaultCheckedItem);
            }
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (view != null) {
            if (viewSpacing != null) {
                view.setPadding(viewSpacing[0], viewSpacing[1], viewSpacing[2], viewSpacing[3]);
            }
            root.addView(view);
        }
        if (!customButtonPanel) {
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            for (int which : BUTTON_ORDER) {
                final int index = indexOf(which);
                if (buttonTexts[index] != null) {
                    Button button = new Button(context);
                    button.setText(buttonTexts[index]);
                    button.setId(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1
                            : which == DialogInterface.BUTTON_NEGATIVE ? android.R.id.button2 : android.R.id.button3);
                    final int whichButton = which;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonListeners[index] != null) {
                                buttonListeners[index].onClick(dialogInterface, whichButton);
                            }
                            dialogInterface.dismiss();
                        }
                    });
                    buttons.addView(button);
                }
            }
            if (buttons.getChildCount() > 0) {
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return root;
    }

    private static int indexOf(int whichButton) {
        return whichButton == DialogInterface.BUTTON_POSITIVE ? 0 : whichButton == DialogInterface.BUTTON_NEGATIVE ? 1 : 2;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setView(View view) {
        this.view = view;
        this.viewSpacing = null;
    }

    public void setViewWithSpacing(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.viewSpacing = new int[]{left, top, right, bottom};
    }

    public void setCustomButtonPanel(boolean customButtonPanel) {
        this.customButtonPanel = customButtonPanel;
    }

    public void setExtraConfig(Object extraConfig) {
        this.extraConfig = extraConfig;
    }

    /**
     * The message argument of the platform controller is not used here.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        int index = indexOf(whichButton);
        buttonTexts[index] = text;
        buttonListeners[index] = listener;
    }

    /**
     * The list view the list layout inflates.
     */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * What the Builder collected; create() hands it to the controller.
     */
    public static class AlertParams {
        public final Context context;
        public final LayoutInflater inflater;
        public CharSequence title;
        public CharSequence message;
        public View customTitleView;
        public Drawable icon;
        public int iconId = -1;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public CharSequence[] items;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener onClickListener;
        public boolean[] checkedItems;
        public DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
        public boolean isMultiChoice;
        public boolean isSingleChoice;
        public int checkedItem = -1;
        public Cursor cursor;
        public String labelColumn;
        public String isCheckedColumn;
        public AdapterView.OnItemSelectedListener onItemSelectedListener;
        public View view;
        public int viewSpacingLeft;
        public int viewSpacingTop;
        public int viewSpacingRight;
        public int viewSpacingBottom;
        public boolean viewSpacingSpecified;
        public boolean customButtonPanel;
        public boolean showDivider;
        public Object extraConfig;

        public AlertParams(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }
    }
}
