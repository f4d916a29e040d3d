/*
 * Adds a type string and a personality ext id to the attribute set inherited from
 * AttributableObject. Both are plain fields, null until set.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * An affiliation of a contributor.
 */
public class Affiliation extends AttributableObject {

    private String type;
    private String personalityExtId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPersonalityExtId() {
        return personalityExtId;
    }

    public void setPersonalityExtId(String personalityExtId) {
        this.personalityExtId = personalityExtId;
    }
}
