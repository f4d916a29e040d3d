/*
 * Exportable entity for one level of a hierarchy class: its ext id, a short code, the owning
 * hierarchy class, an optional parent level and a version. All links are ext id strings, so
 * building the tree is up to the caller.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A level of a hierarchy class.
 */
public class Level extends DescriptableObject implements IExportableEntity {

    private String extId;
    /**
     * Short code such as "article" in the reader test, kept apart from the descriptive names in
     * the base class.
     */
    private String code;
    /**
     * Hierarchy class linked by ext id, for example bwmeta1.hierarchy-class.hierarchy_Journal.
     */
    private String hierarchyClassExtId;
    private String parentExtId;
    private String version;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHierarchyClassExtId() {
        return hierarchyClassExtId;
    }

    public void setHierarchyClassExtId(String hierarchyClassExtId) {
        this.hierarchyClassExtId = hierarchyClassExtId;
    }

    public String getParentExtId() {
        return parentExtId;
    }

    public void setParentExtId(String parentExtId) {
        this.parentExtId = parentExtId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
