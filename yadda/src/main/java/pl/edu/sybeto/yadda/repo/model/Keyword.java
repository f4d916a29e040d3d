/*
 * One keyword with its language and an index string that orders keywords within an element.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A keyword in one language.
 */
public class Keyword {

    private String lang;
    /**
     * A string, either taken from the document or generated by the reader as six zero-padded
     * digits such as "001000".
     */
    private String index;
    private String text;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
