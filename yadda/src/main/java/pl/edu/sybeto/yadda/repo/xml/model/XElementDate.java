/*
 * Holds one dated entry of an element: the raw date text, a type label, and a java.util.Date
 * filled in only when parseDate succeeds.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.repo.utils.XmlDateFormat;

public class XElementDate extends XText {
    private static final Log log = LogFactory.getLog(XElementDate.class);

    private String type;
    
    private Date date;
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public void setTextDate(String d) {
        setText(d);
    }
    
    public String getTextDate() {
        return getText();
    }
    
    public Date getDate() {
        return date;
    }

    public void parseDate(XmlDateFormat format) {
        try {
            // If parsing fails, the previous date value stays as it was (null if it was never
            // parsed), and only a warning is logged.
            date = format.parse(getTextDate());
        } catch (ParseException e) {
            log.warn("Error while parsing date '" + getTextDate() + "'", e);
        }
    }
}
