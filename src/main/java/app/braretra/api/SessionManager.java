/*
 * Writes six user fields as strings into the "session" preferences file and reads them back as a
 * map under the same names. KEYS and the values array in createLoginSession pair up by index, so
 * their orders must match.
 */
package app.braretra.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/** The signed-in user, kept in SharedPreferences; an empty email means nobody is signed in. */
public class SessionManager {
    private static final String[] KEYS = {"password", "email", "uuid", "first_name", "last_name", "phone"};
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void createLoginSession(String password, String email, String uuid, String firstName,
                                   String lastName, String phone) {
        String[] values = {password, email, uuid, firstName, lastName, phone};
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < KEYS.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a
        // SessionManager created right after sees the new values.
        editor.apply();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            user.put(key, preferences.getString(key, null));
        }
        // This replaces the loop's null default for email alone, so with no session email maps to
        // "" while every other key maps to null.
        user.put("email", preferences.getString("email", ""));
        return user;
    }
}
