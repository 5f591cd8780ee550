// Stand-in for Play services' CameraUpdateFactory (short name b_2).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    private b_2() {
    }

    /** newLatLng(target) */
    public static a_2 a(LatLng target) {
        return new a_2(target, null);
    }

    /** zoomTo(zoom) */
    public static a_2 a(float zoom) {
        return new a_2(null, zoom);
    }
}
