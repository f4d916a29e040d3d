/*
 * One cited work: its text, a url and an index string, plus an optional link given either as an
 * Identifier object or as an element ext id. The two links are separate fields, and the class
 * never fills one from the other or requires either.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A cited work, as text, with an optional identifier or element.
 */
public class Cite {

    private String text;
    private String url;
    /**
     * A string, stored as given and never parsed.
     */
    private String index;
    private Identifier identifier;
    private String elementExtId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public String getElementExtId() {
        return elementExtId;
    }

    public void setElementExtId(String elementExtId) {
        this.elementExtId = elementExtId;
    }
}
