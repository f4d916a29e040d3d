package pl.edu.sybeto.yadda.desklight.model.reference;

/**
 * Turns an object into a string and back.
 */
public interface Serializer<T> extends ExternalReferenceFactoryAware {

    /**
     * Serializes the object of the given id.
     */
    public String toString(String id, T o);

    /**
     * Reads back the object of the given id from its serialized form.
     */
    public T toObject(String id, String v);
}
