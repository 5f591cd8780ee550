/*
 * Sent by sendPasswordRequest and returned from it as one object, not a list.
 */
package app.braretra.models;

public class ForgetPasswordRequest {
    public String action;
    public String email;
    public String code;
    public String password;
}
