package pl.edu.sybeto.yadda.repo.model;

/**
 * A note on an element in one language.
 */
public class Note {

    private String lang;
    private String text;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
