// Stand-in for Play services' GoogleApiClient: there is no Play services
// process, so connecting succeeds at once; the settings API reads the device from its context.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
            client.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            // The listener is dropped, since this stub never fails to connect.
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

    protected GoogleApiClient() {
    }

    public Context getContext() {
        return context;
    }

    /** Always succeeds. */
    public void connect() {
        // Callbacks run inside connect() here; Play services connects asynchronously and calls
        // onConnected later.
        for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
    }
}
