/*
 * The body of rate; Gson sends rate as a JSON string, not a number.
 */
package app.braretra.models;

public class RateRequest {
    public String action;
    public String centerId;
    public String email;
    public String rate;
}
