/*
 * The body Gson sends for sendContact; the answer is a StatusResponse.
 */
package app.braretra.models;

public class ContactRequest {
    public String action;
    public String email;
    public String title;
    public String message;
}
