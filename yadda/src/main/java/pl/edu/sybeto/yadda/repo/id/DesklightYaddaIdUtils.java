package pl.edu.sybeto.yadda.repo.id;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.model.IContributor;
import pl.edu.sybeto.yadda.common.crypt.Md5;
import pl.edu.sybeto.yadda.common.lang.Entities;
import pl.edu.sybeto.yadda.desklight.model.Contributor;
import pl.edu.sybeto.yadda.desklight.model.Element;
import pl.edu.sybeto.yadda.desklight.model.ElementLevel;

/**
 * Utility methods for generating IDs, etc. in desklight.
 * 
 */
public class DesklightYaddaIdUtils {

    private static final Logger log = LoggerFactory.getLogger(Contributor.class);

    /** Pattern for xml tags - removed in generated map entry key */
    private static Pattern TAG = Pattern.compile("</*[\\w\\-]*/*>");

    /** Special tag characters - removed in generated map entry key */
    private static Pattern TAG_CHAR = Pattern.compile("<|>");

    /**
     * Pattern for named xml entities in String (eg. &amp;amp;) - decoded in
     * generated map entry key
     */
    private static Pattern ENTITY = Pattern.compile("&([a-zA-Z]+);");

    /** Pattern for whitespaces - converted to single space in generated map entry key */
    private static Pattern WHITESPACE = Pattern.compile("\\s+");

    /** max length of generated id */
    private static final int GENERATED_ID_LENGTH = 220;



    /**
     * Returns an {@link ElementLevel} instance of a specified {@link ElementHierarchy}. If an
     * element is a member of multiple in a such a hierarchy, one will be picked (most probably
     * arbitrarily).
     * 
     * @param e an {@link Element} for which a level is to be found
     * @param hierarchies zero or more {@link ElementHierarchy} extIds for which a level is to be
     *        found
     * 
     * @return either any of the elements levels belonging to the specified hierarchy, or
     *         <code>null</code>
     */
    public static ElementLevel getLevel(Element e, String ... hierarchies) {
        // Returns the first match in the order getLevels yields; with no hierarchies given nothing
        // matches and null is returned.
        for (ElementLevel level : e.getLevels()) {
            if (ArrayUtils.contains(hierarchies, level.getHierarchyExtId()))
                return level;
        }
        return null;
    }



    /**
     * Returns a <code>List</code> of {@link ElementLevel} instances of the specified
     * {@link ElementHierarchy}s an {@link Element} is a member of.
     * 
     * @param e an element in question
     * @param hierarchies one or more hierarchies
     * 
     * @return a list of element levels corresponding to hierarchies, or an empty list
     */
    public static List<ElementLevel> getLevels(Element e, String[] hierarchies) {
        // Keeps the element's level order; an empty or null hierarchies array gives an empty list.
        LinkedList<ElementLevel> result = new LinkedList<ElementLevel>();
        for (ElementLevel level : e.getLevels()) {
            if (ArrayUtils.contains(hierarchies, level.getHierarchyExtId()))
                result.add(level);
        }
        return result;
    }



    /**
     * Just a frontend.
     * 
     * @see #generateContributorMd5(String, String, String)
     */
    public static String generateContributorMd5(IContributor cont) {
        return generateContributorMd5(cont.getText(), cont.getFirstName(), cont.getLastName());
    }



    /**
     * Just a frontend.
     * 
     * @see #generateContributorMd5(String, String, String)
     */
    public static String generateContributorMd5(Contributor cont) {
        return generateContributorMd5(cont.getText(), cont.getFirstName(), cont.getLastName());
    }



    /**
     * Generates a MD5 checksum out of author's attributes.
     *  
     */
    public static String generateContributorMd5(String title, String firstname, String surname) {

        // Null parts become "__null__" so a missing value differs from an empty one; for example
        // (null, "A", "B") gives "__null__@A@B".
        String genId = StringUtils.defaultString(title, "__null__") + '@'
                + StringUtils.defaultString(firstname, "__null__") + '@'
                + StringUtils.defaultString(surname, "__null__");

        // Whole tags go first, then stray angle brackets: "<i>X</i>" becomes "X", and "a<b"
        // becomes "ab".
        genId = TAG.matcher(genId).replaceAll("");
        genId = TAG_CHAR.matcher(genId).replaceAll("");

        // Decode named entities; unknown ones are replaced with '?'
        Matcher entityMatcher = ENTITY.matcher(genId);
        // Entities are decoded after tag removal, so characters produced by decoding are not
        // stripped again.
        StringBuffer buf = new StringBuffer();
        while (entityMatcher.find()) {
            Character c = Entities.getEntity(entityMatcher.group(1));
            if (c == null)
                entityMatcher.appendReplacement(buf, "?");
            else
                entityMatcher.appendReplacement(buf, String.valueOf(c));
        }
        genId = entityMatcher.appendTail(buf).toString();

        // Whitespace collapses last so gaps left by removals merge: "A <b> B" becomes "A  B", then
        // "A B".
        genId = WHITESPACE.matcher(genId).replaceAll(" ");

        String md5 = "";
        // If hashing fails, the warning is logged and the empty initial value is returned.
        try {
            md5 = Md5.computeMD5(genId);
        } catch (Exception e) {
            log.warn("Couldn't generate md5 sum for contributor (id=" + title + ", generatedid="
                    + genId + ").", e);
        }
        if (genId.length() > GENERATED_ID_LENGTH)
            genId = genId.substring(0, GENERATED_ID_LENGTH);

        return md5;
    }

}
