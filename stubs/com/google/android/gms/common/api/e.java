// Stand-in for Play services' GoogleApiClient under its short name e (its callback interfaces
// e.b_2 and e.c_2 are declared in GoogleApiClient).
package com.google.android.gms.common.api;

public class e extends GoogleApiClient {
}
