package pl.edu.sybeto.yadda.repo.model;

import java.util.Set;

/**
 * A model object that carries a set of key-value attributes.
 */
public class AttributableObject {

    private Set<Attribute> attributeSet;

    public Set<Attribute> getAttributeSet() {
        return attributeSet;
    }

    public void setAttributeSet(Set<Attribute> attributeSet) {
        this.attributeSet = attributeSet;
    }
}
