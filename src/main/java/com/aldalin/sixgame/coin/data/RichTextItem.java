/*
 * Describes styling for one span of text, given by start and len, with a color, an underline flag
 * and a click action. fromPb converts it from its protobuf form, and fromPbArray maps arrays
 * through fromPb.
 */
package com.aldalin.sixgame.coin.data;

import com.kuaishou.newproduct.six.game.hall.nano.SixGameBase;

import java.util.ArrayList;
import java.util.List;

public class RichTextItem {
    public int len;
    public int start;
    public int color;
    public String clickAction;
    public boolean underline;

    public static RichTextItem fromPb(SixGameBase.RichTextItem pb){
        if (pb == null){
            return null;
        }
        RichTextItem item = new RichTextItem();
        item.color = pb.color;
        item.start = pb.start;
        item.len = pb.len;
        item.clickAction = pb.clickAction;
        item.underline = pb.underline;

        return item;
    }

    /**
     * As in fromPb, a null or empty array returns null rather than an empty list, and null
     * elements are dropped.
     */
    public static List<RichTextItem> fromPbArray(SixGameBase.RichTextItem[] pb){
        if (pb == null || pb.length == 0){
            return null;
        }
        List<RichTextItem> items = new ArrayList<>(pb.length);
        for(SixGameBase.RichTextItem richTextItem : pb){
            RichTextItem item = fromPb(richTextItem);
            if (item != null){
                items.add(item);
            }
        }
        return items;
    }
}
