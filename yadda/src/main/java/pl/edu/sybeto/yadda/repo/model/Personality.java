/*
 * Shared base for persons and institutions as exportable entities: an ext id, a version and
 * ordered lists of addresses and contacts. The lists start empty, the add methods append, and the
 * getters return the live lists.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A person or an institution, with its addresses and contacts.
 */
public class Personality extends DescriptableObject implements IExportableEntity {

    private String extId;
    private String version;
    /**
     * Initialised here so subclasses and readers can append without null checks. Duplicates are
     * kept.
     */
    private List<Address> addresses = new ArrayList<Address>();
    private List<Contact> contacts = new ArrayList<Contact>();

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

    /**
     * Returns the stored list itself; changes through it show in this object.
     */
    public List<Address> getAddresses() {
        return addresses;
    }

    public void addAddress(Address address) {
        addresses.add(address);
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void addContact(Contact contact) {
        contacts.add(contact);
    }
}
