/*
 * Plain mutable bean for one postal address. It holds the structured parts and a free-text form
 * side by side, and each accessor reads or writes only its own field, so nothing keeps them
 * consistent.
 */
package pl.edu.sybeto.yadda.repo.model;

/**
 * A postal address of a person or an institution.
 */
public class Address {

    /**
     * Starts false, as any boolean field does. Setting it does not clear the flag on other
     * addresses, so keeping a single default is left to the caller.
     */
    private boolean defaultAddress;
    private String street;
    private String city;
    private String post;
    private String postcode;
    private String country;
    /**
     * Free-text form of the address, kept beside the structured fields and never built from them.
     */
    private String text;

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
