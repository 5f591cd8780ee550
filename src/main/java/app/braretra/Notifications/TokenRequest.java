/*
 * Request body for the token upload; Gson writes the field under the JSON key "token".
 */
package app.braretra.Notifications;

import com.google.gson.annotations.SerializedName;

public class TokenRequest {
    @SerializedName("token")
    public String token;
}
