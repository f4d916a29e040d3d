/*
 * Tests an object rebuilder that writes ExternalReference fields as ext ids only and can restore
 * them as new references from a pluggable factory. One test round trips a Holder through XML and
 * rebuild with the default factory and expects the referenced objects to be dropped. The other
 * plugs in a resolver factory that fills them back in from a map keyed by ext id.
 */
package pl.edu.sybeto.yadda.desklight.model.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import pl.edu.sybeto.yadda.desklight.model.ExternalReference;

public class XStreamExtRefObjectRebuilderTest {

    /**
     * Small object graph with one plain string and two references, so each test sees both kinds of
     * field being copied.
     */
    static class Holder {
        String title;
        ExternalReference journal;
        ExternalReference publisher;
    }

    /**
     * Builds a fresh holder on each call, so no test changes state seen by another.
     */
    private static Holder holder() {
        Holder holder = new Holder();
        holder.title = "Title";
        holder.journal = new ExternalReference("j1", "Journal object");
        holder.publisher = new ExternalReference("p1", "Publisher object");
        return holder;
    }

    /**
     * Checks that the title and both ext ids survive and that the journal is a new instance, which
     * shows the result is a rebuilt copy and not the original.
     */
    private static void assertCopy(Holder original, Holder copy) {
        assertEquals("Title", copy.title);
        assertEquals("j1", copy.journal.getExtId());
        assertEquals("p1", copy.publisher.getExtId());
        assertNotSame(original.journal, copy.journal);
    }

    @Test
    public void keepsReferencesByIdAndRebuildsThemFromTheFactory() {
        XStreamExtRefObjectRebuilder rebuilder = new XStreamExtRefObjectRebuilder();
        Holder original = holder();

        String xml = rebuilder.serializeObject(original);
        // The reference is written as an id child only, with two-space nested indentation, so the
        // expected text depends on that exact layout.
        assertTrue(xml, xml.contains("<journal>\n    <id>j1</id>\n  </journal>"));
        // No "object" anywhere shows the referenced payloads ("Journal object", "Publisher
        // object") are not serialized.
        assertFalse(xml, xml.contains("object"));
        // The id argument does not change the XML for this object; the output equals
        // serializeObject.
        assertEquals(xml, rebuilder.toString("h1", original));

        Holder read = (Holder) rebuilder.toObject("h1", xml);
        assertCopy(original, read);
        // Reading back goes through the default factory, which supplies no object, so only the ext
        // id comes back.
        assertNull(read.journal.getObject());

        // rebuildObject does the full write and read in one call, with the same result as above.
        Holder rebuilt = (Holder) rebuilder.rebuildObject(original);
        assertCopy(original, rebuilt);
        assertNull(rebuilt.publisher.getObject());
    }

    @Test
    public void resolverFactoryGivesTheResolvedObjects() {
        Map<String, Object> objects = new HashMap<String, Object>();
        objects.put("j1", "Resolved journal");
        objects.put("p1", "Resolved publisher");
        // The resolver is the map's get method, so a known ext id yields its value and an unknown
        // one yields null.
        ResolverExternalReferenceFactory factory = new ResolverExternalReferenceFactory(objects::get);
        XStreamExtRefObjectRebuilder rebuilder = new XStreamExtRefObjectRebuilder();
        rebuilder.setReferenceFactory(factory);

        Holder rebuilt = (Holder) rebuilder.rebuildObject(holder());

        // Both references are restored from the map by ext id, not copied from the original
        // holder, whose objects differ.
        assertEquals("Resolved journal", rebuilt.journal.getObject());
        assertEquals("Resolved publisher", rebuilt.publisher.getObject());
        Object given = new Object();
        // When an object is passed in, the factory keeps it as given instead of consulting the
        // resolver.
        assertSame(given, factory.createExternalReference("j1", given).getObject());
        // "x1" is not in the map, so the resolver returns null and the reference has no object.
        assertNull(factory.createExternalReference("x1").getObject());
    }
}
