// Stand-in for Play services' MarkerOptions (short name d_2).
package com.google.android.gms.maps.model;

public class d_2 {
    public a_2 icon;
    public LatLng position;
    public String title;

    /** icon(descriptor) */
    public d_2 a(a_2 icon) {
        this.icon = icon;
        return this;
    }

    /** position(latLng) */
    public d_2 a(LatLng position) {
        this.position = position;
        return this;
    }

    /** title(text) */
    public d_2 a(String title) {
        this.title = title;
        return this;
    }
}
