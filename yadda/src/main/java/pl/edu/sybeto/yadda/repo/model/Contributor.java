/*
 * A contributor with role, title, index and personality ext id as plain strings, plus inherited
 * attributes and an ordered list of affiliations. The list is created empty with the object and
 * has no setter, so it grows through addAffiliation or through the live list that getAffiliations
 * returns.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A contributor to an element, with its affiliations.
 */
public class Contributor extends AttributableObject {

    private String role;
    private String title;
    private String index;
    private String personalityExtId;
    /**
     * Each Affiliation holds its own personality ext id, separate from this contributor's.
     */
    private List<Affiliation> affiliations = new ArrayList<Affiliation>();

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPersonalityExtId() {
        return personalityExtId;
    }

    public void setPersonalityExtId(String personalityExtId) {
        this.personalityExtId = personalityExtId;
    }

    public List<Affiliation> getAffiliations() {
        return affiliations;
    }

    public void addAffiliation(Affiliation affiliation) {
        affiliations.add(affiliation);
    }
}
