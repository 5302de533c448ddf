/*
 * Pairs an image URL with a local file path, both set at construction and serialized by Gson as
 * imgUrl and filePath.
 */
package com.aldalin.sixgame.game.playstation.data;

import com.google.gson.annotations.SerializedName;

public class GetLocalImgPathParams {


    @SerializedName("imgUrl")
    private String imgUrl;

    public GetLocalImgPathParams(String imgUrl, String filePath) {
        this.imgUrl = imgUrl;
        this.filePath = filePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @SerializedName("filePath")
    private String filePath;


}
