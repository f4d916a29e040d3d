package pl.edu.sybeto.yadda.repo.model;

/**
 * A name of an object in one language.
 */
public class Name {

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
