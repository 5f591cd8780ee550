package app.braretra.models;

/** A news entry or a banner mixed into the news list; only a banner has an image. */
public class News {
    public String action;
    public String id;
    public String header;
    public String title;
    public String details;
    public String file;
    public String image = "";
}
