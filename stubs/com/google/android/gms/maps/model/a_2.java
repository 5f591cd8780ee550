// Stand-in for Play services' BitmapDescriptor (short name a_2): the image resource of a marker icon.
package com.google.android.gms.maps.model;

public class a_2 {
    public final int resourceId;

    a_2(int resourceId) {
        this.resourceId = resourceId;
    }
}
