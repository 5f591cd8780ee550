package app.braretra.models;

/** A sign-in request, and the user that answers it. */
public class CheckUserRequest {
    public String action;
    public String email;
    public String phone;
    public String password;
    public String token;
    public String uuid;
    public String status;
    public String name;
}
