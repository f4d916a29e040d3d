/*
 * Exportable entity for a class of identifiers: own and owner ext ids, version, name and a
 * formatting string, with DescriptableObject as its base. It holds values only and applies no
 * formatting itself.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A class of identifiers, with its formatting.
 */
public class IdentifierClass extends DescriptableObject implements IExportableEntity {

    private String extId;
    private String ownerExtId;
    private String version;
    /**
     * Stored verbatim; the reader test expects "doi:{0}". Nothing in this class substitutes the
     * placeholder or checks its syntax.
     */
    private String formatting;
    /**
     * A plain single name, separate from the base class data.
     */
    private String name;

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

    public String getFormatting() {
        return formatting;
    }

    public void setFormatting(String formatting) {
        this.formatting = formatting;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
