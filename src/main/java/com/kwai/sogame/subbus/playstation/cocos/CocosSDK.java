/*
 * Holds the Cocos SDK version string as one constant.
 */
package com.kwai.sogame.subbus.playstation.cocos;

public final class CocosSDK {
    public static final String Version = "0.3.0";
}
