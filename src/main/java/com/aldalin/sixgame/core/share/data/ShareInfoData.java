/*
 * Copies image, link, title, text and share style from a share-info response passed as the first
 * argument, then returns itself. Any other input, or a response without share info, yields null
 * and leaves the fields unchanged.
 */
package com.aldalin.sixgame.core.share.data;

import com.kuaishou.newproduct.six.game.share.nano.SixGameShare;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;

public class ShareInfoData implements IPBParse {

  public String image;

  public String shareUrl;

  public String title;

  public String content;

  public int shareStyle;

  @Override
  public Object parsePb(Object[] args) {
    // Null, empty or wrongly typed arguments are rejected before the cast.
    if (args != null && args.length > 0 && args[0] instanceof SixGameShare.ShareInfoResponse) {
      SixGameShare.ShareInfoResponse response = (SixGameShare.ShareInfoResponse) args[0];
      SixGameShare.ShareInfo i = response.shareInfo;
      if (i != null) {
        image = i.image;
        shareUrl = i.shareUrl;
        title = i.title;
        content = i.content;
        shareStyle = i.shareStyle;
        String shareKey = i.shareKey;

        return this;
      }
    }
    return null;
  }

  @Override
  public ArrayList<ShareInfoData> parsePbArray(Object... objects) {
    // No list form is parsed, so callers always get null here.
    return null;
  }
}
