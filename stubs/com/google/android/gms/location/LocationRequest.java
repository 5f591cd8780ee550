// Stand-in for Play services' LocationRequest. The stand-in settings check depends only on the
// device's providers, so priority and intervals are accepted only.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /** create() */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** setPriority(priority) */
    public LocationRequest a(int priority) {
        return this;
    }

    /** setInterval(millis) */
    public LocationRequest a(long millis) {
        return this;
    }

    /** setFastestInterval(millis) */
    public LocationRequest b(long millis) {
        return this;
    }
}
