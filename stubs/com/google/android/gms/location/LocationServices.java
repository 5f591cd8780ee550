// Stand-in for Play services' LocationServices: a is the location API, d the settings API.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api a = new Api();
    public static final SettingsApi d = new SettingsApi();

    private LocationServices() {
    }
}
