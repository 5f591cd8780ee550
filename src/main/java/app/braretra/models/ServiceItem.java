package app.braretra.models;

/** A row of the registration popups: a service or a social network, and whether it is picked. */
public class ServiceItem {
    private final int id;
    private final String name;
    private final int iconRes;
    private int selected;

    public ServiceItem(int id, String name, int iconRes) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
