/*
 * Lays out the game home grid. A fixed cell size is computed once from the screen width, and each
 * row shows a name, bonus text and a rounded background image, plus a CircleLoadingView overlay
 * for games the presenter's list state has blocked. The presenter owns that list state, which both
 * click handling and binding consult: a successful launch adds and blocks the game id, and binding
 * reads this back to decide whether to show the overlay. refreshPayloads lets callers redraw only
 * the rows for given game ids.
 */
package com.aldalin.sixgame.game.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.kwai.chat.components.commonview.baseview.BaseTextView;
import com.kwai.chat.components.commonview.myswiperefresh.adapter.MyListViewAdapter;
import com.kwai.chat.components.commonview.myswiperefresh.base.BaseRecyclerViewHolder;
import com.aldalin.sixgame.R;
import com.aldalin.sixgame.util.SixGameUtils;
import com.aldalin.sixgame.core.fresco.FrescoImageWorker;
import com.aldalin.sixgame.core.fresco.TintableDraweeView;
import com.aldalin.sixgame.core.ui.CircleLoadingView;
import com.aldalin.sixgame.game.manager.GameDownloadManager;
import com.aldalin.sixgame.game.data.GameInfoData;
import com.aldalin.sixgame.game.home.GameHomePresenter;
import app.context.AppContext;
import app.ui.resids.CommonUtils;
import com.kwai.chat.components.appbiz.click.FastDoubleClickJudgeManager;
import core.game.base.app.common.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GameHomeAdapter extends MyListViewAdapter implements View.OnClickListener {

    private Activity activity;
    private List<GameInfoData> games;
    private GameHomePresenter presenter;
    /**
     * Pixel radius from 8dp, resolved at class load and used for the placeholder, the image
     * corners and the progress overlay.
     */
    private static final int cornerRadius = CommonUtils.dpToPx(AppContext.getContext(), 8f);

    private int itemWidth;
    private int itemHeight;

    public GameHomeAdapter(Activity activity, RecyclerView mRecyclerView, GameHomePresenter presenter) {
        super(activity, mRecyclerView);
        this.activity = activity;
        this.presenter = presenter;
        // three columns, 68dp of horizontal padding and gaps in total
        itemWidth = (int) ((this.activity.getResources().getDisplayMetrics().widthPixels - CommonUtils.dpToPx(this.activity, 68f)) / 3f);
        itemHeight = (int) (itemWidth / 103f * 162f);
    }

    public void setGames(List<GameInfoData> games) {
        // Copies into a new list, so hidden games are filtered out without changing the caller's
        // list.
        this.games = new ArrayList<>();
        for (GameInfoData info : games) {
            if (!info.isHiddenGame()) {
                this.games.add(info);
            }
        }
        notifyDataSetChangedSafely();
    }

    @Override
    public void prepareDataViewHolder(BaseRecyclerViewHolder mItemViewHolder) {

    }

    @Override
    public void onBindHeaderViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder) {

    }

    @Override
    public void onBindFooterViewHolder(BaseRecyclerViewHolder view) {

    }

    @Override
    public void onBindEmptyViewHolder(BaseRecyclerViewHolder view) {

    }

    @Override
    public void onClick(View v) {
        // A tap within 1000 ms of the previous one is dropped, so a double tap launches only once.
        if (FastDoubleClickJudgeManager.isFastDoubleClick(1000L)) {
            return;
        }
        GameInfoData gameInfo = (GameInfoData) v.getTag(R.id.game_tag_item_data);
        // Both tags are set in onBindDataViewHolder, and the position is reported to the presenter
        // as one-based.
        int gamePosition = (int) v.getTag(R.id.game_tag_item_position);
        if (gameInfo == null) {
            return;
        }

        presenter.reportGameClick(gameInfo.getGameId(), gamePosition + 1);

        // A successful launch adds and blocks the id, which makes binding show the overlay for
        // that game; a failed launch clears the whole state.
        if (presenter.launchGame(activity, gameInfo)) {
            presenter.getGameListState().add(gameInfo.getGameId());
            presenter.getGameListState().block(gameInfo.getGameId());
        } else {
            presenter.getGameListState().clear();
        }
    }

    @Override
    public int getDataCount() {
        return games == null ? 0 : games.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.game_list_item_game_home, parent, false);
        itemView.setOnClickListener(this);

        // Sizes are applied only when both are non-zero; otherwise the layout's own sizes stay.
        if (itemHeight != 0 && itemWidth != 0) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            itemView.setLayoutParams(layoutParams);
        }

        return new BaseRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindDataViewHolder(BaseRecyclerViewHolder viewHolder, int dataPos) {
        GameInfoData gameInfo = games.get(dataPos);
        // onClick reads the data and position tags back from the item view.
        viewHolder.itemView.setTag(R.id.game_tag_item_data, gameInfo);
        viewHolder.itemView.setTag(R.id.game_tag_item_position, dataPos);
        viewHolder.itemView.setTag(R.id.game_tag_view_holder, viewHolder);

        DraweeView imageView = (TintableDraweeView) viewHolder.getView(R.id.draweeView_game_item_name);
        TextView textViewName = (BaseTextView) viewHolder.getView(R.id.tv_game_item_name);
        TextView textViewTip = (BaseTextView) viewHolder.getView(R.id.tv_game_item_tip);
        textViewName.setText(gameInfo.getGameName());
        textViewTip.setText(activity.getString(R.string.game_carve_up_money, gameInfo.getBonus()));

        ((GenericDraweeHierarchy) imageView.getHierarchy()).setPlaceholderImage(SixGameUtils.createRoundRectDrawable(SixGameUtils.toOpaqueColor(gameInfo.getBackgroundColor()), cornerRadius));

        // The hierarchy's placeholder, set just above, is a rounded rectangle in the game's opaque
        // background color. The request copies the view's scale type and rounds all four corners
        // by cornerRadius.
        ImageOptions request = new ImageOptions();
        request.placeholderResId = -1;
        request.scaleType = ((GenericDraweeHierarchy) imageView.getHierarchy()).getActualImageScaleType();
        request.cornerRadiusTopRight = cornerRadius;
        request.cornerRadiusBottomLeft = cornerRadius;
        request.cornerRadiusBottomRight = cornerRadius;
        request.cornerRadiusTopLeft = cornerRadius;

        request.remoteUrl = gameInfo.getBackgroundImage();

        FrescoImageWorker.loadImage(request, imageView);

        RelativeLayout container = viewHolder.getViewAs(R.id.rv_game_item_content, RelativeLayout.class);
        // Overlays are added below as the container's last child, so only that child is checked
        // for a CircleLoadingView.
        View childAt = container.getChildAt(container.getChildCount() - 1);
        int downloadId = GameDownloadManager.getInstance().getDownloadId(gameInfo);
        boolean isDownloading = presenter != null && presenter.getGameListState() != null && presenter.getGameListState().isBlocked(gameInfo.getGameId());
        // The overlay is removed for auto-download games, when the download manager returns a
        // negative id, or when the presenter's state has not blocked this game. Otherwise the
        // existing overlay is updated, or a new full-size one is added.
        if (gameInfo.isAutoDownload() || downloadId < 0 || !isDownloading) {
            if (childAt != null && childAt instanceof CircleLoadingView) {
                container.removeView(childAt);
            }
        } else {
            if (childAt != null && childAt instanceof CircleLoadingView) {
                CircleLoadingView circleLoadingView = (CircleLoadingView) childAt;
                // downloadId is passed to setProgress unchanged.
                circleLoadingView.setProgress(downloadId);
            } else {
                CircleLoadingView progressView = new CircleLoadingView(context, null, 0);
                progressView.setCornerRadius(cornerRadius);
                container.addView(progressView,
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                progressView.setText(context.getString(R.string.game_list_loading));
                progressView.setProgress(downloadId);
            }
        }
    }

    /**
     * Notifies only the rows whose game id is in the set, with a payload. Adapter positions are
     * shifted by one when a header is present, so list index 2 becomes position 3.
     */
    public void refreshPayloads(Set<String> gameIds) {
        if (games == null || gameIds == null || gameIds.isEmpty()) {
            return;
        }

        for (int i = 0; i < games.size(); i++) {
            GameInfoData gameInfoData = games.get(i);
            if (gameInfoData == null) {
                continue;
            }
            if (gameIds.contains(gameInfoData.getGameId())) {
                notifyItemChangedWithPayload(hasHeader() ? i + 1 : i, "payload");
            }
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    /**
     * Grid manager that installs, at construction, a GridSpanSizeLookup built with itself and the
     * span count.
     */
    public static class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
        public GridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
            setSpanSizeLookup(new GridSpanSizeLookup(this, spanCount));
        }
    }

}
