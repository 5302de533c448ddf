/*
 * Converts a carousel list response into display items. parsePbArray takes the decoded
 * GameTaskCarouselListResponse as its first argument and builds one CarouselItem per non-null
 * entry, copying the background image, content, highlight strings and redirect page.
 */
package com.aldalin.sixgame.task.data;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class CarouselItem implements IPBParse<CarouselItem> {

    private String mBackgroungImg;
    private List<String> mHighLightTextList = new ArrayList<>();
    private String mContent;
    private String mRedirectpage;

    /**
     * Both constructors are private, and within this class only parsePbArray creates filled items.
     * Highlight strings are copied in their original order into the item's own list.
     */
    private CarouselItem(NewProductTask.CarouselItem carouselItem) {
        this.mBackgroungImg = carouselItem.backgroundImg;
        this.mContent = carouselItem.content;
        String[] list = carouselItem.highLightText;
        for (String str : list)
            this.mHighLightTextList.add(str);
        this.mRedirectpage = carouselItem.redirectPage;
    }

    private CarouselItem() {

    }

    public String getBackgroungImg() {
        return this.mBackgroungImg;
    }

    public String getContent() {
        return this.mContent;
    }

    public List<String> getHighLightTextList() {
        // Returns the internal list itself, so changes a caller makes to it show up in this item.
        return this.mHighLightTextList;
    }

    public String getRedirectpage() {
        return this.mRedirectpage;
    }

    public CarouselItem parsePb(Object... objects) {
        // Always returns null; the carousel reply is handled only as a list through parsePbArray.
        return null;
    }

    public ArrayList<CarouselItem> parsePbArray(Object... objects) {
        ArrayList<CarouselItem> carouselItemList = null;
        // Returns null, not an empty list, when no argument is given, when the first argument is
        // not a GameTaskCarouselListResponse, or when it has no items. Any further arguments are
        // ignored.
        if (objects != null && objects.length > 0) {
            if (objects[0] instanceof NewProductTask.GameTaskCarouselListResponse) {
                NewProductTask.GameTaskCarouselListResponse response = (NewProductTask.GameTaskCarouselListResponse) objects[0];
                if (response.item != null && response.item.length > 0) {
                    carouselItemList = new ArrayList<>(response.item.length);
                    for (NewProductTask.CarouselItem item : response.item) {
                        if (item != null) {
                            CarouselItem carouselItem = new CarouselItem(item);
                            carouselItemList.add(carouselItem);
                        }

                    }
                }
            }
        }
        return carouselItemList;
    }
}
