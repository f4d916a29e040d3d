/*
 * Mutable bean behind IContributor. Each getter returns what its setter last stored, null until
 * set, with no trimming or checks.
 */
package pl.edu.sybeto.yadda.desklight.model;

import pl.edu.sybeto.yadda.client.model.IContributor;

/**
 * A contributor to an element.
 */
public class Contributor implements IContributor {

    /**
     * Returned by getText and stored apart from the first and last name, which are never combined
     * into it.
     */
    private String text;
    private String firstName;
    private String lastName;

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
