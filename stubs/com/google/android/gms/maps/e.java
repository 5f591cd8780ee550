// Stand-in for Play services' OnMapReadyCallback (short name e).
package com.google.android.gms.maps;

public interface e {
    /** onMapReady */
    void a(c_2 map);
}
