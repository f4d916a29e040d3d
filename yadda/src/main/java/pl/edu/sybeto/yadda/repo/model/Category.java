/*
 * A category kept as an exportable entity, with names, descriptions and attributes inherited
 * through DescriptableObject. It points to its class and its parent only by ext id strings, so
 * nothing here checks that those ids name existing entities.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A category of a category class.
 */
public class Category extends DescriptableObject implements IExportableEntity {

    private String extId;
    private String categoryClassExtId;
    private String code;
    private String parentExtId;
    /**
     * The version is a free string that is never compared or parsed here.
     */
    private String version;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getCategoryClassExtId() {
        return categoryClassExtId;
    }

    public void setCategoryClassExtId(String categoryClassExtId) {
        this.categoryClassExtId = categoryClassExtId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
