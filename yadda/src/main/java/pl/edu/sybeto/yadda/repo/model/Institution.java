/*
 * A Personality that can point to a parent institution by ext id and carry a role string.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * An institution, possibly part of a parent institution.
 */
public class Institution extends Personality {

    /**
     * Ext id of the parent, or null when there is none; it is never resolved into an object here.
     */
    private String parentExtId;
    private String role;

    public String getParentExtId() {
        return parentExtId;
    }

    public void setParentExtId(String parentExtId) {
        this.parentExtId = parentExtId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
