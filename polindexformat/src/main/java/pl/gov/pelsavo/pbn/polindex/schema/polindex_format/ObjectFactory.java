package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry to map polindex-format element names to the classes and JAXBElement
 * factories below.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _JournalTypePublisherName_QNAME = new QName("http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", "publisher-name");
    private final static QName _JournalTypeIssn_QNAME = new QName("http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", "issn");
    private final static QName _JournalTypeEissn_QNAME = new QName("http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", "eissn");
    private final static QName _JournalTypeJournalTitle_QNAME = new QName("http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", "journal-title");

    /**
     * The factory keeps no state, so any instance, or none, can be used to build objects.
     */
    public ObjectFactory() {
    }

    public JournalIssueType createJournalIssueType() {
        return new JournalIssueType();
    }

    public IdentifierType createIdentifierType() {
        return new IdentifierType();
    }

    /**
     * Create an instance of {@link IntitutionNameType }
     *
     */
    public IntitutionNameType createIntitutionNameType() {
        return new IntitutionNameType();
    }

    /**
     * Create an instance of {@link IdentifiersList }
     *
     */
    public IdentifiersList createIdentifiersList() {
        return new IdentifiersList();
    }

    /**
     * Create an instance of {@link ArticleType }
     *
     */
    public ArticleType createArticleType() {
        return new ArticleType();
    }

    /**
     * Create an instance of {@link AffiliationsList }
     *
     */
    public AffiliationsList createAffiliationsList() {
        return new AffiliationsList();
    }

    /**
     * Create an instance of {@link ArticlesList }
     *
     */
    public ArticlesList createArticlesList() {
        return new ArticlesList();
    }

    /**
     * Create an instance of {@link AlternativeTitlesList }
     *
     */
    public AlternativeTitlesList createAlternativeTitlesList() {
        return new AlternativeTitlesList();
    }

    /**
     * Create an instance of {@link ReferencesList }
     *
     */
    public ReferencesList createReferencesList() {
        return new ReferencesList();
    }

    /**
     * Create an instance of {@link LanguagesList }
     *
     */
    public LanguagesList createLanguagesList() {
        return new LanguagesList();
    }

    /**
     * Create an instance of {@link AuthorsList }
     *
     */
    public AuthorsList createAuthorsList() {
        return new AuthorsList();
    }

    /**
     * Create an instance of {@link AuthorType }
     *
     */
    public AuthorType createAuthorType() {
        return new AuthorType();
    }

    /**
     * Create an instance of {@link ReferenceType }
     *
     */
    public ReferenceType createReferenceType() {
        return new ReferenceType();
    }

    /**
     * Create an instance of {@link ScientificDyciplinesType }
     *
     */
    public ScientificDyciplinesType createScientificDyciplinesType() {
        return new ScientificDyciplinesType();
    }

    /**
     * Create an instance of {@link InstitutionsList }
     *
     */
    public InstitutionsList createInstitutionsList() {
        return new InstitutionsList();
    }

    /**
     * Create an instance of {@link EmptyType }
     *
     */
    public EmptyType createEmptyType() {
        return new EmptyType();
    }

    /**
     * Create an instance of {@link InstitutionType }
     *
     */
    public InstitutionType createInstitutionType() {
        return new InstitutionType();
    }

    /**
     * Create an instance of {@link JournalType }
     *
     */
    public JournalType createJournalType() {
        return new JournalType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", name = "publisher-name", scope = JournalType.class)
    public JAXBElement<String> createJournalTypePublisherName(String value) {
        // The scope limits this declaration to children of journal_type, so a publisher-name
        // element elsewhere in the document is not matched by it. String is the declared type the
        // list entries carry.
        return new JAXBElement<>(_JournalTypePublisherName_QNAME, String.class, JournalType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", name = "issn", scope = JournalType.class)
    public JAXBElement<String> createJournalTypeIssn(String value) {
        // ISSN is kept as a plain string. Its format is not checked here.
        return new JAXBElement<>(_JournalTypeIssn_QNAME, String.class, JournalType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", name = "eissn", scope = JournalType.class)
    public JAXBElement<String> createJournalTypeEissn(String value) {
        // The same applies to eissn: the string is wrapped unchanged, under the journal_type
        // scope.
        return new JAXBElement<>(_JournalTypeEissn_QNAME, String.class, JournalType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", name = "journal-title", scope = JournalType.class)
    public JAXBElement<String> createJournalTypeJournalTitle(String value) {
        // The journal title follows the same scope rule, so only a journal-title inside
        // journal_type resolves to this factory.
        return new JAXBElement<>(_JournalTypeJournalTitle_QNAME, String.class, JournalType.class, value);
    }

}
