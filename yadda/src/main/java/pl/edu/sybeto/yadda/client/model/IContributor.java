package pl.edu.sybeto.yadda.client.model;

/**
 * A contributor as the client sees it.
 */
public interface IContributor {

    /**
     * Returns the title of the contributor.
     */
    public String getText();

    public String getFirstName();

    public String getLastName();
}
