package pl.gov.pelsavo.pbn.polindex.schema.polindex_format;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The identifiers_list complex type of the polindex format. No content of it is bound yet.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "identifiers_list", namespace = "http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format")
public class IdentifiersList {

}
