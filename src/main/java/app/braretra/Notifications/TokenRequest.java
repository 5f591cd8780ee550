package app.braretra.Notifications;

import com.google.a.a.c_2;

/**
 * Request body that FCMRegistrationService sends with the Firebase instance token under the name
 * "token".
 */
public class TokenRequest {
    @c_2(a = "token")
    public String token;
}
