/*
 * Joins the inherited attribute set with a Descriptable holder, which stays null until
 * setDescriptable is called.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A model object with names and descriptions.
 */
public class DescriptableObject extends AttributableObject implements IDescriptableObject {

    private Descriptable descriptable;

    public Descriptable getDescriptable() {
        return descriptable;
    }

    public void setDescriptable(Descriptable descriptable) {
        this.descriptable = descriptable;
    }
}
