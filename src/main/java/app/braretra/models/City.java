package app.braretra.models;

/** A city, region or street, and the request for a list of them. */
public class City {
    public String action;
    public String cityId;
    public String regionId;
    public String id;
    public String name;
    public String cityName;
    public String regionName;
    public String streetName;
    public String text;
    public String caption;

    /** The street field's suggestions show this. */
    @Override
    public String toString() {
        return name;
    }
}
