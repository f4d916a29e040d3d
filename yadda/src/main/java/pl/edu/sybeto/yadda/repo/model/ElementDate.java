/*
 * Holds one date of an element in two forms, the text as written and a parsed Date, plus a type
 * string. The setters are independent, so nothing keeps text and date in step.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.Date;

/**
 * A date of an element, as written and as parsed.
 */
public class ElementDate {

    private String type;
    private String text;
    /**
     * Parsed form of text. It is null until something sets it, and setting text never fills it in.
     */
    private Date date;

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

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
