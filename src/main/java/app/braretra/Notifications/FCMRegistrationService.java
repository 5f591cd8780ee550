/*
 * Each intent reads the current Firebase token and posts it with ApiClient's sendToken call,
 * unless the default preferences already have "token_sent" set to true. The flag is written only
 * from the asynchronous response callback, so an intent that arrives before a reply sends the
 * token again.
 */
package app.braretra.Notifications;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.braretra.R;
import app.braretra.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.firebase.iid.FirebaseInstanceId;

// Sends the Firebase instance token to the server until it has been accepted
public class FCMRegistrationService extends IntentService {
    public FCMRegistrationService(String name) {
        super(name);
    }

    /**
     * The system creates the service through this no-argument constructor; the string passed to
     * super names the worker thread.
     */
    public FCMRegistrationService() {
        super("debugMode");
    }

    String token;
    SharedPreferences preferences;

    @Override
    protected void onHandleIntent(Intent intent) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        token = FirebaseInstanceId.getInstance().getToken();
        // An intent carrying the boolean extra "refreshed" clears the flag first, so the send
        // below happens even if an earlier token was accepted.
        if (intent.getExtras() != null)
            if (intent.getExtras().getBoolean("refreshed"))
                preferences.edit().putBoolean("token_sent", false).apply();
        if (!preferences.getBoolean("token_sent", false))
            sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        TokenRequest token1 = new TokenRequest();
        token1.token = token;
        Call<TokenRequest> tokenRequestCall = ApiClient.getInstance().getService().sendToken(token1);
        // enqueue returns at once, so onHandleIntent finishes before the reply arrives; the
        // callback uses the preferences loaded above.
        tokenRequestCall.enqueue(new Callback<TokenRequest>() {
            @Override
            public void onResponse(Call<TokenRequest> call, Response<TokenRequest> response) {
                // The flag is set only when the server accepted the token (an error status has no
                // body); otherwise it stays false, so a later intent retries the send.
                if (response.body() != null)
                    preferences.edit().putBoolean("token_sent", true).apply();
                stopSelf();
            }

            @Override
            public void onFailure(Call<TokenRequest> call, Throwable t) {
                // A failed request only shows a toast; "token_sent" stays false, so the next
                // intent retries.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
