package pl.edu.sybeto.yadda.common.lang;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Named HTML entities.
 */
public class Entities {

    /**
     * Returns the character of the named HTML entity, such as 'ó' for "oacute", or null when the
     * name is unknown.
     */
    public static Character getEntity(String name) {
        String entity = "&" + name + ";";
        String decoded = StringEscapeUtils.unescapeHtml(entity);
        return decoded.equals(entity) ? null : Character.valueOf(decoded.charAt(0));
    }
}
