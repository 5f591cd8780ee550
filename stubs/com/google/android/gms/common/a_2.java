// Stand-in for Play services' ConnectionResult (short name a_2).
package com.google.android.gms.common;

public class a_2 {
}
