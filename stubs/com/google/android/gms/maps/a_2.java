// Stand-in for Play services' CameraUpdate (short name a_2): a target and/or a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class a_2 {
    public final LatLng target;
    public final Float zoom;

    a_2(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
