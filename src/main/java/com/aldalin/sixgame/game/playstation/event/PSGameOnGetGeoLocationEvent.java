/*
 * Returns a location result as coordinates plus province and city names. JSON keys match the field
 * names.
 */
package com.aldalin.sixgame.game.playstation.event;

import com.google.gson.annotations.SerializedName;

/**
 * 回调地理位置
 *
 */
public class PSGameOnGetGeoLocationEvent {
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("province")
    public String province;
    @SerializedName("city")
    public String city;

    /**
     * Takes the coordinates as given: it checks no range, and null names are allowed.
     */
    public PSGameOnGetGeoLocationEvent(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }
}
