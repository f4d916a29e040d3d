/*
 * One part of an element's contents. Its int index is zero by default, and its ordered location
 * list starts empty and grows only through addLocation or the returned list.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of an element's contents, with its locations.
 */
public class Content {

    private int index;
    private List<Location> locations = new ArrayList<Location>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void addLocation(Location location) {
        locations.add(location);
    }
}
