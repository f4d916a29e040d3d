package pl.edu.sybeto.yadda.desklight.model.reference;

import pl.edu.sybeto.yadda.desklight.model.ExternalReference;

/**
 * Makes plain references, with no lookup of the objects they stand for.
 */
public class MockExternalReferenceFactory implements ExternalReferenceFactory {

    @Override
    public ExternalReference createExternalReference(String id) {
        return new ExternalReference(id);
    }

    @Override
    public ExternalReference createExternalReference(String id, Object o) {
        return new ExternalReference(id, o);
    }
}
