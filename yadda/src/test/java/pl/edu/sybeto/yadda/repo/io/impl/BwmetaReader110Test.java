/*
 * Checks that the reader turns BWMETA XML into model entities. A full sample resource read from a
 * stream, and again as a string in the 1.0.5 namespace, must give the same ten entities, checked
 * field by field. Small element snippets built by element and readElement pin down the
 * default-name fallback, generated indexes and hierarchy dumps rebuilt from attributes. Other
 * tests fix which entry points validate against the schema and what error text each malformed
 * document must produce through YaddaException.
 */
package pl.edu.sybeto.yadda.repo.io.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Address;
import pl.edu.sybeto.yadda.repo.model.Category;
import pl.edu.sybeto.yadda.repo.model.CategoryClass;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.HierarchyClass;
import pl.edu.sybeto.yadda.repo.model.HierarchyDump;
import pl.edu.sybeto.yadda.repo.model.HierarchyHint;
import pl.edu.sybeto.yadda.repo.model.IExportableEntity;
import pl.edu.sybeto.yadda.repo.model.IdentifierClass;
import pl.edu.sybeto.yadda.repo.model.Institution;
import pl.edu.sybeto.yadda.repo.model.Level;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.repo.model.Person;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.repo.model.Relation;

public class BwmetaReader110Test {

    /**
     * Namespace URI the reader must accept exactly like a document with no namespace.
     */
    private static final String NS105 = "http://yadda.sybeto.edu.pl/bwmeta-1.0.5.xsd";

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own reader and
     * none of its state.
     */
    private final BwmetaReader110 reader = new BwmetaReader110();

    /**
     * Loads the bwmeta.xml resource beside this class as one string. The \A delimiter matches only
     * at the start of input, so next() returns the whole stream.
     */
    private static String document() {
        InputStream in = BwmetaReader110Test.class.getResourceAsStream("bwmeta.xml");
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /**
     * Wraps a body in a bwmeta root and an element with id e1, so snippets only need the element's
     * children.
     */
    private static String element(String body) {
        return "<bwmeta><element id='e1'>" + body + "</element></bwmeta>";
    }

    /**
     * Goes through parseEntities on a string, which does not validate in these tests, and takes
     * the first entity, so snippets need not satisfy the schema.
     */
    private Element readElement(String body) throws YaddaException {
        return (Element) reader.parseEntities(element(body), null).get(0);
    }

    /**
     * Shared by the stream and namespaced-string tests, so both paths must build an identical
     * element down to nested locations, contributors and dumps.
     */
    private void assertElement(Element e) {
        assertEquals("bwmeta1.element.a1", e.getExtId());
        assertEquals("2", e.getVersion());
        assertEquals("pl en", e.getLangs());
        assertEquals("text/plain", e.getFormat());
        assertEquals(2, e.getDescriptable().getNames().size());
        assertEquals("Artykuł", e.getDescriptable().getNames().get(0).getText());
        // The default name need not be the first in the list: the first is the Polish name, while
        // the default is the English one.
        assertEquals("Article", e.getDescriptable().getDefaultName().getText());
        assertEquals("About things", e.getDescriptable().getDefaultDescription().getText());
        assertEquals(2, e.getAttributeSet().size());
        assertEquals(List.of("lic1", "lic2"), e.getUnresolvedLicenses());
        assertEquals(List.of("cat1", "cat2"), e.getUnresolvedCategories());

        // An explicit content index of 3 is kept as it is, unlike the 1000-based indexes generated
        // when none is given.
        assertEquals(3, e.getContents().get(0).getIndex());
        Location location = e.getContents().get(0).getLocations().get(0);
        assertEquals("main", location.getName());
        assertEquals(List.of("lic1"), location.getUnresolvedLicenses());
        assertEquals("url", location.getLocalisationType());
        // Remote is true here, in contrast with the unmarked localisation in
        // generatesIndexesInDocumentOrder, which reads as false.
        assertTrue(location.isLocalisationRemote());
        assertEquals("http://example.org/a.pdf", location.getLocalisationAddress());
        assertEquals("application/pdf", location.getFormatType());
        assertEquals("1024", location.getFormatSize());
        assertEquals("PDF", location.getFormatText());
        assertEquals("md5", location.getSignatures().get(0).getType());
        assertEquals("abc", location.getSignatures().get(0).getSignature());

        Contributor author = e.getContributors().get(0);
        assertEquals("author", author.getRole());
        assertEquals("Jan Kowalski", author.getTitle());
        assertEquals("1", author.getIndex());
        assertEquals("bwmeta1.person.p1", author.getPersonalityExtId());
        assertEquals("work", author.getAffiliations().get(0).getType());
        assertEquals("bwmeta1.institution.i1", author.getAffiliations().get(0).getPersonalityExtId());
        Contributor publisher = e.getContributors().get(1);
        // The publisher contributor's title is expected as the literal "<unknown>", and it points
        // to the same institution as the author's affiliation.
        assertEquals("<unknown>", publisher.getTitle());
        assertEquals("bwmeta1.institution.i1", publisher.getPersonalityExtId());

        assertEquals("published", e.getDates().get(0).getType());
        // Formats in the default time zone and compares only the day, so the time part of the
        // parsed Date is not asserted.
        assertEquals("2004-05-06", new SimpleDateFormat("yyyy-MM-dd").format(e.getDates().get(0).getDate()));
        assertEquals("en", e.getFulltexts().get(0).getLang());
        assertEquals("http://example.org/a.txt", e.getFulltexts().get(0).getLocation().getLocalisationAddress());

        ElementLevel level = e.getLevels().get(0);
        assertEquals("bwmeta1.level.hierarchy_Journal_Article", level.getLevelExtId());
        assertEquals("Art", level.getTitle());
        assertEquals("bwmeta1.element.i1", level.getParentElementExtId());
        assertEquals("5", level.getPosition());

        // Dumps keep document order: the Other hierarchy comes before the Journal one.
        assertEquals("bwmeta1.hierarchy-class.hierarchy_Other", e.getHierarchyDumps().get(0).getHierarchyDumpClass());
        HierarchyHint hint = e.getHierarchyDumps().get(0).getHierarchyHints().get(0);
        // Joining four hint fields into one string lets a single assertion show all of them on
        // failure.
        assertEquals("1 L1 E1 T1", hint.getIndex() + " " + hint.getLevel() + " " + hint.getElementExtId() + " " + hint.getTitle());
        assertEquals("bwmeta1.hierarchy-class.hierarchy_Journal", e.getHierarchyDumps().get(1).getHierarchyDumpClass());

        assertEquals("doi", e.getIdentifiers().get(0).getIdClassExtId());
        assertEquals("10.1/abc", e.getIdentifiers().get(0).getIdentifier());
        assertEquals("alpha", e.getKeywords().get(0).getText());
        assertEquals("en", e.getKeywords().get(0).getLang());
        // The second keyword's explicit index "7" is kept instead of a generated one.
        assertEquals("7", e.getKeywords().get(1).getIndex());
        assertEquals("A note", e.getNotes().get(0).getText());

        // The first reference carries a cite with its own identifier; the second points only to an
        // element ext id.
        Reference cite = e.getReferences().get(0);
        assertEquals("Cited work", cite.getCite().getText());
        assertEquals("http://example.org/c", cite.getCite().getUrl());
        assertEquals("1", cite.getCite().getIndex());
        assertEquals("10.2/c", cite.getCite().getIdentifier().getIdentifier());
        assertEquals("bwmeta1.element.r1", e.getReferences().get(1).getReferencedElementExtId());

        Relation partOf = e.getRelations().get(0);
        assertEquals("isPartOf", partOf.getType());
        assertEquals("bwmeta1.element.j1", partOf.getRelatedExtId());
        assertEquals("isbn", e.getRelations().get(1).getIdentifier().getIdClassExtId());
    }

    @Test
    public void readsEveryEntityOfADocument() throws Exception {
        List<IExportableEntity> entities = reader.readEntities(
                new ByteArrayInputStream(document().getBytes(StandardCharsets.UTF_8)), null);

        // Entities come back in document order; positions 0 and 1 and 3 to 9 are checked by type
        // below, and position 2 is only counted.
        assertEquals(10, entities.size());
        assertElement((Element) entities.get(0));

        Person person = (Person) entities.get(1);
        assertEquals("bwmeta1.person.p1", person.getExtId());
        assertEquals("Kowalski", person.getSurname());
        assertEquals("Jan", person.getFirstName());
        Address address = person.getAddresses().get(0);
        assertTrue(address.isDefaultAddress());
        // The six address fields are joined with | so one assertion covers them all. In this
        // sample the post field holds the same value as the city.
        assertEquals("Main 1|Warszawa|Warszawa|00-001|PL|Main 1", address.getStreet() + "|" + address.getCity() + "|"
                + address.getPost() + "|" + address.getPostcode() + "|" + address.getCountry() + "|" + address.getText());
        assertEquals("email", person.getContacts().get(0).getType());
        assertEquals("jan@example.org", person.getContacts().get(0).getText());

        Institution institution = (Institution) entities.get(3);
        assertEquals("bwmeta1.institution.i0", institution.getParentExtId());
        assertEquals("publisher", institution.getRole());

        Level level = (Level) entities.get(4);
        assertEquals("article", level.getCode());
        assertEquals("bwmeta1.hierarchy-class.hierarchy_Journal", level.getHierarchyClassExtId());

        HierarchyClass hierarchyClass = (HierarchyClass) entities.get(5);
        assertEquals("o1", hierarchyClass.getOwnerExtId());
        assertEquals("Journal", hierarchyClass.getName());

        IdentifierClass idClass = (IdentifierClass) entities.get(6);
        assertEquals("doi", idClass.getExtId());
        assertEquals("doi:{0}", idClass.getFormatting());
        assertEquals("DOI", idClass.getName());

        Category category = (Category) entities.get(7);
        assertEquals("cat1", category.getExtId());
        assertEquals("cc1", category.getCategoryClassExtId());
        assertEquals("A1", category.getCode());
        assertEquals("cat0", category.getParentExtId());
        // A category with no version attribute gives null, not a default value.
        assertNull(category.getVersion());

        assertEquals("cc1", ((CategoryClass) entities.get(8)).getExtId());
        assertEquals("lic1", ((LicenseDef) entities.get(9)).getExtId());
        assertEquals("1", ((LicenseDef) entities.get(9)).getVersion());
    }

    @Test
    public void readsTheSameDocumentInThe105Namespace() throws Exception {
        // String.replace swaps every literal <bwmeta> tag, putting the sample into the 1.0.5
        // namespace without a second resource file.
        String xml = document().replace("<bwmeta>", "<bwmeta xmlns='" + NS105 + "'>");

        List<IExportableEntity> entities = reader.parseEntities(xml, null);

        assertEquals(10, entities.size());
        assertElement((Element) entities.get(0));
    }

    @Test
    public void readsASingleEntity() throws Exception {
        // A lone person in the 1.0.5 namespace is read directly by parseEntity, with no bwmeta
        // root.
        String person = "<person xmlns='" + NS105 + "' id='p1' surname='Nowak'/>";
        assertEquals("Nowak", ((Person) reader.parseEntity(person, null)).getSurname());
        // readEntity on a stream accepts a bare level with no namespace, so single-entity reads do
        // not need the root either.
        Level level = (Level) reader.readEntity(new ByteArrayInputStream("<level id='l1'/>".getBytes(StandardCharsets.UTF_8)), null);
        assertEquals("l1", level.getExtId());
    }

    @Test
    public void validatesOnlyTheReadsThatAskForIt() throws Exception {
        // A foreign namespace that the schema does not declare, used to tell validating reads from
        // non-validating ones.
        String otherNamespace = "<person xmlns='urn:other' id='p2' surname='Nowak'/>";
        assertEquals("p2", ((Person) reader.parseEntity(otherNamespace, null)).getExtId());
        try {
            // The stream read validates and fails with the schema parser's own message inside the
            // YaddaException.
            reader.readEntity(new ByteArrayInputStream(otherNamespace.getBytes(StandardCharsets.UTF_8)), null);
            fail("expected a validation error");
        } catch (YaddaException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Cannot find the declaration of element 'person'"));
        }
        // Parsing again after the failed validated read still works, so a validation failure
        // leaves the reader usable.
        assertEquals("p2", ((Person) reader.parseEntity(otherNamespace, null)).getExtId());
    }

    @Test
    public void defaultNameFallsBackToTheFirstOne() throws Exception {
        // With no default attribute, the first name becomes the default and the very same object
        // is returned. Without any description, the default description is null.
        Element e = readElement("<name>First</name><name>Second</name>");
        assertSame(e.getDescriptable().getNames().get(0), e.getDescriptable().getDefaultName());
        assertNull(e.getDescriptable().getDefaultDescription());

        // Two names both marked default are rejected rather than resolved by picking one.
        assertError("Too many default names", element("<name default='yes'>A</name><name default='yes'>B</name>"));
    }

    @Test
    public void generatesIndexesInDocumentOrder() throws Exception {
        String location = "<location><localisation type='url'>u</localisation></location>";
        Element e = readElement("<name>N</name><contents>" + location + "</contents><contents>" + location
                + "</contents><contributor title='A'/><contributor title='B'/><keywords><k>x</k><k>y</k></keywords>");

        // Missing content indexes are generated as ints counting up from 1000 in document order.
        assertEquals(1000, e.getContents().get(0).getIndex());
        assertEquals(1001, e.getContents().get(1).getIndex());
        // Contributor and keyword indexes are strings from the same 1000-based count, zero-padded
        // to six digits, so "001000" and not "1000".
        assertEquals("001000", e.getContributors().get(0).getIndex());
        assertEquals("001001", e.getContributors().get(1).getIndex());
        assertEquals("001000", e.getKeywords().get(0).getIndex());
        assertEquals("001001", e.getKeywords().get(1).getIndex());
        // With no remote marker, the primitive flag keeps its false default.
        assertFalse(e.getContents().get(0).getLocations().get(0).isLocalisationRemote());
    }

    @Test
    public void rebuildsHierarchyDumpsFromAttributes() throws Exception {
        // Three attribute groups: j1 and v1 each carry a level, the v1 group uses the key
        // "hierachy.dump", and x1 has only an id.
        Element e = readElement("<name>N</name>"
                + "<attribute key='hierarchy.dump'><attribute key='hierarchy.dump.id' value='j1'/>"
                + "<attribute key='hierarchy.dump.level' value='bwmeta1.level.hierarchy_Journal_Journal'/>"
                + "<attribute key='hierarchy.dump.name' value='Journal'/></attribute>"
                + "<attribute key='hierachy.dump'><attribute key='hierarchy.dump.id' value='v1'/>"
                + "<attribute key='hierarchy.dump.level' value='bwmeta1.level.hierarchy_Journal_Volume'/></attribute>"
                + "<attribute key='hierarchy.dump'><attribute key='hierarchy.dump.id' value='x1'/></attribute>");

        // Both j1 and v1 levels belong to the Journal class, derived from the level id, so they
        // merge into one dump.
        assertEquals(1, e.getHierarchyDumps().size());
        HierarchyDump dump = e.getHierarchyDumps().get(0);
        assertEquals("bwmeta1.hierarchy-class.hierarchy_Journal", dump.getHierarchyDumpClass());
        // Two hints mean the "hierachy.dump" group is read too and the x1 group, which has no
        // level, adds no hint.
        assertEquals(2, dump.getHierarchyHints().size());
        // The loop does not assume any order of hints within the dump.
        for (HierarchyHint hint : dump.getHierarchyHints()) {
            if ("j1".equals(hint.getElementExtId())) {
                assertEquals("Journal", hint.getTitle());
                assertEquals("bwmeta1.level.hierarchy_Journal_Journal", hint.getLevel());
            } else {
                assertEquals("v1", hint.getElementExtId());
                assertNull(hint.getTitle());
            }
        }
    }

    /**
     * Reads through the Reader overload of readEntities and requires a YaddaException whose text
     * contains the message.
     */
    private void assertError(String message, String xml) {
        try {
            reader.readEntities(new StringReader(xml), null);
            fail("expected " + message);
        } catch (YaddaException e) {
            // The expected text may sit in the exception's own message or in its cause, so both
            // are searched.
            String all = e.getMessage() + " " + e.getCause();
            assertTrue(all, all.contains(message));
        }
    }

    @Test
    public void endsInYaddaExceptionOnBadDocuments() {
        // An unknown root fails schema validation before any BWMETA-specific check runs.
        assertError("Cannot find the declaration of element 'foo'", "<foo/>");
        // A lone person is valid XML but readEntities requires the bwmeta root, unlike readEntity.
        assertError("Required BWMETA element not found", "<person id='p1' surname='S'/>");
        // An unknown child of the root gets the reader's own upper-cased message, not a schema
        // error.
        assertError("Unexpected element: FOO", "<bwmeta><foo/></bwmeta>");
        // Missing attributes are reported with upper-cased attribute and element names; an element
        // without an id fails here.
        assertError("Missing required attribute ID of ELEMENT", "<bwmeta><element><name>N</name></element></bwmeta>");
        // An element with no name at all breaks the rule that at least one NAME is present.
        assertError("Too few NAME elements in ELEMENT", element(""));
        assertError("Missing required attribute TYPE of CONTACT", "<bwmeta><person id='p1' surname='S'><contact/></person></bwmeta>");
        // Malformed XML with an unclosed element fails as a parse error, not as a validation
        // error.
        assertError("Couldn't parse document", "<bwmeta><element></bwmeta>");
    }
}
