package pl.edu.sybeto.yadda.repo.model;

/**
 * A contact of a given type, such as an e-mail address or a phone number.
 */
public class Contact {

    private String type;
    private String text;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
