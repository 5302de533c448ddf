package com.kwai.kanas.location;

/**
 * A position the app reports with its Kanas records.
 */
public class Location {
    public double latitude;
    public double longitude;
}
