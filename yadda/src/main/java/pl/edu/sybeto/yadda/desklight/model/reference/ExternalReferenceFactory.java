package pl.edu.sybeto.yadda.desklight.model.reference;

import pl.edu.sybeto.yadda.desklight.model.ExternalReference;

/**
 * Makes external references.
 */
public interface ExternalReferenceFactory {

    /**
     * Makes a reference to the object of the given id.
     */
    public ExternalReference createExternalReference(String id);

    /**
     * Makes a reference to the given object, known by the given id.
     */
    public ExternalReference createExternalReference(String id, Object o);
}
