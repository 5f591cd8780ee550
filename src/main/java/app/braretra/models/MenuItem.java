/*
 * An immutable pair of a resolved title string and a drawable resource id; showMenu gives every
 * row the same icon.
 */
package app.braretra.models;

/** One row of the main menu. */
public class MenuItem {
    private final String title;
    private final int icon;

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
