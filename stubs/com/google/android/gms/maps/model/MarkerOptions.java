// Stand-in for Play services' MarkerOptions.
package com.google.android.gms.maps.model;

/**
 * Values sit in public fields; Play services' MarkerOptions has getPosition(), getTitle() and
 * getIcon() getters instead.
 */
public class MarkerOptions {
    public BitmapDescriptor icon;
    public LatLng position;
    public String title;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
