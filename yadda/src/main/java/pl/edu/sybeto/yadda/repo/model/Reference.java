/*
 * A reference from an element, given in one or more ways: an identifier, the ext id of a
 * referenced element, or a Cite. Nothing makes the three exclusive, so readers must allow any
 * combination.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A reference of an element, by identifier, by element or by cite.
 */
public class Reference {

    private Identifier identifier;
    /**
     * Ext id only; the reader test fills this for a plain element reference and leaves the cite
     * for others.
     */
    private String referencedElementExtId;
    /**
     * Free-form citation with its own text, url, index and identifier, as the reader test reads
     * them.
     */
    private Cite cite;

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public String getReferencedElementExtId() {
        return referencedElementExtId;
    }

    public void setReferencedElementExtId(String referencedElementExtId) {
        this.referencedElementExtId = referencedElementExtId;
    }

    public Cite getCite() {
        return cite;
    }

    public void setCite(Cite cite) {
        this.cite = cite;
    }
}
