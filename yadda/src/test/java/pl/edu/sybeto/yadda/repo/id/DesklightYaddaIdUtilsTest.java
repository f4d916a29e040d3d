/*
 * Tests the contributor hash and level lookup helpers. The hash tests feed raw name parts with
 * HTML entities, tags, extra whitespace and nulls, and expect the digest of the normalised,
 * @-joined text. The level tests check that lookups by hierarchy ext id keep the element's own
 * level order and return null or an empty list when nothing matches.
 */
package pl.edu.sybeto.yadda.repo.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.client.model.IContributor;
import pl.edu.sybeto.yadda.desklight.model.Contributor;
import pl.edu.sybeto.yadda.desklight.model.Element;
import pl.edu.sybeto.yadda.desklight.model.ElementLevel;

public class DesklightYaddaIdUtilsTest {

    /** MD5 of "Dr@Józef K@Nowak". */
    private static final String JOZEF_NOWAK = "7c4c35ff886f39360d87f640181070df";

    @Test
    public void contributorMd5DecodesEntitiesAndStripsTags() {
        // The entity is decoded and the italic tags removed, leaving the normalised text whose
        // digest the constant holds.
        assertEquals(JOZEF_NOWAK, DesklightYaddaIdUtils.generateContributorMd5("Dr", "J&oacute;zef <i>K</i>", "Nowak"));
        // A whitespace run of newline and tab collapses to one space, and an unclosed tag before
        // the surname is stripped, giving the same hash.
        assertEquals(JOZEF_NOWAK, DesklightYaddaIdUtils.generateContributorMd5("Dr", "J&oacute;zef \n\t K", "<b>Nowak"));
    }

    @Test
    public void nullPartsAndUnknownEntitiesHaveTheirMarks() {
        // MD5 of "__null__@A ? B@__null__"
        assertEquals("14973f68d476a42b716971ddf876cd04", DesklightYaddaIdUtils.generateContributorMd5(null, "A &nosuch; B", null));
    }

    @Test
    public void contributorFormsAgree() {
        Contributor contributor = new Contributor();
        contributor.setText("Dr");
        contributor.setFirstName("J&oacute;zef <i>K</i>");
        contributor.setLastName("Nowak");

        // The model overload maps text, first name and last name onto the three parts, so it must
        // match the string form.
        assertEquals(JOZEF_NOWAK, DesklightYaddaIdUtils.generateContributorMd5(contributor));
        // The cast picks the interface overload at compile time; both overloads must agree.
        assertEquals(JOZEF_NOWAK, DesklightYaddaIdUtils.generateContributorMd5((IContributor) contributor));
    }

    /**
     * Builds a level with only its hierarchy ext id set, the one field the lookups read.
     */
    private static ElementLevel level(String hierarchy) {
        ElementLevel level = new ElementLevel();
        level.setHierarchyExtId(hierarchy);
        return level;
    }

    @Test
    public void findsTheLevelsInTheGivenHierarchies() {
        Element element = new Element();
        ElementLevel journal = level("journal");
        ElementLevel book = level("book");
        ElementLevel series = level("series");
        element.getLevels().add(journal);
        element.getLevels().add(book);
        element.getLevels().add(series);

        // "other" matches nothing and is skipped. book comes first both in the element and in the
        // arguments, so this does not fix which order wins.
        assertSame(book, DesklightYaddaIdUtils.getLevel(element, "other", "book", "series"));
        // With no match at all, getLevel gives null, not an exception.
        assertNull(DesklightYaddaIdUtils.getLevel(element, "other"));
        List<ElementLevel> levels = DesklightYaddaIdUtils.getLevels(element, new String[] { "series", "journal" });
        // The result keeps the element's order, journal before series, although the names were
        // asked in the reverse order.
        assertEquals(List.of(journal, series), levels);
        // No hierarchy names gives an empty list rather than null.
        assertTrue(DesklightYaddaIdUtils.getLevels(element, new String[0]).isEmpty());
    }
}
