/*
 * A category class kept as an exportable entity with names and descriptions. Its owner is recorded
 * only as an ext id string, and its id and version are plain fields that stay null until set.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A class of categories.
 */
public class CategoryClass extends DescriptableObject implements IExportableEntity {

    private String extId;
    private String ownerExtId;
    private String version;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getOwnerExtId() {
        return ownerExtId;
    }

    public void setOwnerExtId(String ownerExtId) {
        this.ownerExtId = ownerExtId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
