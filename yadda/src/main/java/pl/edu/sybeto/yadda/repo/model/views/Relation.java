/*
 * Builds an in-memory tree of related elements, each node holding its own element id, level id,
 * default name and parent ids. addChild registers a child in two indexes, one by element id and
 * one by level id, so callers can fetch a single child or all children of one level. Equality
 * covers only the node's own identifiers and name, not its children.
 */
package pl.edu.sybeto.yadda.repo.model.views;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Relation implements Serializable {

    private static final long serialVersionUID = 1247527083603190179L;

    private String levelExtId = null;
    private String elementExtId = null;
    private String defaultName = null;

    private String parentExtId = null;
    private String parentLevelExtId = null;

    /**
     * Maps each level id to that level's children in insertion order, and a level with no children
     * has no entry.
     */
    private Map<String, Set<Relation>> childrenByLevel = new HashMap<String, Set<Relation>>();

    /**
     * Keyed by the child's element id, and HashMap also accepts null as a key.
     */
    private Map<String, Relation> childrenByExtId = new HashMap<String, Relation>();

    public void addChild(Relation child) {
        // A later child with the same element id replaces the earlier one here, but the earlier
        // one stays in its level set unless the two are equal.
        childrenByExtId.put(child.getElementExtId(), child);

        // Adding children A and B at level L gives one entry L holding {A, B} in that order, and a
        // later child at level M starts a new set.
        if (childrenByLevel.keySet().contains(child.getLevelExtId())) {
            childrenByLevel.get(child.getLevelExtId()).add(child);
        } else {
            Set<Relation> rels = new LinkedHashSet<Relation>();
            rels.add(child);
            childrenByLevel.put(child.getLevelExtId(), rels);
        }

    }

    public Relation getChild(String extId) {
        return childrenByExtId.get(extId);
    }

    public Set<Relation> getChildren(String level) {
        // A level that no child was added at gives null, not an empty set.
        return childrenByLevel.get(level);
    }

    public void setChildrenByLevel(Map<String, Set<Relation>> childrenByLevel) {
        // Replaces only the level index and leaves childrenByExtId as it was.
        this.childrenByLevel = childrenByLevel;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getElementExtId() {
        return elementExtId;
    }

    public void setElementExtId(String elementExtId) {
        this.elementExtId = elementExtId;
    }

    public String getLevelExtId() {
        return levelExtId;
    }

    public void setLevelExtId(String levelExtId) {
        this.levelExtId = levelExtId;
    }

    public String getParentLevelExtId() {
        return parentLevelExtId;
    }

    public void setParentLevelExtId(String parentLevelExtId) {
        this.parentLevelExtId = parentLevelExtId;
    }
    
    public String getParentExtId() {
        return parentExtId;
    }

    public void setParentExtId(String parentExtId) {
        this.parentExtId = parentExtId;
    }
    
    @Override
    public int hashCode() {
        // Uses the same four fields as equals and leaves out parentLevelExtId and the children.
        // Changing any of these fields after the node is in a parent's level set stops that set
        // from finding it.
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((defaultName == null) ? 0 : defaultName.hashCode());
        result = PRIME * result + ((elementExtId == null) ? 0 : elementExtId.hashCode());
        result = PRIME * result + ((levelExtId == null) ? 0 : levelExtId.hashCode());
        result = PRIME * result + ((parentExtId == null) ? 0 : parentExtId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Relation other = (Relation) obj;
        if (defaultName == null) {
            if (other.defaultName != null)
                return false;
        } else if (!defaultName.equals(other.defaultName))
            return false;
        if (elementExtId == null) {
            if (other.elementExtId != null)
                return false;
        } else if (!elementExtId.equals(other.elementExtId))
            return false;
        if (levelExtId == null) {
            if (other.levelExtId != null)
                return false;
        } else if (!levelExtId.equals(other.levelExtId))
            return false;
        if (parentExtId == null) {
            if (other.parentExtId != null)
                return false;
        } else if (!parentExtId.equals(other.parentExtId))
            return false;
        return true;
    }

    public Map<String, Relation> getChildrenByExtId() {
        return childrenByExtId;
    }

    public Map<String, Set<Relation>> getChildrenByLevel() {
        return childrenByLevel;
    }

}
