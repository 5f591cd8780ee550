// Stand-in for Play services' Api: the token a client is built with (LocationServices.API).
package com.google.android.gms.common.api;

public final class Api {
}
