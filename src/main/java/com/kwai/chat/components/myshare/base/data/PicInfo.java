/*
 * Picture share payload: the constructor tags it PIC, and imageUrl holds the image to share.
 */
package com.kwai.chat.components.myshare.base.data;

public class PicInfo extends ShareInfo
{
    private String imageUrl;

    public PicInfo() {
        type = Type.PIC;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
