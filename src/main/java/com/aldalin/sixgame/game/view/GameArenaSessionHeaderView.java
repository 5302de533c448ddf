package com.aldalin.sixgame.game.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldalin.sixgame.game.data.GameBrief;

/**
 * 竞技场场次列表的头部：游戏名称和描述
 */
public class GameArenaSessionHeaderView extends LinearLayout {

    private final TextView nameView;
    private final TextView descView;

    public GameArenaSessionHeaderView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(activity);
        descView = new TextView(activity);
        addView(nameView);
        addView(descView);
    }

    public void bind(GameBrief gameBrief) {
        if (gameBrief == null) {
            return;
        }
        nameView.setText(gameBrief.mGameName);
        descView.setText(gameBrief.mDesc);
    }
}
