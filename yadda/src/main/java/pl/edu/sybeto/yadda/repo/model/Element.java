/*
 * An exportable repository element kept as mutable state: four scalar strings and thirteen lists,
 * with names, descriptions and attributes inherited through DescriptableObject. Each list is
 * created empty with the object and has no setter. It grows only through its add method or through
 * the live list its getter returns, and neither route copies or checks the value added. Items keep
 * the order they were added in, and duplicates and nulls are kept as well.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the repository, such as a journal, an issue or an article.
 */
public class Element extends DescriptableObject implements IExportableEntity {

    private String extId;
    private String version;
    /**
     * All languages share this one string instead of a list, so splitting or parsing it is left to
     * the reader.
     */
    private String langs;
    private String format;
    /**
     * Licenses are kept as plain strings, and nothing here turns them into objects or removes them
     * once added.
     */
    private List<String> unresolvedLicenses = new ArrayList<String>();
    /**
     * Categories are kept as plain strings, not Category objects. Adding the same string twice
     * stores it twice.
     */
    private List<String> unresolvedCategories = new ArrayList<String>();
    /**
     * List order is not tied to each Content's own index: a content with index 2 that is added
     * first stays first.
     */
    private List<Content> contents = new ArrayList<Content>();
    /**
     * Insertion order is the only order kept here, since each contributor's index is a string that
     * is never compared.
     */
    private List<Contributor> contributors = new ArrayList<Contributor>();
    private List<ElementDate> dates = new ArrayList<ElementDate>();
    private List<Fulltext> fulltexts = new ArrayList<Fulltext>();
    private List<ElementLevel> levels = new ArrayList<ElementLevel>();
    private List<HierarchyDump> hierarchyDumps = new ArrayList<HierarchyDump>();
    private List<Identifier> identifiers = new ArrayList<Identifier>();
    private List<Keyword> keywords = new ArrayList<Keyword>();
    private List<Note> notes = new ArrayList<Note>();
    private List<Reference> references = new ArrayList<Reference>();
    private List<Relation> relations = new ArrayList<Relation>();

    /**
     * A plain field, null until set, and never checked against other elements.
     */
    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLangs() {
        return langs;
    }

    public void setLangs(String langs) {
        this.langs = langs;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public List<String> getUnresolvedLicenses() {
        return unresolvedLicenses;
    }

    public void addUnresolvedLicense(String unresolvedLicense) {
        unresolvedLicenses.add(unresolvedLicense);
    }

    public List<String> getUnresolvedCategories() {
        return unresolvedCategories;
    }

    public void addUnresolvedCategory(String unresolvedCategory) {
        unresolvedCategories.add(unresolvedCategory);
    }

    public List<Content> getContents() {
        return contents;
    }

    public void addContent(Content content) {
        contents.add(content);
    }

    public List<Contributor> getContributors() {
        return contributors;
    }

    public void addContributor(Contributor contributor) {
        contributors.add(contributor);
    }

    public List<ElementDate> getDates() {
        return dates;
    }

    public void addDate(ElementDate date) {
        dates.add(date);
    }

    public List<Fulltext> getFulltexts() {
        return fulltexts;
    }

    public void addFulltext(Fulltext fulltext) {
        fulltexts.add(fulltext);
    }

    public List<ElementLevel> getLevels() {
        return levels;
    }

    public void addLevel(ElementLevel level) {
        levels.add(level);
    }

    public List<HierarchyDump> getHierarchyDumps() {
        return hierarchyDumps;
    }

    public void addHierarchyDump(HierarchyDump hierarchyDump) {
        hierarchyDumps.add(hierarchyDump);
    }

    public List<Identifier> getIdentifiers() {
        return identifiers;
    }

    public void addIdentifier(Identifier identifier) {
        identifiers.add(identifier);
    }

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public void addKeyword(Keyword keyword) {
        keywords.add(keyword);
    }

    public List<Note> getNotes() {
        return notes;
    }

    public void addNote(Note note) {
        notes.add(note);
    }

    public List<Reference> getReferences() {
        return references;
    }

    public void addReference(Reference reference) {
        references.add(reference);
    }

    public List<Relation> getRelations() {
        return relations;
    }

    public void addRelation(Relation relation) {
        relations.add(relation);
    }
}
