package pl.edu.sybeto.yadda.desklight.model;

/**
 * The place of an element in a hierarchy.
 */
public class ElementLevel {

    private String hierarchyExtId;

    public String getHierarchyExtId() {
        return hierarchyExtId;
    }

    public void setHierarchyExtId(String hierarchyExtId) {
        this.hierarchyExtId = hierarchyExtId;
    }
}
