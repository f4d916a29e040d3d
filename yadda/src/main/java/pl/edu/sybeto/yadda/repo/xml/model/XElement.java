/*
 * Holds one element record built while XML is parsed, with its many child objects kept in lazily
 * created lists or per-language tables. The parser fills it through the add and set methods.
 * setLanguages should run first, because summaries, notes, fulltexts, keyword groups, names and
 * descriptions copy the current default language at the moment they are added. License and
 * category links first arrive as space-separated reference strings. resolveRefs looks these up in
 * an IXmlEntityRepository, keeping misses apart, and then passes resolution on to the child
 * objects. resolveLocations, parseDates and validate are later passes over the same state.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.repo.utils.XmlDateFormat;
import pl.edu.sybeto.yadda.repo.xml.digester.XmlException;

public class XElement extends XDescriptableWithId implements IXmlEntity, IXmlValidable, IReferencing {

    private static final Log log = LogFactory.getLog(XElement.class);

    private List<XLicense> licenses;

    /**
     * License reference strings that resolveRefs could not find in the repository, kept in the
     * order they appeared in licenseRefs.
     */
    private List<String> unresolvedLicenses;

    private List<XCategory> categories;

    private List<String> unresolvedCategories;

    private List<XContributor> contributors;

    private List<XContentPart> parts;

    private List<XFulltext> fulltexts;

    /**
     * At most one summary per language key; the key is the summary's language passed through
     * Utils.nvl.
     */
    private Hashtable<String, XSummary> summaries;
    
    private Hashtable<String, XNote> notes;

    private List<XElementDate> dates;

    private List<XHierarchy> hierarchies;

    private List<XIdentifier> ids;

    /**
     * One group per language key; a second group in the same language is merged into the first
     * rather than stored.
     */
    private Hashtable<String, XKeywordsGroup> keywords;

    private List<XReference> references;

    private List<XRelation> relations;
    
    private List<XHierarchyDump> hierarchyDumps;

    private XBwmeta bwmeta;

    private String languages;
    
    private String defLanguage;

    private String format;

    /**
     * Space-separated license references gathered by every addLicenseRefs call and split again by
     * resolveRefs.
     */
    private String licenseRefs;

    private String categoryRefs;

    /**
     * Counts XCite entries over every addReferences call on this element, so generated cite
     * indexes keep increasing across calls.
     */
    private int citeCount = 0;

    public String getLanguages() {
        return languages;
    }

    /**
     * The first space-separated token becomes the default language: " pl en " is trimmed to "pl
     * en", so defLanguage is "pl". A single token such as "pl" is used whole, and null gives ""
     * for both fields.
     */
    public void setLanguages(String langs) {
        languages = langs == null ? "" : langs.trim();
        int i = languages.indexOf(' ');
        if (i > 0) {
            defLanguage = languages.substring(0, i);
        } else {
            defLanguage = languages;
        }
    }

    public void addLicense(XLicense l) {
        if (licenses == null) {
            licenses = new ArrayList<XLicense>();
        }
        licenses.add(l);
    }

    /**
     * Like the other list getters here, this returns null until the first add, not an empty list.
     */
    public List<XLicense> getLicenses() {
        return licenses;
    }

    public void addSummary(XSummary s) {
        if (summaries == null) {
            summaries = new Hashtable<String, XSummary>();
        }
        // The language is fixed when the summary is added, so a later setLanguages call does not
        // change summaries that are already stored.
        s.setDefaultLanguage(defLanguage);
        // On a duplicate the first summary wins and the new one is only logged and dropped.
        if (summaries.containsKey(Utils.nvl(s.getLanguage()))) {
        	log.warn("Two summaries in the same language. Following summary will be ignored: [[" + s.getText() + "]]");
        } else {
        	summaries.put(Utils.nvl(s.getLanguage()), s);
        }
    }

    /**
     * Returns an empty iterator rather than null when nothing was added, unlike the list getters.
     */
    public Iterator<XSummary> getSummaries() {
    	if (summaries == null) {
    		List<XSummary> empty = Collections.emptyList();
    		return empty.iterator();
    	} else {
    		return summaries.values().iterator();
    	}
    }

    public void addNote(XNote n) {
    	n.setDefaultLanguage(defLanguage);
    	if (notes == null) {
    		notes = new Hashtable<String, XNote>();
    	}
    	// As with summaries, the first note in a language is kept and later ones are dropped with
    	// a warning.
    	if (notes.containsKey(Utils.nvl(n.getLanguage()))) {
    		log.warn("Two notes in the same language. Following note will be ignored: [[" + n.getText() + "]]");
    	} else {
    		notes.put(Utils.nvl(n.getLanguage()), n);
    	}
    }
    
    public Iterator<XNote> getNotes() {
    	if (notes == null) {
    		List<XNote> empty = Collections.emptyList();
    		return empty.iterator();
    	} else {
    		return notes.values().iterator();
    	}
    }

    public void addCategory(XCategory c) {
        if (categories == null) {
            categories = new ArrayList<XCategory>();
        }
        categories.add(c);
    }

    public List<XCategory> getCategories() {
        return categories;
    }

    public void addContentPart(XContentPart cp) {
        if (parts == null) {
            parts = new ArrayList<XContentPart>();
        }
        parts.add(cp);
    }

    public List<XContentPart> getContentParts() {
        return parts;
    }

    public void addContributor(XContributor c) {
        if (contributors == null) {
            contributors = new ArrayList<XContributor>();
        }
        contributors.add(c);
    }

    public List<XContributor> getContributors() {
        return contributors;
    }

    public void addFulltext(XFulltext f) {
        if (fulltexts == null) {
            fulltexts = new ArrayList<XFulltext>();
        }
        f.setDefaultLanguage(defLanguage);
        fulltexts.add(f);
    }

    public List<XFulltext> getFulltexts() {
        return fulltexts;
    }

    public void addDate(XElementDate d) {
        if (dates == null) {
            dates = new ArrayList<XElementDate>();
        }
        dates.add(d);
    }

    public List<XElementDate> getDates() {
        return dates;
    }

    public void addHierarchy(XHierarchy h) {
        if (hierarchies == null) {
            hierarchies = new ArrayList<XHierarchy>();
        }
        hierarchies.add(h);
        // Sets the back-link that XHierarchy.validate later reads through getElement when it
        // reports an error.
        h.setElement(this);
    }

    public List<XHierarchy> getHierarchies() {
        return hierarchies;
    }

    public void addId(XIdentifier id) {
        if (ids == null) {
            ids = new ArrayList<XIdentifier>();
        }
        ids.add(id);
    }

    public List<XIdentifier> getIds() {
        return ids;
    }

    public void addKeywordGroup(XKeywordsGroup keywordGroup) {
        if (keywords == null) {
            keywords = new Hashtable<String, XKeywordsGroup>();
        }
        // The default language must be set before getLanguage is read, because that language
        // chooses the table key.
        keywordGroup.setDefaultLanguage(defLanguage);
        String lang = Utils.nvl(keywordGroup.getLanguage());
        XKeywordsGroup kg = keywords.get(lang);
        if (kg == null) {
            keywords.put(lang, keywordGroup);
        } else {
            // A group in an existing language is folded into the stored group, so the table never
            // holds two groups per key.
            kg.addKeywords(keywordGroup);
        }
    }

    public Iterator<XKeywordsGroup> getKeywords() {
        if (keywords == null) {
            Set<XKeywordsGroup> empty = Collections.emptySet();
            return empty.iterator();
        } else {
            return keywords.values().iterator();
        }
    }

    public XBwmeta getBwmeta() {
        return bwmeta;
    }

    public void setBwmeta(XBwmeta bwmeta) {
        this.bwmeta = bwmeta;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getDefaultLanguage() {
        return defLanguage;
    }

    public void setDefaultLanguage(String defLanguage) {
        this.defLanguage = defLanguage;
    }

    private String processRefs(String oldRefs, String refs) {
        // Whitespace runs collapse to one space and the new text is appended to the old: old "a"
        // plus "  b \n c " gives "a b c", and old null plus " x " gives "x". refs itself must not
        // be null, since trim is called on it.
        refs = refs.trim().replaceAll("\\s+", " ");
        return ((oldRefs == null ? "" : oldRefs) + " " + refs).trim();
    }

    public void addLicenseRefs(String refs) {
        licenseRefs = processRefs(licenseRefs, refs);
    }

    public String getLicenseRefs() {
        return licenseRefs;
    }

    public void addCategoryRefs(String refs) {
        categoryRefs = processRefs(categoryRefs, refs);
    }

    public String getCategoryRefs() {
        return categoryRefs;
    }

    public List<XRelation> getRelations() {
        return relations;
    }

    public void addRelations(XRelations rels) {
        if (relations == null) {
            relations = new ArrayList<XRelation>();
        }
        // Each entry is either a String reference or, otherwise, an XIdentifier; both become one
        // XRelation that carries the shared type of rels.
        List refs = rels.getReferences();
        Iterator it = refs.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            XRelation rn = new XRelation();
            if (o instanceof String) {
                rn.setElementRef((String) o);
            } else {
                rn.setElementId((XIdentifier) o);
            }
            rn.setType(rels.getType());
            relations.add(rn);
        }
    }

    public List<XReference> getReferences() {
        return references;
    }

    public void addReferences(XReferences refs) {
        if (references == null) {
            references = new ArrayList<XReference>();
        }
        List list = refs.getReferences();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            XReference ref = new XReference();
            // Entries are tried as String, then XIdentifier, and anything else is cast to XCite.
            if (o instanceof String) {
                ref.setElementRef((String) o);
            } else if (o instanceof XIdentifier) {
                ref.setElementId((XIdentifier) o);
            } else {
                // The counter goes up for every cite, including cites that already have an index,
                // so generated numbers can skip values.
                citeCount++;
                XCite cite = (XCite) o;
                // A blank index becomes "~~~" plus the counter, zero-padded below ten: the third
                // cite gives "~~~03", the twelfth gives "~~~12".
                if (Utils.emptyStr(cite.getIndex())) {
                    // set unique index
                    cite.setIndex("~~~"+(citeCount < 10 ? "0" : "") + citeCount);
                }
                ref.setCite(cite);
            }
            references.add(ref);
        }
    }

    private void addUnresolvedLicenseRef(String ref) {
        if (unresolvedLicenses == null) {
            unresolvedLicenses = new ArrayList<String>();
        }
        unresolvedLicenses.add(ref);
    }

    /**
     * Returns an empty iterator through the raw EMPTY_SET when no reference went unresolved.
     */
    public Iterator<String> getUnresolvedLicenseRefs() {
        return unresolvedLicenses != null ? unresolvedLicenses.iterator() : Collections.EMPTY_SET.iterator();
    }

    private void addUnresolvedCategoryRef(String ref) {
        if (unresolvedCategories == null) {
            unresolvedCategories = new ArrayList<String>();
        }
        unresolvedCategories.add(ref);
    }

    public Iterator<String> getUnresolvedCategoryRefs() {
        return unresolvedCategories != null ? unresolvedCategories.iterator() : Collections.EMPTY_SET.iterator();
    }

    public void addHierarchyDump(XHierarchyDump hierDump) {
        if (hierarchyDumps == null) {
            hierarchyDumps = new ArrayList<XHierarchyDump>();
        }
    	hierarchyDumps.add(hierDump);
    }
    
    public List<XHierarchyDump> getHierarchyDumps() {
        return hierarchyDumps;
    }

    @Override
    public void resolveRefs(IXmlEntityRepository rep) {
        // Each license reference is looked up and either added to licenses or recorded as
        // unresolved; the repository lookup is called with false as its second argument.
        String[] refs = XReferencing.getRefs(licenseRefs);
        for (int i = 0; i < refs.length; i++) {
            XLicense lic = rep.getLicense(refs[i], false);
            if( lic != null ) {
                addLicense(lic);
            } else {
                addUnresolvedLicenseRef(refs[i]);
            }
        }

        // Categories follow the same pattern as licenses.
        refs = XReferencing.getRefs(categoryRefs);
        for (int i = 0; i < refs.length; i++) {
            XCategory cat = rep.getCategory(refs[i], false);
            if( cat != null ) {
                addCategory(cat);
            } else {
                addUnresolvedCategoryRef(refs[i]);
            }
        }

        // The children then resolve their own references through XReferencing.
        XReferencing.resolveRefs(contributors, rep);
        XReferencing.resolveRefs(parts, rep);
        XReferencing.resolveRefs(ids, rep);
        XReferencing.resolveRefs(hierarchies, rep);
        XReferencing.resolveRefs(relations, rep);
        XReferencing.resolveRefs(references, rep);
    };

    public void resolveLocations(URI uri) throws XmlException {
        Iterator it = Utils.iterator(fulltexts);
        while (it.hasNext()) {
            XFulltext t = (XFulltext)it.next();
            // Each fulltext's location and each content part is resolved against the given
            // document URI.
            t.getLocation().resolveLocation(uri);
        }
        Iterator partIterator = Utils.iterator(parts);
        while (partIterator.hasNext()) {
            XContentPart part = (XContentPart)partIterator.next();
            part.resolveLocation(uri);
        }
    }

    public void parseDates(XmlDateFormat dateFormat) {
        if (dates != null) {
            Iterator it = dates.iterator();
            while (it.hasNext()) {
                // Each date parses its own text; a date whose text fails to parse logs a warning
                // and leaves its Date unset.
                XElementDate date = (XElementDate) it.next();
                date.parseDate(dateFormat);
            }
        }
    }

    @Override
    public void validate(IXmlEntityRepository rep) {
        // Only hierarchies and content parts are checked, and any errors are passed to the
        // repository.
        rep.validate(hierarchies);
        rep.validate(parts);
    }

    @Override
    public void addName(XName xn) {
        // The default language is applied before the superclass stores the name, the same as for
        // summaries and notes.
        xn.setDefaultLanguage(defLanguage);
        super.addName(xn);
    }

    @Override
    public void addDescription(XDescription xd) {
        xd.setDefaultLanguage(defLanguage);
        super.addDescription(xd);
    }

    @Override
    public void resolveDefaultNames() {
        resolveDefaultNameDesc(defLanguage);
    }
    
    @Override
    public boolean isGhost() {
        // Worked out on the first call only: a deleted element is a ghost. Later changes to the
        // deleted flag do not change the cached result.
        if(ghostStatus == null) {
            ghostStatus = isDeleted() ? IGhostable.GhostStatus.IS_GHOST : IGhostable.GhostStatus.NOT_GHOST;
        }
        return ghostStatus == IGhostable.GhostStatus.IS_GHOST;
    }
    
}
