package app.braretra.models;

/** A new account, or a token update for this device. */
public class SignUpRequest {
    public String action;
    public String name;
    public String email;
    public String phone;
    public String status;
    public String password;
    public String token;
    public String uuid;
    public String deviceUuid;
}
