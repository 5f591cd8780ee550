// Stand-in for Play services' UiSettings: records the map control switch it is given.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean controlsEnabled;

    /** a(boolean): switches a map control (e.g. zoom controls) */
    public void a(boolean enabled) {
        controlsEnabled = enabled;
    }
}
