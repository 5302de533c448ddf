package com.aldalin.sixgame.game.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalin.sixgame.game.data.SeasonInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 竞技场列表的头部：当前赛季名称和起止时间
 */
public class GameArenaHeaderView extends LinearLayout {

    private final TextView nameView;
    private final TextView timeView;

    public GameArenaHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        timeView = new TextView(context);
        addView(nameView);
        addView(timeView);
    }

    public void bind(SeasonInfo season) {
        if (season == null) {
            return;
        }
        nameView.setText(season.seasonName);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.getDefault());
        timeView.setText(format.format(new Date(season.startTime)) + " - " + format.format(new Date(season.endTime)));
    }
}
