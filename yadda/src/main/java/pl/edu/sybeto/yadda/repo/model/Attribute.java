package pl.edu.sybeto.yadda.repo.model;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A key-value attribute, which may hold nested attributes.
 */
public class Attribute {

    private String key;
    private String value;
    private Set<Attribute> attributeSet;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Created on first access, so an attribute without nested ones gives an empty set.
     */
    public Set<Attribute> getAttributeSet() {
        if (attributeSet == null) {
            attributeSet = new LinkedHashSet<Attribute>();
        }
        return attributeSet;
    }

    public void setAttributeSet(Set<Attribute> attributeSet) {
        this.attributeSet = attributeSet;
    }

    public void addAttribute(Attribute attribute) {
        getAttributeSet().add(attribute);
    }
}
