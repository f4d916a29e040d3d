package pl.edu.sybeto.yadda.desklight.model.reference;

import pl.edu.sybeto.yadda.desklight.model.ExternalReference;

/**
 * A reference whose object, when none was given, comes from a resolver by the reference's id.
 */
public class ResolverExternalReference<T> extends ExternalReference {

    private ObjectResolver resolver;

    public ResolverExternalReference(String id, ObjectResolver resolver) {
        super(id);
        this.resolver = resolver;
    }

    public ResolverExternalReference(String id, Object o, ObjectResolver resolver) {
        super(id, o);
        this.resolver = resolver;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getObject() {
        if (super.getObject() == null && resolver != null) {
            setObject(resolver.resolve(getExtId()));
        }
        return (T) super.getObject();
    }
}
