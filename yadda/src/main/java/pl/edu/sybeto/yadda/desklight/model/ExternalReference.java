package pl.edu.sybeto.yadda.desklight.model;

/**
 * A reference to an object kept outside the referring one, known by its ext id.
 */
public class ExternalReference {

    private String extId;
    private Object object;

    public ExternalReference(String extId) {
        this.extId = extId;
    }

    public ExternalReference(String extId, Object object) {
        this.extId = extId;
        this.object = object;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    /**
     * Returns the object this reference stands for, or null when it is not known.
     */
    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
