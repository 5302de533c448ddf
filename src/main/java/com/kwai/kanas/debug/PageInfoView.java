/*
 * Custom layout that shows the current and referring page names from Kanas in a text view, with a
 * control that copies that text to the clipboard. The view hides itself whenever the current page
 * name is empty, and updatePageInfo must be called again to refresh the text after pages change.
 */
package com.kwai.kanas.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kwai.kanas.Kanas;
import com.aldalin.sixgame.R;

import java.util.Locale;

public class PageInfoView extends RelativeLayout {

    private TextView pageInfoView;

    /**
     * The two %s slots take the current page and the referring page, in that order.
     */
    private static String PAGE_INFO_FORMAT = "curPage = %s \n refPage = %s";

    public PageInfoView(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        // The two-argument form is the one used when the view is inflated from XML, and it passes
        // 0 as the default style.
        this(context, attrs, 0);
    }

    public PageInfoView(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating the layout into this view must happen before the findViewById calls below.
        inflate(context, R.layout.view_page_info, this);

        // The lambda keeps the constructor's context, so the clipboard lookup and the toast use
        // that same context later.
        findViewById(R.id.kanas_debug_tv_copy_page_info).setOnClickListener(v -> copyPageInfo(context, v));
        pageInfoView = findViewById(R.id.kanas_debug_tv_page_info);
        updatePageInfo();
    }

    public void updatePageInfo() {
        String curPage = Kanas.get().getCurrentPage();
        // The text below is still set while the view is hidden, and a null page name prints as
        // "null".
        if (TextUtils.isEmpty(curPage)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        pageInfoView.setText(String.format(Locale.US, PAGE_INFO_FORMAT, curPage, Kanas.get().getReferPage()));
    }

    private void copyPageInfo(final Context context, View v) {
        ClipboardManager cmb =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is not available, nothing is copied and no toast appears.
        if (cmb == null) {
            return;
        }
        // Copies exactly the text on screen, both page lines, under the label "pageUrl".
        cmb.setPrimaryClip(ClipData.newPlainText("pageUrl", pageInfoView.getText()));
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

}
