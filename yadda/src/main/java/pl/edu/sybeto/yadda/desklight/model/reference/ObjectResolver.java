package pl.edu.sybeto.yadda.desklight.model.reference;

/**
 * Looks an object up by its id.
 */
public interface ObjectResolver {

    /**
     * Returns the object of the given id, or null when there is none.
     */
    public Object resolve(String id);
}
