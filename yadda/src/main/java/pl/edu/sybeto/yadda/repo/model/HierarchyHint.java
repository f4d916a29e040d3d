/*
 * One step of a hierarchy dump: its index, the level, the element on that level and its title. All
 * are plain strings with no checks.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * One level of a hierarchy dump.
 */
public class HierarchyHint extends AttributableObject {

    private String index;
    private String level;
    /**
     * Element linked by ext id; it may name an element that is not present locally.
     */
    private String elementExtId;
    /**
     * May be null; a hint rebuilt from attributes without a name has no title.
     */
    private String title;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getElementExtId() {
        return elementExtId;
    }

    public void setElementExtId(String elementExtId) {
        this.elementExtId = elementExtId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
