/*
 * Builds one Retrofit service lazily and shares it through getInstance. Gson converts request and
 * answer bodies, and main::post runs every Callback on the main looper, so callbacks may touch
 * views.
 */
package app.braretra.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit client of the app; answers reach their callbacks on the main thread. */
public class ApiClient {
    public static final String BASE_URL = "http://backend.example/app/webroot/";
    private static ApiClient instance;
    private final ApiService service;

    private ApiClient() {
        Handler main = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized makes threads that race on the first call build only one client.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
