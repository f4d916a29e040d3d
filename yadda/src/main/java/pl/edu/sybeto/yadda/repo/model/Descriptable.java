/*
 * Both lists start empty and grow only through the add methods or the live lists the getters
 * return. The defaults are separate fields: setting one does not add it to its list, and adding to
 * a list does not make that item the default. A default can therefore be null while its list holds
 * entries.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Names and descriptions of an object, in document order, with the default one of each.
 */
public class Descriptable {

    private Name defaultName;
    private Description defaultDescription;
    private List<Name> names = new ArrayList<Name>();
    private List<Description> descriptions = new ArrayList<Description>();

    public Name getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(Name defaultName) {
        this.defaultName = defaultName;
    }

    public Description getDefaultDescription() {
        return defaultDescription;
    }

    public void setDefaultDescription(Description defaultDescription) {
        this.defaultDescription = defaultDescription;
    }

    public List<Name> getNames() {
        return names;
    }

    public void addName(Name name) {
        names.add(name);
    }

    public List<Description> getDescriptions() {
        return descriptions;
    }

    public void addDescription(Description description) {
        descriptions.add(description);
    }
}
