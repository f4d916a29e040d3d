/*
 * Fulltext entry tied to a language, whose single location is later resolved against the document
 * URI.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

public class XFulltext extends XLocalized {

    private XLocation location;

    public void addLocation(XLocation loc) {
        setLocation(loc);
    }

    public XLocation getLocation() {
        return location;
    }

    public void setLocation(XLocation location) {
        this.location = location;
    }
}
