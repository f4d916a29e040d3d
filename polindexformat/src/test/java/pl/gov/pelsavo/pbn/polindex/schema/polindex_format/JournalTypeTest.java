/*
 * Checks that a journal document keeps its child elements in document order through an unmarshal,
 * marshal and unmarshal round trip. read turns a string into a JournalType with a context built
 * from ObjectFactory, and assertContent compares its content list with the expected name and value
 * pairs. The test checks the parsed value, marshals it back to a string, then checks the reparsed
 * value again.
 */
package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class JournalTypeTest {

    private static final String NS = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format";

    /**
     * The two publisher-name children have an eissn between them, so any reading that grouped
     * children by name would break the expected order.
     */
    private static final String XML = "<journal xmlns=\"" + NS + "\">"
            + "<journal-title>Acta</journal-title><issn>1234-5678</issn>"
            + "<publisher-name>First</publisher-name><eissn>8765-4321</eissn>"
            + "<publisher-name>Second</publisher-name></journal>";

    private static JournalType read(JAXBContext context, String xml) throws Exception {
        // The declared-type unmarshal returns a JAXBElement, and getValue takes the JournalType
        // out of it.
        return context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), JournalType.class).getValue();
    }

    private static void assertContent(JournalType journal) {
        List<JAXBElement<String>> content = journal.getContent();
        String[][] expected = { { "journal-title", "Acta" }, { "issn", "1234-5678" }, { "publisher-name", "First" },
                { "eissn", "8765-4321" }, { "publisher-name", "Second" } };
        // Comparing sizes first makes a short list fail here instead of with an
        // IndexOutOfBoundsException in the loop.
        assertEquals(expected.length, content.size());
        for (int i = 0; i < expected.length; i++) {
            // QName equality compares both namespace and local name, so every child must stay in
            // the polindex namespace.
            assertEquals(new QName(NS, expected[i][0]), content.get(i).getName());
            assertEquals(expected[i][1], content.get(i).getValue());
        }
    }

    @Test
    public void journalRoundTripKeepsChildrenInDocumentOrder() throws Exception {
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
        JournalType journal = read(context, XML);
        assertContent(journal);

        StringWriter out = new StringWriter();
        // Wrapping the value in a JAXBElement gives the marshaller the root name, journal, in the
        // polindex namespace.
        context.createMarshaller().marshal(new JAXBElement<>(new QName(NS, "journal"), JournalType.class, journal), out);
        assertContent(read(context, out.toString()));
    }
}
