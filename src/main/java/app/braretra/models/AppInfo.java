package app.braretra.models;

/** The about text: one item of the "settings" answer. */
public class AppInfo {
    public String action;
    public String title;
    public String details;
    public String image = "";
}
