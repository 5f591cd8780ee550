// Stand-in for Play services' ConnectionResult under its long name.
package com.google.android.gms.common;

public class ConnectionResult extends a_2 {
}
