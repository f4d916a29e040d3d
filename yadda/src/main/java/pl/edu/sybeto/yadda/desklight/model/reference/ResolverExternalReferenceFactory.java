/*
 * Deprecated factory that builds ResolverExternalReference instances which all share the one
 * ObjectResolver given at construction. Each reference holds either only an id or an id together
 * with an already known object.
 */
package pl.edu.sybeto.yadda.desklight.model.reference;

import pl.edu.sybeto.yadda.desklight.model.ExternalReference;

@Deprecated
public class ResolverExternalReferenceFactory implements ExternalReferenceFactory {

    private ObjectResolver resolver = null;


    public ResolverExternalReferenceFactory(ObjectResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public ExternalReference createExternalReference(String id) {
        return new ResolverExternalReference<Object>(id, resolver);
    }

    @Override
    public ExternalReference createExternalReference(String id, Object o) {
        return new ResolverExternalReference<Object>(id, o, resolver);
    }

}
