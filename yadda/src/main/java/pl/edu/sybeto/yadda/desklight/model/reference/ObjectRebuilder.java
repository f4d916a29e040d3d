package pl.edu.sybeto.yadda.desklight.model.reference;

/**
 * Rebuilds a copy of an object graph.
 */
public interface ObjectRebuilder {

    /**
     * Returns a rebuilt copy of the given object.
     */
    public Object rebuildObject(Object o);
}
