/*
 * Checks that a Relation indexes its children by element ext id and by level ext id, covering a
 * null level, an unknown level and a repeated ext id.
 */
package pl.edu.sybeto.yadda.repo.model.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RelationTest {

    private static Relation relation(String extId, String level) {
        Relation relation = new Relation();
        relation.setElementExtId(extId);
        relation.setLevelExtId(level);
        return relation;
    }

    @Test
    public void indexesChildrenByExtIdAndByLevel() {
        Relation parent = new Relation();
        Relation first = relation("e1", "issue");
        Relation second = relation("e2", "issue");
        Relation noLevel = relation("e3", null);
        parent.addChild(first);
        parent.addChild(second);
        parent.addChild(noLevel);
        // A second child with ext id e1 at the same level must not add a third entry to the issue
        // group, as the size of 2 and the order below show.
        parent.addChild(relation("e1", "issue"));

        List<Relation> issues = new ArrayList<Relation>(parent.getChildren("issue"));
        assertEquals(2, issues.size());
        assertSame(first, issues.get(0));
        assertSame(second, issues.get(1));
        assertSame(noLevel, parent.getChildren(null).iterator().next());
        // An unknown level yields null rather than an empty collection.
        assertNull(parent.getChildren("article"));

        // Re-adding e1 at another level makes getChild return the newest child, yet the issue
        // group still starts with the first one.
        Relation moved = relation("e1", "volume");
        parent.addChild(moved);
        assertSame(moved, parent.getChild("e1"));
        assertSame(first, parent.getChildren("issue").iterator().next());
    }
}
