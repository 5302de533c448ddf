/*
 * Converts a carousel-list response into carousel entries, each with a background image, content
 * text, highlight texts and a redirect page. Instances come only from parsePbArray, which calls
 * the private per-item constructor. parsePb always returns null.
 */
package com.aldalin.sixgame.task.model;

import com.kuaishou.newproduct.six.game.task.nano.NewProductTask;
import com.aldalin.sixgame.core.data.IPBParse;

import java.util.ArrayList;
import java.util.List;

public class CarouselItem implements IPBParse {
  private String backgroundImage;

  private String content;

  /**
   * Initialised here so that the constructor can append to it.
   */
  private List<String> highLightTexts = new ArrayList<>();

  private String redirectPage;

  private CarouselItem() {
  }

  public String getBackgroundImage() {
    return backgroundImage;
  }

  public String getContent() {
    return content;
  }

  public String getRedirectPage() {
    return redirectPage;
  }

  @Override
  public ArrayList<CarouselItem> parsePbArray(Object... pbObjs) {
    if (pbObjs == null || pbObjs.length <= 0) {
      return null;
    }

    if (pbObjs[0] instanceof NewProductTask.GameTaskCarouselListResponse) {
      NewProductTask.GameTaskCarouselListResponse response = (NewProductTask.GameTaskCarouselListResponse) pbObjs[0];
      NewProductTask.CarouselItem[] carouselItems = response.item;
      // A missing or empty item array returns null rather than an empty list, so callers must
      // check for null.
      if (carouselItems == null || carouselItems.length <= 0) {
        return null;
      }

      ArrayList<CarouselItem> result = new ArrayList<>(carouselItems.length);
      for (NewProductTask.CarouselItem item :
          response.item) {
        // Null entries are skipped, so the result can be shorter than the array, or even empty.
        if (item == null) {
          continue;
        }
        result.add(new CarouselItem(item));
      }
      return result;
    }
    return null;
  }

  /**
   * Appends each highlight string in array order; the loop expects highLightText to be a non-null
   * array.
   */
  private CarouselItem(NewProductTask.CarouselItem carouselItem) {
    this.backgroundImage = carouselItem.backgroundImg;
    this.content = carouselItem.content;
    final String[] str = carouselItem.highLightText;
    for (String text : str) {
      highLightTexts.add(text);
    }
    this.redirectPage = carouselItem.redirectPage;
  }

  @Override
  public Object parsePb(Object[] pbObjs) {
    return null;
  }
}
