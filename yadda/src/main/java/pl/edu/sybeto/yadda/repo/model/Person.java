/*
 * A Personality broken into surname, first name, middle names and pedigree. Ext id, version,
 * addresses and contacts come from the superclass. Each part is optional and unchecked.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A person.
 */
public class Person extends Personality {

    private String surname;
    private String firstName;
    /**
     * Kept as one string, however many middle names there are.
     */
    private String middleNames;
    /**
     * Stored as given; this class never combines it with the other name parts.
     */
    private String pedigree;

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleNames() {
        return middleNames;
    }

    public void setMiddleNames(String middleNames) {
        this.middleNames = middleNames;
    }

    public String getPedigree() {
        return pedigree;
    }

    public void setPedigree(String pedigree) {
        this.pedigree = pedigree;
    }
}
