/*
 * Used by getSocial; image keeps "" when an answer omits it.
 */
package app.braretra.models;

public class SocialItem {
    public String action;
    public String title;
    public String link;
    public String image = "";
}
