/*
 * Pairs an identifier value with the ext id of its identifier class, for example class "doi" with
 * value "10.1/abc" in the reader test.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * An identifier of a given identifier class.
 */
public class Identifier {

    private String idClassExtId;
    private String identifier;

    public String getIdClassExtId() {
        return idClassExtId;
    }

    public void setIdClassExtId(String idClassExtId) {
        this.idClassExtId = idClassExtId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
