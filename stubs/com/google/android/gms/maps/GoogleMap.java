// Stand-in for Play services' GoogleMap: nothing is drawn; it records the map
// type, my-location switch, markers and camera position it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public final UiSettings uiSettings = new UiSettings();
    public final List<com.google.android.gms.maps.model.MarkerOptions> markers = new ArrayList<>();
    public int mapType;
    public boolean myLocationEnabled;
    public LatLng cameraTarget;
    public float cameraZoom;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public static final int MAP_TYPE_NORMAL = 1;

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void addMarker(com.google.android.gms.maps.model.MarkerOptions marker) {
        markers.add(marker);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) cameraTarget = update.target;
        if (update.zoom != null) cameraZoom = update.zoom;
    }

    /** Ends where moveCamera would. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }
}
