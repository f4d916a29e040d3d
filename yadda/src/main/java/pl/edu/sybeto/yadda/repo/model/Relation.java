/*
 * A typed relation from an element to another, pointing by identifier, by ext id, or both. Nothing
 * requires one of them to be set.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A relation of an element to another one, by identifier or by element.
 */
public class Relation {

    /**
     * Relation type string such as "isPartOf", stored unchecked.
     */
    private String type;
    private Identifier identifier;
    /**
     * Target by ext id; when only an identifier such as an ISBN is known, this may stay null.
     */
    private String relatedExtId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public String getRelatedExtId() {
        return relatedExtId;
    }

    public void setRelatedExtId(String relatedExtId) {
        this.relatedExtId = relatedExtId;
    }
}
