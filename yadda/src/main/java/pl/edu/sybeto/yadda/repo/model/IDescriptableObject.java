package pl.edu.sybeto.yadda.repo.model;

/**
 * Interface implemented by model objects that have names and descriptions.
 */
public interface IDescriptableObject {

    /**
     * Returns the names and descriptions of this object.
     * 
     * @return names and descriptions
     */
    public Descriptable getDescriptable();

    /**
     * Sets the names and descriptions of this object.
     * 
     * @param descriptable names and descriptions
     */
    public void setDescriptable(Descriptable descriptable);
}
