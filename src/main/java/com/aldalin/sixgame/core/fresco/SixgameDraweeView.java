/*
 * Drawee view with shortcut setters that load an image URL either as given or as rewritten by
 * ResourceConfig.getSizedUrl with a size code. Every shortcut passes a null caller context.
 */
package com.aldalin.sixgame.core.fresco;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.aldalin.sixgame.core.config.app.ResourceConfig;

public class SixgameDraweeView extends CustomSimpleDraweeView {
    public SixgameDraweeView(Context context) {
        super(context);
    }

    public SixgameDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SixgameDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SixgameDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SixgameDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Passes the URL unchanged; a null origin reaches setImageURI as a null Uri.
     */
    public void setImageUrl(String origin){
        setImageUrl(origin,null);
    }

    /**
     * The size codes 1, 2, 3 and 5 used by these setters go to getSizedUrl as they stand, and no
     * setter here uses 4.
     */
    public void setSmallImageUrl(String origin){
        setImageUrl(ResourceConfig.getSizedUrl(origin,1),null);
    }

    public void setMediumImageUrl(String origin){
        setImageUrl(ResourceConfig.getSizedUrl(origin,2),null);
    }

    public void setLargeImageUrl(String origin){
        setImageUrl(ResourceConfig.getSizedUrl(origin,3),null);
    }

    public void setOriginalImageUrl(String origin){
        setImageUrl(ResourceConfig.getSizedUrl(origin,5),null);
    }


}
