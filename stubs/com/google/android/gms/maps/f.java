// Stand-in for Play services' SupportMapFragment (short name f): no map is drawn (its view is a
// placeholder); the GoogleMap it hands out records what it is given (public field map).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f extends android.support.v4.b.m {
    public final c_2 map = new c_2();

    /** newInstance() */
    public static f a() {
        return new f();
    }

    /** getMapAsync(callback): the map arrives on the main thread, attached or not. */
    public void a(e callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(map));
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
