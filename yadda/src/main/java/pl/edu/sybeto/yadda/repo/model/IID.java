package pl.edu.sybeto.yadda.repo.model;

/**
 * The internal id is a primitive long, so it is never null.
 */
@Deprecated
public interface IID {
    /**
     * Returns internal identifier
     * 
     * @return internal identifier
     */
    public long getId();

    /**
     * sets an internal identifier
     * 
     * @param id
     *            a new internal identifier
     */
    public void setId(long id);
}
