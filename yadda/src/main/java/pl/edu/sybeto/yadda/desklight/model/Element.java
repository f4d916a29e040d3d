/*
 * setLevels replaces the list reference itself, so passing null makes getLevels return null
 * instead of an empty list.
 */
package pl.edu.sybeto.yadda.desklight.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An element, with its levels in hierarchies.
 */
public class Element {

    private List<ElementLevel> levels = new ArrayList<ElementLevel>();

    public List<ElementLevel> getLevels() {
        return levels;
    }

    public void setLevels(List<ElementLevel> levels) {
        this.levels = levels;
    }
}
