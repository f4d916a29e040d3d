/*
 * Says where content or a fulltext can be fetched: a named localisation with its type, address and
 * remote flag, a format description, licenses that are still unresolved ext ids, and signatures.
 * It is a mutable bean; the two lists start empty, grow only through the add methods and come back
 * live from their getters.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a content or a fulltext is found, in which format, with its licenses and signatures.
 */
public class Location {

    private String name;
    private String localisationType;
    /**
     * A primitive, so it defaults to false; the reader test expects false when the document does
     * not mark a localisation as remote.
     */
    private boolean localisationRemote;
    private String localisationAddress;
    private String formatType;
    /**
     * Size kept as text ("1024" in the test), so no numeric parsing or overflow happens here.
     */
    private String formatSize;
    private String formatText;
    /**
     * License ext ids as read from the document, not resolved LicenseDef objects. Order is kept
     * and duplicates are allowed.
     */
    private List<String> unresolvedLicenses = new ArrayList<String>();
    /**
     * Signature entries in the order they were added, for example type "md5" with its value in the
     * reader test.
     */
    private List<Signature> signatures = new ArrayList<Signature>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalisationType() {
        return localisationType;
    }

    public void setLocalisationType(String localisationType) {
        this.localisationType = localisationType;
    }

    public boolean isLocalisationRemote() {
        return localisationRemote;
    }

    public void setLocalisationRemote(boolean localisationRemote) {
        this.localisationRemote = localisationRemote;
    }

    public String getLocalisationAddress() {
        return localisationAddress;
    }

    public void setLocalisationAddress(String localisationAddress) {
        this.localisationAddress = localisationAddress;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public String getFormatSize() {
        return formatSize;
    }

    public void setFormatSize(String formatSize) {
        this.formatSize = formatSize;
    }

    public String getFormatText() {
        return formatText;
    }

    public void setFormatText(String formatText) {
        this.formatText = formatText;
    }

    /**
     * Returns the live list, so callers can also change it directly.
     */
    public List<String> getUnresolvedLicenses() {
        return unresolvedLicenses;
    }

    public void addUnresolvedLicense(String unresolvedLicense) {
        unresolvedLicenses.add(unresolvedLicense);
    }

    public List<Signature> getSignatures() {
        return signatures;
    }

    public void addSignature(Signature signature) {
        signatures.add(signature);
    }
}
