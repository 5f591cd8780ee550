// Stand-in for Play services' GoogleMap (short name c_2): nothing is drawn; it records the map
// type, my-location switch, markers and camera position it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final UiSettings uiSettings = new UiSettings();
    public final List<com.google.android.gms.maps.model.d_2> markers = new ArrayList<>();
    public int mapType;
    public boolean myLocationEnabled;
    public LatLng cameraTarget;
    public float cameraZoom;

    /** getUiSettings() */
    public UiSettings a() {
        return uiSettings;
    }

    /** setMapType(type) */
    public void a(int type) {
        mapType = type;
    }

    /** setMyLocationEnabled(enabled) */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** addMarker(options) */
    public void a(com.google.android.gms.maps.model.d_2 marker) {
        markers.add(marker);
    }

    /** moveCamera(update) */
    public void a(a_2 update) {
        if (update.target != null) cameraTarget = update.target;
        if (update.zoom != null) cameraZoom = update.zoom;
    }

    /** animateCamera(update): ends where moveCamera would. */
    public void b(a_2 update) {
        a(update);
    }
}
