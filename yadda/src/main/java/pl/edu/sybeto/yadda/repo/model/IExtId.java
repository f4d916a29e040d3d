package pl.edu.sybeto.yadda.repo.model;

/**
 * Interface implemented by all model's object which has two types of identifier:
 * an external one and an internal one.
 * 
 */
@Deprecated
public interface IExtId extends IDescriptableObject, IID, IExportableEntity {

    /**
     * Kind of model object an external identifier belongs to, so identifiers of different kinds
     * can be told apart.
     */
    public static enum ExtIdType {
        ELEMENT, PERSON, INSTITUTION, HIERARCHY_CLASS, LEVEL, CATEGORY_CLASS, CATEGORY, ID_CLASS, LICENSE;
    }

    /**
     * Length limit for external identifiers, in characters; nothing in this interface enforces it.
     */
    public static final int EXT_ID_LENGTH = 50;

    public ExtIdType getExtIdType();

    /**
     * Returns the external identifier of this object.
     * 
     * @return external identifier
     */
    public String getExtId();

    /**
     * Sets the external identifier of this object.
     * 
     * @param extId external identifier
     */
    public void setExtId(String extId);

    /**
     * Sets the version string of this object.
     * @param version version string
     */
    public void setVersion(String version);

    /**
     * Returns the version string of this object.
     * @return version string
     */
	public String getVersion();

}
