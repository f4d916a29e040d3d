/*
 * Adds to the external-id contract one char that reports the object's type for index status.
 */
package pl.edu.sybeto.yadda.repo.model;

@Deprecated
public interface IIndexable extends IExtId {
    public char getTypeForIndexStatus();
}
