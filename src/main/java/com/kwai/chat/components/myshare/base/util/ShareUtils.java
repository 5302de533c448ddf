package com.kwai.chat.components.myshare.base.util;

import com.kwai.chat.components.myshare.base.data.WebInfo;

/**
 * Builds share descriptions.
 */
public class ShareUtils {

    public static WebInfo getWebShareInfo(String title, String description, String actionUrl, String imageUrl) {
        WebInfo webInfo = new WebInfo();
        webInfo.setTitle(title);
        webInfo.setDescription(description);
        webInfo.setActionUrl(actionUrl);
        webInfo.setImageUrl(imageUrl);
        return webInfo;
    }
}
