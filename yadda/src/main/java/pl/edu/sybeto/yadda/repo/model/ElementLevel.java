/*
 * Records where an element sits in a hierarchy: the level it takes, the parent element and
 * position, an identifier, and an optional range. Every part is a plain string or Identifier
 * reference with no checks, so parsing and validating happen elsewhere.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * The place of an element in a hierarchy.
 */
public class ElementLevel {

    /**
     * Ext id of the level entity, in the test a value such as
     * bwmeta1.level.hierarchy_Journal_Article.
     */
    private String levelExtId;
    private String inherit;
    private String title;
    private Identifier identifier;
    /**
     * The parent is linked by ext id only, so callers must look up the element themselves.
     */
    private String parentElementExtId;
    /**
     * Kept as a string even when numeric ("5" in the test), so ordering by it compares text, not
     * numbers.
     */
    private String position;
    /**
     * The bounds are free-form strings; nothing requires both to be set or rangeFrom to come
     * before rangeTo.
     */
    private String rangeFrom;
    private String rangeTo;

    public String getLevelExtId() {
        return levelExtId;
    }

    public void setLevelExtId(String levelExtId) {
        this.levelExtId = levelExtId;
    }

    public String getInherit() {
        return inherit;
    }

    public void setInherit(String inherit) {
        this.inherit = inherit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Identifier identifier) {
        this.identifier = identifier;
    }

    public String getParentElementExtId() {
        return parentElementExtId;
    }

    public void setParentElementExtId(String parentElementExtId) {
        this.parentElementExtId = parentElementExtId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRangeFrom() {
        return rangeFrom;
    }

    public void setRangeFrom(String rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public String getRangeTo() {
        return rangeTo;
    }

    public void setRangeTo(String rangeTo) {
        this.rangeTo = rangeTo;
    }
}
