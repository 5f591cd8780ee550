// Stand-in for Play services' LocationListener (short name d_2).
package com.google.android.gms.location;

import android.location.Location;

public interface d_2 {
    /** onLocationChanged */
    void a(Location location);
}
