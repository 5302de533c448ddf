/*
 * Turns a protobuf game list response into three lists: games, engines and banners. parsePb fills
 * this instance and returns it, converting each game and engine through their fromProto methods
 * and building banners inline, including their GameBrief entries and optional singleton game. A
 * missing argument or one that is not a list response yields null and leaves the fields untouched.
 */
package com.aldalin.sixgame.game.data;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameInfo;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class GameListData implements IPBParse {

    public List<GameInfoData> games;
    public List<GameEngine> engines;
    public List<GameBanner> banners;

    @Override
    public Object parsePb(Object[] args) {
        // Only args[0] is read; any further arguments are ignored.
        if (args == null || args.length <= 0) {
            return null;
        }
        if (!(args[0] instanceof SixGameInfo.GameListResponse)) {
            return null;
        }
        SixGameInfo.GameListResponse pb = (SixGameInfo.GameListResponse) args[0];
        // game list
        if (pb.game != null && pb.game.length > 0) {
            // games and engines are replaced only when the response carries entries, so on a
            // reused instance an empty response keeps the previous lists, while banners is always
            // overwritten below.
            games = new ArrayList<>();
            for (SixGameInfo.GameInfo info : pb.game) {
                GameInfoData data = GameInfoData.fromProto(info);
                if (data != null) {
                    games.add(data);
                }
            }
        }
        // engine list
        if (pb.engine != null && pb.engine.length > 0) {
            engines = new ArrayList<>();
            for (SixGameInfo.GameEngineInfo info : pb.engine) {
                GameEngine data = GameEngine.fromProto(info);
                if (data != null) {
                    engines.add(data);
                }
            }
        }
        // banners
        List<GameBanner> list = null;
        // An absent or empty banner array leaves list null, so banners becomes null rather than an
        // empty list.
        if (pb.banner != null && pb.banner.length != 0) {
            int count = pb.banner.length;
            list = new ArrayList<>(count);
            for (int i=0; i<count; ++i) {
                GameBanner banner;
                SixGameInfo.GameListBannerItem bannerItem = pb.banner[i];
                // Null items are skipped, so a response with three banners of which one is null
                // yields a list of two.
                if (bannerItem == null) {
                    banner = null;
                } else {
                    banner = new GameBanner();
                    banner.redirectPage = bannerItem.redirectPage;
                    banner.games = new ArrayList<>();
                    for (SixGameInfo.GameBrief brief : bannerItem.game) {
                        banner.games.add(GameBrief.parsePb(brief));
                    }
                    banner.disabled = bannerItem.disabled;
                    banner.backgroundImage = bannerItem.backgroundImage;
                    banner.dynamicBackgroundImage = bannerItem.dynamicBackgroundImage;
                    banner.bannerType = bannerItem.bannerType;
                    SixGameInfo.SingletonGameBannerInfo singletonGameInfo = bannerItem.singletonGame;
                    // singletonGame stays null when the item has no singleton info; otherwise it
                    // receives the game id and background image.
                    banner.singletonGame = singletonGameInfo == null ? null : new SingletonGameBanner();
                    if (singletonGameInfo != null) {
                        banner.singletonGame.gameId = singletonGameInfo.gameId;
                        banner.singletonGame.backgroundImage = singletonGameInfo.backgroundImage;
                    }
                    banner.tipsType = bannerItem.tipsType;
                }
                if (banner != null) {
                    list.add(banner);
                }
            }
        }
        this.banners = list;
        return this;
    }

    @Override
    public ArrayList<GameListData> parsePbArray(Object... args) {
        // Array parsing is not supported here and always returns null.
        return null;
    }
}
