/*
 * The answer of every call declared to return it; Gson reads status as an int.
 */
package app.braretra.models;

public class StatusResponse {
    public int status;
}
