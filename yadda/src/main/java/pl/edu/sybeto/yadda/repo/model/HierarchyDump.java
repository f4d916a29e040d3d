/*
 * Groups the hints for one hierarchy class into a dump of an element's place in that hierarchy,
 * one hint per level.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A dump of an element's hierarchy, one hint a level.
 */
public class HierarchyDump extends AttributableObject {

    private String hierarchyDumpClass;
    /**
     * Starts as an empty list, so it is never null. addHierarchyHint appends in call order and
     * accepts duplicates, and the getter returns this same list.
     */
    private List<HierarchyHint> hierarchyHints = new ArrayList<HierarchyHint>();

    public String getHierarchyDumpClass() {
        return hierarchyDumpClass;
    }

    public void setHierarchyDumpClass(String hierarchyDumpClass) {
        this.hierarchyDumpClass = hierarchyDumpClass;
    }

    public List<HierarchyHint> getHierarchyHints() {
        return hierarchyHints;
    }

    public void addHierarchyHint(HierarchyHint hierarchyHint) {
        hierarchyHints.add(hierarchyHint);
    }
}
