package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes content directly rather than through getContent, so
 * after unmarshalling a journal with none of these children the field can still be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "journal_type", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", propOrder = {
    "content"
})
public class JournalType {

    // All four children are String-valued and share one list. An entry's kind is known only from
    // its element name, and document order and repeats are kept. These names must match the QNames
    // in ObjectFactory.
    @XmlElementRefs({
        @XmlElementRef(name = "publisher-name", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class),
        @XmlElementRef(name = "issn", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class),
        @XmlElementRef(name = "journal-title", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class),
        @XmlElementRef(name = "eissn", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format", type = JAXBElement.class)
    })
    protected List<JAXBElement<String>> content;

    /**
     * Gets the value of the content property.
     *
     * &lt;p&gt;This accessor method returns a reference to the live list, &lt;p&gt;Objects of the
     * following type(s) are allowed in the list {@link JAXBElement }{@code <}{@link String }{@code >} {@link JAXBElement
     * }{@code <}{@link String }{@code >} {@link JAXBElement }{@code <}{@link String }{@code >} {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     *
     */
    public List<JAXBElement<String>> getContent() {
        // The list is created on first access so callers never get null. There is no setter, so
        // items are added to the returned live list.
        if (content == null) {
            content = new ArrayList<>();
        }
        return this.content;
    }

}
