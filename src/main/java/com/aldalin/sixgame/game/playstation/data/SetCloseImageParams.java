/*
 * Describes where to draw a close image and which file to use, as an absolute top, left, width and
 * height in ints plus a fractional frame in floats. It declares no constructor, so its values are
 * filled in only by reflection, such as Gson deserialization.
 */
package com.aldalin.sixgame.game.playstation.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SetCloseImageParams {

    @SerializedName("top")
    private int top;
    @SerializedName("left")
    private int left;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("file")
    private String file;
    @SerializedName("percentFrame")
    private PercentFrame percentFrame;

    /**
     * Keep is repeated on the nested class so that shrinking neither strips nor renames it.
     */
    @Keep
    public static class PercentFrame {

        @SerializedName("top")
        public float top;
        @SerializedName("left")
        public float left;
        @SerializedName("width")
        public float width;
        @SerializedName("height")
        public float height;
    }

    public String getFile() {
        return file;
    }

    public int getHeight() {
        return height;
    }

    public int getLeft() {
        return left;
    }

    public PercentFrame getPercentFrame() {
        return percentFrame;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }
}
