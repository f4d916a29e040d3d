package pl.edu.sybeto.yadda.desklight.model.reference;

/**
 * Something that makes its external references with a factory that can be swapped.
 */
public interface ExternalReferenceFactoryAware {

    public ExternalReferenceFactory getReferenceFactory();

    public void setReferenceFactory(ExternalReferenceFactory referenceFactory);
}
