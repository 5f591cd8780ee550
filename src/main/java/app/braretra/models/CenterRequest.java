package app.braretra.models;

/**
 * A center, a banner, an offer or a center image, and the request that asks for them. A banner
 * carries bannerImage; every other row leaves it "".
 */
public class CenterRequest {
    public String action;
    public String id;
    public String centerId;
    public String cityId;
    public String regionId;
    public String streetId;
    public String lat;
    public String longt;
    public String name;
    public String header;
    public String title;
    public String details;
    public String summary;
    public String address;
    public String phone;
    public String email;
    public String services;
    public String image = "";
    public String bannerImage = "";
    public float avgRate;
    public float rating;
    public String facebook;
    public String instagram;
    public String pintrest;
    public String skype;
    public String googlePlus;
    public String youtube;
    public String twitter;
    public String imageName;
    public String imageData;
    public String userName;
    public String userEmail;
}
