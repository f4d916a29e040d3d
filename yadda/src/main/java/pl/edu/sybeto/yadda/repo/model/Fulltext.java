package pl.edu.sybeto.yadda.repo.model;

/**
 * The full text of an element in one language.
 */
public class Fulltext {

    private String lang;
    private Location location;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
