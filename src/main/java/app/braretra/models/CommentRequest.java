package app.braretra.models;

/** A center's comment, and the request that reads or adds one. */
public class CommentRequest {
    public String action;
    public String centerId;
    public String email;
    public String comment;
    public String text;
}
