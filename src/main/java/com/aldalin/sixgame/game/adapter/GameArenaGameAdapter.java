/*
 * Lists arena games with icon, name and player count, and opens the arena session screen for the
 * row whose play button is tapped. Binding stores each row's data index as the play button's tag,
 * and onClick reads that index back to look up the game. updateGame swaps a refreshed entry into
 * the stored list in place, keeping its position, and then redraws the list.
 */
package com.aldalin.sixgame.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.core.fresco.SixgameDraweeView;
import com.aldalin.sixgame.game.activity.GameArenaSessionActivity;
import com.aldalin.sixgame.game.data.GameArenaGameInfo;
import com.aldalin.sixgame.game.data.GameBrief;

import java.util.Iterator;
import java.util.List;

public class GameArenaGameAdapter extends MyListViewAdapter implements View.OnClickListener {

    /**
     * Holds the caller's list itself rather than a copy, so the removal and insertion in
     * updateGame change that list too.
     */
    private List<GameArenaGameInfo> games;
    private LayoutInflater inflater;

    public GameArenaGameAdapter(Context context, RecyclerView mRecyclerView) {
        super(context, mRecyclerView);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input is ignored, and the previously set list stays shown.
     */
    public void setGames(List<GameArenaGameInfo> games) {
        if (games != null && !games.isEmpty()) {
            this.games = games;
            notifyDataSetChangedSafely();
        }
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder viewHolder) {

    }

    @Override
    public int getDataCount() {
        // Header, footer and empty views need no binding here; only data rows are filled.
        return games == null ? 0 : games.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.list_item_arena_game,
                parent,
                false);
        // Only the play button is clickable, and the tag it reads back is set during binding.
        View viewPlay = itemView.findViewById(R.id.tv_play);
        viewPlay.setOnClickListener(this);
        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder viewHolder, int dataPos) {
        GameArenaGameInfo gameInfo = games.get(dataPos);
        // Rows without a brief clear the icon, name, count and play button tag, and skip the rest of binding.
        if (gameInfo == null || gameInfo.mGameBrief == null) {
            viewHolder.getViewAs(R.id.sdv_icon, SixgameDraweeView.class).setImageUrl(null);
            viewHolder.getViewAs(R.id.tv_game_name, TextView.class).setText("");
            viewHolder.getViewAs(R.id.tv_play_count, TextView.class).setText("");
            viewHolder.getView(R.id.tv_play).setTag(null);
            return;
        }

        viewHolder.getViewAs(R.id.sdv_icon, SixgameDraweeView.class).setSmallImageUrl(gameInfo.mGameBrief.mGameIcon);
        viewHolder.getViewAs(R.id.tv_game_name, TextView.class).setText(gameInfo.mGameBrief.mGameName);
        viewHolder.getViewAs(R.id.tv_play_count, TextView.class).setText(
                context.getString(R.string.game_fighting_count, gameInfo.mGameBrief.mPlayerCount));
        viewHolder.getView(R.id.tv_play).setTag(dataPos);
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_play) {
            // A null tag, which is set for rows without a brief, stops here, so such rows open
            // nothing.
            if (!(v.getTag() instanceof Integer)) {
                return;
            }
            int position = (int) v.getTag();

            if (games == null) {
                return;
            }
            GameArenaGameInfo gameInfo = games.get(position);
            if (gameInfo == null) {
                return;
            }

            GameArenaSessionActivity.start(context, gameInfo);
        }
    }

    /**
     * Matches entries by game id. Entries lacking a brief are skipped but still counted, so
     * position stays equal to the list index. For [A, B, C] with an update for B, B is removed at
     * index 1 and the new entry is inserted at index 1. With no match, or with a null input, brief
     * or empty id, nothing changes.
     */
    public void updateGame(GameArenaGameInfo gameInfo) {
        if (gameInfo == null || gameInfo.mGameBrief == null || TextUtils.isEmpty(gameInfo.mGameBrief.mGameId)) {
            return;
        }

        if (games == null) {
            return;
        }

        Iterator<GameArenaGameInfo> iterator = games.iterator();

        boolean isRemoved = false;
        int position = 0;

        while (iterator.hasNext()) {
            GameArenaGameInfo game = iterator.next();
            if (game.mGameBrief == null) {
                position++;
                continue;
            }
            if (gameInfo.mGameBrief.mGameId.equals(game.mGameBrief.mGameId)) {
                iterator.remove();
                isRemoved = true;
                break;
            }
            position++;
        }

        // put the updated entry back at the position of the replaced one
        if (isRemoved) {
            games.add(position, gameInfo);
            notifyDataSetChangedSafely();
        }
    }
}
