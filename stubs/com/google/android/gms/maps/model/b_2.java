// Stand-in for Play services' BitmapDescriptorFactory (short name b_2).
package com.google.android.gms.maps.model;

public final class b_2 {
    private b_2() {
    }

    /** fromResource(resId) */
    public static a_2 a(int resId) {
        return new a_2(resId);
    }
}
