/*
 * Reads BWMETA 1.1.0 XML into repository model objects. Each public read or parse call builds a
 * JDOM document with one shared SAXBuilder and takes the root's namespace. It then either hands
 * the root itself to doReadEntity, which picks a parse method by element name, or does the same
 * for each child of a bwmeta root. Each parse method fills a model object from attributes and
 * child elements, first running processDescriptable, processAttributable or processPersonality for
 * names, descriptions, nested attributes, addresses and contacts. It throws YaddaException on
 * missing required attributes or wrong child counts, and element parsing ends by turning
 * hierarchy.dump attributes into extra hierarchy dumps.
 */
package pl.edu.sybeto.yadda.repo.io.impl;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.io.IBwmetaReader;
import pl.edu.sybeto.yadda.repo.model.Address;
import pl.edu.sybeto.yadda.repo.model.Affiliation;
import pl.edu.sybeto.yadda.repo.model.AttributableObject;
import pl.edu.sybeto.yadda.repo.model.Category;
import pl.edu.sybeto.yadda.repo.model.CategoryClass;
import pl.edu.sybeto.yadda.repo.model.Cite;
import pl.edu.sybeto.yadda.repo.model.Contact;
import pl.edu.sybeto.yadda.repo.model.Content;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.DescriptableObject;
import pl.edu.sybeto.yadda.repo.model.Description;
import pl.edu.sybeto.yadda.repo.model.ElementDate;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;
import pl.edu.sybeto.yadda.repo.model.Fulltext;
import pl.edu.sybeto.yadda.repo.model.HierarchyClass;
import pl.edu.sybeto.yadda.repo.model.HierarchyDump;
import pl.edu.sybeto.yadda.repo.model.HierarchyHint;
import pl.edu.sybeto.yadda.repo.model.IExportableEntity;
import pl.edu.sybeto.yadda.repo.model.Identifier;
import pl.edu.sybeto.yadda.repo.model.IdentifierClass;
import pl.edu.sybeto.yadda.repo.model.Institution;
import pl.edu.sybeto.yadda.repo.model.Keyword;
import pl.edu.sybeto.yadda.repo.model.Level;
import pl.edu.sybeto.yadda.repo.model.LicenseDef;
import pl.edu.sybeto.yadda.repo.model.Location;
import pl.edu.sybeto.yadda.repo.model.Name;
import pl.edu.sybeto.yadda.repo.model.Note;
import pl.edu.sybeto.yadda.repo.model.Person;
import pl.edu.sybeto.yadda.repo.model.Personality;
import pl.edu.sybeto.yadda.repo.model.Reference;
import pl.edu.sybeto.yadda.repo.model.Relation;
import pl.edu.sybeto.yadda.repo.model.Signature;

public class BwmetaReader110 implements IBwmetaReader {

	/**
	 * Used for warnings about tolerated input: contributors without a title, extra institution
	 * refs in an affiliation, and dates that fit no pattern.
	 */
	private static final Logger log = LoggerFactory.getLogger(BwmetaReader110.class);
	/**
	 * The only version string supportsVersion accepts.
	 */
	private static final String schemaVersion = "1.1.0";
	/**
	 * Classpath path of the schema applied by getBuilder to documents without a namespace.
	 */
	private static final String schemaResource = "pl/edu/sybeto/yadda/repo/io/impl/bwmeta-1.1.0.xsd";
	/**
	 * Classpath path of the schema that getBuilder maps to the namespace URI in the
	 * external-schemaLocation property.
	 */
	private static final String altSchemaResource = "pl/edu/sybeto/yadda/bwmeta/xsd/bwmeta-1.0.5.xsd";

	/**
	 * Instance fields rather than statics; SimpleDateFormat keeps mutable state while parsing and
	 * is used only through parseDate.
	 */
	private final DateFormat dateFormatYYYY = new SimpleDateFormat("yyyy");
	private final DateFormat dateFormatYYYYMM = new SimpleDateFormat("yyyy-MM");
	private final DateFormat dateFormatYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");


	/**
	 * Created lazily by getBuilder and reused by every later parse of this instance.
	 */
	private SAXBuilder saxBuilder = null;

	/**
	 * Returns this reader's single builder, creating it on first use, and reconfigures its
	 * validation on every call, so the setting applies to the next build. With validation on,
	 * documents without a namespace are checked against the bundled 1.1.0 schema and documents in
	 * the mapped namespace against the bundled 1.0.5 schema.
	 */
	private SAXBuilder getBuilder(boolean validation) {
		if (saxBuilder==null) {
			// The Xerces parser class is named explicitly because the schema properties and
			// features set below are Xerces-specific.
			saxBuilder = new SAXBuilder("org.apache.xerces.parsers.SAXParser");
			// do not resolve external entities or DTDs from parsed documents
			saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// a new parser for each build, as a reused one keeps the validation of its first build
			saxBuilder.setReuseParser(false);
		}

		if (validation) {
			// Both schema files are looked up on the classpath; getResource returns null when one
			// is absent, and the toExternalForm calls below then throw NullPointerException.
			URL schemaXML = getClass().getClassLoader().getResource(schemaResource);
			URL altSchemaXML = getClass().getClassLoader().getResource(altSchemaResource);
			saxBuilder.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", schemaXML.toExternalForm());
			// The external-schemaLocation value is a space-separated pair of namespace URI and
			// schema location.
			saxBuilder.setProperty("http://apache.org/xml/properties/schema/external-schemaLocation", 
					"http://yadda.sybeto.edu.pl/bwmeta-1.0.5.xsd " + altSchemaXML.toExternalForm());
			saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", true);
			saxBuilder.setValidation(true);
		} else {
			// Both flags are switched off explicitly because the builder is shared and an earlier
			// call may have switched them on.
			saxBuilder.setFeature("http://apache.org/xml/features/validation/schema", false);
			saxBuilder.setValidation(false);
		}
		return saxBuilder;
	}

	@Override
	public boolean supportsVersion(String version) {
		// Exact string comparison: only "1.1.0" matches, with no prefix or range matching.
		return schemaVersion.equals(version);
	}

	/**
	 * Tries the most specific pattern first: "2005-03-17" parses as a full date, while "2005-03"
	 * fails yyyy-MM-dd and parses as March 2005. "2005" falls through to yyyy, and text no pattern
	 * accepts yields null. DateFormat.parse(String) reads from the start and may ignore trailing
	 * text, so "2005-03-17T10:00" still parses with the first pattern.
	 */
	private Date parseDate(String text) {
		try {
			return dateFormatYYYYMMDD.parse(text);
		} catch (ParseException e) {
			try {
				return dateFormatYYYYMM.parse(text);
			} catch (ParseException e1) {
				try {
					return dateFormatYYYY.parse(text);
				} catch (ParseException e2) {
					return null;
				}
			}
		}
	}

	@Override
	public List<IExportableEntity> parseEntities(String xml, Properties parameters) throws YaddaException {
		// Wraps the string and delegates to the Reader overload, which validates against the
		// schema.
		return readEntities(new StringReader(xml), parameters);
	}


	@Override
	public IExportableEntity parseEntity(String xml, Properties parameters) throws YaddaException {
		// Delegates to the Reader overload of readEntity, which parses without schema validation.
		return readEntity(new StringReader(xml), parameters);
	}


	@Override
	public List<IExportableEntity> readEntities(InputStream inputStream, Properties parameters) throws YaddaException {
		Document doc = null;
		try {
			// Schema validation is on; any parse, validation or I/O failure is rethrown as
			// YaddaException.
			doc = getBuilder(true).build(inputStream);
		} catch (Exception e) {
			throw new YaddaException(e);
		}
		// The root's namespace is passed down so that every child lookup uses the root's
		// namespace; a document with no namespace declaration yields JDOM's empty namespace.
		Namespace ns = doc.getRootElement().getNamespace();
		return readEntities(doc, ns, parameters);
	}


	@Override
	public IExportableEntity readEntity(InputStream inputStream, Properties parameters) throws YaddaException {
		Document doc = null;
		try {
			// Validated like the list variant, but the root element itself is read as the one
			// entity.
			doc = getBuilder(true).build(inputStream);
		} catch (Exception e) {
			throw new YaddaException(e);
		}
		Namespace ns = doc.getRootElement().getNamespace();
		return readEntity(doc, ns, parameters);
	}


	@Override
	public List<IExportableEntity> readEntities(Reader reader, Properties parameters) throws YaddaException {
		Document doc = null;

		try {
			// Validated parse; its failure message differs from the other overloads.
			doc = getBuilder(true).build(reader);
		} catch (Exception e) {
			throw new YaddaException("Couldn't parse document", e);
		}
		Namespace ns = doc.getRootElement().getNamespace();
		return readEntities(doc, ns, parameters);
	}


	@Override
	public IExportableEntity readEntity(Reader reader, Properties parameters) throws YaddaException {
		Document doc = null;
		try {
			// Unlike the other three build calls, this one turns validation off, so one entity
			// read from a Reader, and so from parseEntity, is checked only by the parse methods'
			// own rules.
			doc = getBuilder(false).build(reader);
		} catch (Exception e) {
			throw new YaddaException(e);
		}
		Namespace ns = doc.getRootElement().getNamespace();
		return readEntity(doc, ns, parameters);
	}


	private List<IExportableEntity> readEntities(Document doc, Namespace ns, Properties parameters) throws YaddaException {
		Element root = doc.getRootElement();
		// The root is matched by local name only; its namespace is not checked.
		if (!"bwmeta".equals(root.getName())) 
			throw new YaddaException("Required BWMETA element not found");

		List<IExportableEntity> list = new ArrayList<IExportableEntity>();

		// getChildren() without a namespace returns every child element, read in document order;
		// the first failure aborts the whole call, so no partial list is returned.
		List<Element> entities = root.getChildren();
		for (Element entity : entities) {
			list.add(doReadEntity(entity, ns, parameters));
		}
		return list;
	}


	/**
	 * A bwmeta wrapper root is not unwrapped here; it reaches doReadEntity and is rejected there
	 * as an unexpected element.
	 */
	private IExportableEntity readEntity(Document doc, Namespace ns, Properties parameters) throws YaddaException {
		Element root = doc.getRootElement();
		return doReadEntity(root, ns, parameters);
	}


	/**
	 * Chooses the parser by the element's local name, compared case-sensitively; nine names are
	 * handled, and any other name throws with that name upper-cased in the message.
	 */
	private IExportableEntity doReadEntity(Element root, Namespace ns, Properties parameters) throws YaddaException {
		if ("category".equals(root.getName())) 
			return parseCategory(root, ns, parameters);
		if ("category-class".equals(root.getName())) 
			return parseCategoryClass(root, ns, parameters);
		if ("element".equals(root.getName())) 
			return parseElement(root, ns, parameters);
		if ("hierarchy-class".equals(root.getName())) 
			return parseHierarchyClass(root, ns, parameters);
		if ("id-class".equals(root.getName())) 
			return parseIdentifierClass(root, ns, parameters);
		if ("institution".equals(root.getName())) 
			return parseInstitution(root, ns, parameters);
		if ("level".equals(root.getName())) 
			return parseLevel(root, ns, parameters);
		if ("license".equals(root.getName())) 
			return parseLicenseDef(root, ns, parameters);
		if ("person".equals(root.getName())) 
			return parsePerson(root, ns, parameters);

		throw new YaddaException("Unexpected element: "+root.getName().toUpperCase());
	}


	/**
	 * Names, descriptions and attributes are read before the id check, so errors in them are
	 * reported ahead of a missing id.
	 */
	private Category parseCategory(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		Category modelCategory = new Category();
		processDescriptable(modelCategory, root, ns, parameters);
		Attribute xmlId = root.getAttribute("id");
		// Every value below is trimmed; only id is required, and category-class, code, parent and
		// version stay unset when absent.
		if (xmlId!=null) {
			modelCategory.setExtId( xmlId.getValue().trim() );
		}
		else throw new YaddaException("Missing required attribute ID of CATEGORY");

		Attribute xmlCC = root.getAttribute("category-class");
		if (xmlCC!=null) {
			modelCategory.setCategoryClassExtId( xmlCC.getValue().trim() );
		}

		Attribute xmlCode = root.getAttribute("code");
		if (xmlCode!=null) {
			modelCategory.setCode( xmlCode.getValue().trim() );
		}

		Attribute xmlParent = root.getAttribute("parent");
		if (xmlParent!=null) {
			modelCategory.setParentExtId( xmlParent.getValue().trim() );
		}

		Attribute xmlVersion = root.getAttribute("version");
		if (xmlVersion!=null) {
			modelCategory.setVersion( xmlVersion.getValue().trim() );
		}

		return modelCategory;
	}


	private CategoryClass parseCategoryClass(Element root, Namespace ns,
			Properties parameters) throws YaddaException {
		CategoryClass modelCategoryClass = new CategoryClass();
		processDescriptable(modelCategoryClass, root, ns, parameters);

		// No attribute is required here; without class the extId stays unset and no exception is
		// raised.
		Attribute xmlClass = root.getAttribute("class");
		if (xmlClass!=null) {
			modelCategoryClass.setExtId(xmlClass.getValue().trim());
		}

		Attribute xmlOwner = root.getAttribute("owner");
		if (xmlOwner!=null) {
			modelCategoryClass.setOwnerExtId(xmlOwner.getValue().trim());
		}

		Attribute xmlVersion = root.getAttribute("version");
		if (xmlVersion!=null) {
			modelCategoryClass.setVersion(xmlVersion.getValue().trim());
		}

		return modelCategoryClass;
	}


	/**
	 * Builds a repository element. After the shared descriptable step it requires at least one
	 * name and an id, then reads each child section in a fixed order and finally appends hierarchy
	 * dumps rebuilt from the element's attributes. Contents, contributors and keywords without an
	 * index attribute get fallback numbers from counters starting at 1000.
	 */
	private pl.edu.sybeto.yadda.repo.model.Element parseElement(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		pl.edu.sybeto.yadda.repo.model.Element modelElement = new pl.edu.sybeto.yadda.repo.model.Element();
		processDescriptable(modelElement, root, ns, parameters);

		// The names were already read by processDescriptable; this check only adds the
		// at-least-one rule.
		if (root.getChildren("name", ns).size()<1)
			throw new YaddaException("Too few NAME elements in ELEMENT");

		// A missing langs attribute becomes the empty string, not null.
		Attribute xmlLangs = root.getAttribute("langs");
		if (xmlLangs!=null) {
			modelElement.setLangs(xmlLangs.getValue().trim());
		}
		else modelElement.setLangs("");

		Attribute xmlFormat = root.getAttribute("format");
		if (xmlFormat!=null) {
			modelElement.setFormat(xmlFormat.getValue().trim());
		}

		Attribute xmlExtId = root.getAttribute("id");
		if (xmlExtId!=null) {
			// All section parsing sits inside this branch; without an id nothing further is read
			// and the method throws.
			modelElement.setExtId(xmlExtId.getValue().trim());

			Attribute xmlVersion = root.getAttribute("version");
			if (xmlVersion!=null) {
				modelElement.setVersion(xmlVersion.getValue().trim());
			}

			// ACCESS
			// optional 0..1

			if (root.getChildren("access", ns).size()>1)
				throw new YaddaException("Too many ACCESS elements in ELEMENT");
			// getChild returns the first matching child, and the count check above makes it the
			// only one.
			Element xmlAccess = root.getChild("access", ns);
			if (xmlAccess!=null) {
				Attribute xmlLicenses = xmlAccess.getAttribute("licenses");
				if (xmlLicenses!=null) {
					// StringUtils.split with no separator splits on whitespace and drops empty
					// tokens, so "a  b" gives two license ids, stored as unresolved ids.
					for (String licenseExtId: StringUtils.split(xmlLicenses.getValue())) {
						modelElement.addUnresolvedLicense(licenseExtId);
					}
				}
			}

			// CATEGORIES

			List<Element> xmlCategoriesList = root.getChildren("categories", ns);
			// Ids from every categories child are collected, not only the first, and duplicates
			// are passed on as they appear.
			for (Element xmlCategories: xmlCategoriesList) {
				Attribute xmlIds = xmlCategories.getAttribute("ids");
				if (xmlIds!=null) {
					for (String categoryExtId: StringUtils.split(xmlIds.getValue())) {
						modelElement.addUnresolvedCategory(categoryExtId);
					}
				}
			}

			// CONTENTS
			int failsafeIndex = 1000; 
			// Contents without an index attribute are numbered from failsafeIndex in document
			// order; if the first and third lack one, they get 1000 and 1001, because explicit
			// indexes don't advance the counter.
			List<Element> xmlContentsList = root.getChildren("contents", ns);
			for (Element xmlContents: xmlContentsList) {
				Content modelContents = new Content();

				Attribute xmlIndex = xmlContents.getAttribute("index");
				if (xmlIndex!=null) {
					try {
						// A value that is not an integer, such as "2a", stops the whole element
						// with YaddaException.
						modelContents.setIndex( xmlIndex.getIntValue() );
					} catch (DataConversionException e) {
						throw new YaddaException("Attribute INDEX of CONTENTS is not an integer",e);
					}
				}
				else {
					modelContents.setIndex(failsafeIndex++);
				}

				// Each contents needs at least one location; all of them are kept in document
				// order.
				if (xmlContents.getChildren("location", ns).size()<1)
					throw new YaddaException("Too few LOCATION elements in CONTENTS");
				List<Element> xmlLocationList = xmlContents.getChildren("location", ns);
				for (Element xmlLocation: xmlLocationList) {
					Location modelLocation = parseLocation(xmlLocation, ns, parameters);
					modelContents.addLocation(modelLocation);
				}

				modelElement.addContent(modelContents);
			}

			// CONTRIBUTOR
			failsafeIndex = 1000; 
			// The counter restarts at 1000 for contributors, so contributor fallback numbers
			// overlap those of contents.
			List<Element> xmlContributorList = root.getChildren("contributor", ns);
			for (Element xmlContributor: xmlContributorList) {
				Contributor modelContributor = new Contributor();
				processAttributable(modelContributor, xmlContributor, ns, parameters);

				Attribute xmlRole = xmlContributor.getAttribute("role");
				if (xmlRole!=null) {
					modelContributor.setRole(xmlRole.getValue().trim());
				}

				Attribute xmlTitle = xmlContributor.getAttribute("title");
				if (xmlTitle!=null) {
					modelContributor.setTitle(xmlTitle.getValue().trim());
				}
				else {
					// A missing title is logged with the element's extId and replaced by
					// "<unknown>" rather than rejected.
					log.warn("Missing required attribute TITLE of CONTRIBUTOR of element "+modelElement.getExtId());
					modelContributor.setTitle("<unknown>");
				}

				Attribute xmlIndex = xmlContributor.getAttribute("index");
				if (xmlIndex!=null) {
					modelContributor.setIndex(xmlIndex.getValue().trim());
				}
				else {
					// Fallback indexes are zero-padded to six digits, e.g. 1000 becomes "001000";
					// explicit index attributes are stored trimmed and unpadded.
					modelContributor.setIndex(StringUtils.leftPad(String.valueOf(failsafeIndex++), 6, '0'));
				}

				// PERSON or INSTITUTION

				if (xmlContributor.getChildren("person-ref", ns).size()+
						xmlContributor.getChildren("institution-ref", ns).size()>1)
					throw new YaddaException("Too many or too few PERSON-REF and INSTITUTION-REF elements in CONTRIBUTOR");

				// The combined count check allows zero or one reference; a contributor with
				// neither keeps no personality id, and a ref element without a ref attribute is
				// skipped without error.
				Element xmlPersonRef = xmlContributor.getChild("person-ref", ns);
				if (xmlPersonRef!=null) {
					Attribute xmlRef = xmlPersonRef.getAttribute("ref");
					if (xmlRef!=null) {
						modelContributor.setPersonalityExtId(xmlRef.getValue().trim());
					}
				}

				// Person and institution references share one personality id field; with at most
				// one of them present, whichever exists sets it.
				Element xmlInstRef = xmlContributor.getChild("institution-ref", ns);
				if (xmlInstRef!=null) {
					Attribute xmlRef = xmlInstRef.getAttribute("ref");
					if (xmlRef!=null) {
						modelContributor.setPersonalityExtId(xmlRef.getValue().trim());
					}
				}

				// AFFILIATION
				// 0..*
				List<Element> xmlAffiliationList = xmlContributor.getChildren("affiliation", ns);
				// Each affiliation gets its own nested attributes and an optional trimmed type.
				for (Element xmlAffiliation: xmlAffiliationList) {
					Affiliation modelAffiliation = new Affiliation();
					processAttributable(modelAffiliation, xmlAffiliation, ns, parameters);

					Attribute xmlType = xmlAffiliation.getAttribute("type");
					if (xmlType!=null) {
						modelAffiliation.setType(xmlType.getValue().trim());
					}

					// INSTITUTION - as above
					if (xmlAffiliation.getChildren("institution-ref", ns).size()>1)
						log.warn("Too many INSTITUTION-REF elements in AFFILIATION");
					// Extra institution-ref children only cause a warning; the first one is used.
					Element xmlAffInstRef = xmlAffiliation.getChild("institution-ref", ns);
					if (xmlAffInstRef!=null) {
						Attribute xmlRef = xmlAffInstRef.getAttribute("ref");
						if (xmlRef!=null) {
							modelAffiliation.setPersonalityExtId(xmlRef.getValue().trim());
						}
					}

					modelContributor.addAffiliation(modelAffiliation);
				}

				modelElement.addContributor(modelContributor);
			}

			// DATE
			// 0..*
			List<Element> xmlDateList = root.getChildren("date", ns);
			// Every date needs a type. Its trimmed text is always stored, and a parsed Date only
			// when one of the three patterns fits; otherwise a warning is logged and the date is
			// still added.
			for (Element xmlDate: xmlDateList) {
				ElementDate modelDate = new ElementDate();

				Attribute xmlType = xmlDate.getAttribute("type");
				if (xmlType!=null) {
					modelDate.setType(xmlType.getValue().trim());

					String tmpText = xmlDate.getTextTrim();
					modelDate.setText(tmpText);
					Date tmpDate = this.parseDate(tmpText);
					if (tmpDate!=null) modelDate.setDate(tmpDate); 
					else log.warn("Cannot parse date in "+modelElement.getExtId()+"; text is: "+tmpText); 

					modelElement.addDate(modelDate);
				}
				else throw new YaddaException("Missing required attribute TYPE of DATE");
			}

			// FULLTEXT
			// 0..*
			List<Element> xmlFulltextList = root.getChildren("fulltext", ns);
			for (Element xmlFulltext: xmlFulltextList) {
				Fulltext modelFulltext = new Fulltext();

				// lang is stored untrimmed here, unlike most attributes in this reader.
				Attribute xmlLang = xmlFulltext.getAttribute("lang");
				if (xmlLang!=null) {
					modelFulltext.setLang(xmlLang.getValue());
				}

				// LOCATION 1
				if (xmlFulltext.getChildren("location", ns).size()!=1)
					throw new YaddaException("Too many or too few LOCATION elements in FULLTEXT");

				// The exactly-one check above means this child is present here.
				Element xmlLocation = xmlFulltext.getChild("location", ns);
				if (xmlLocation!=null) {
					Location modelLocation = parseLocation(xmlLocation, ns, parameters);
					modelFulltext.setLocation(modelLocation);
				}
				modelElement.addFulltext(modelFulltext);
			}

			// HIERARCHY
			// 0..*
			List<Element> xmlHierarchyList = root.getChildren("hierarchy", ns);
			// Each hierarchy child becomes an ElementLevel, and parseElementLevel enforces its own
			// required attributes.
			for (Element xmlHierarchy: xmlHierarchyList) {
				ElementLevel modelEL = parseElementLevel(xmlHierarchy, ns, parameters);
				modelElement.addLevel(modelEL);
			}

			//  HIERARCHY-DUMP
			// 0..*
			List<Element> xmlHierarchyDumpList = root.getChildren("hierarchy-dump", ns);
			for (Element xmlHierarchyDump: xmlHierarchyDumpList) {
				// Explicit hierarchy dumps need a class and at least one hint; each hint needs a
				// title, and a hint without one aborts the element instead of being skipped.
				HierarchyDump modelHD = new HierarchyDump();
				processAttributable(modelHD, xmlHierarchyDump, ns, parameters);

				Attribute xmlClass = xmlHierarchyDump.getAttribute("class");
				if (xmlClass!=null) {
					modelHD.setHierarchyDumpClass(xmlClass.getValue().trim());
				}
				else throw new YaddaException("Missing required attribute CLASS of HIERARCHY-DUMP");

				if (xmlHierarchyDump.getChildren("hierarchy-hint", ns).size()<1)
					throw new YaddaException("Too few HIERARCHY-HINT elements in HIERARCHY-DUMP");
				List<Element> xmlHierarchyHintList = xmlHierarchyDump.getChildren("hierarchy-hint", ns);
				for (Element xmlHierarchyHint: xmlHierarchyHintList) {
					HierarchyHint modelHH = new HierarchyHint();
					processAttributable(modelHH, xmlHierarchyHint, ns, parameters);

					Attribute xmlIndex = xmlHierarchyHint.getAttribute("index");
					if (xmlIndex!=null) {
						modelHH.setIndex(xmlIndex.getValue().trim());
					}

					Attribute xmlLevel = xmlHierarchyHint.getAttribute("level");
					if (xmlLevel!=null) {
						modelHH.setLevel(xmlLevel.getValue().trim());
					}

					Attribute xmlElement = xmlHierarchyHint.getAttribute("element");
					if (xmlElement!=null) {
						modelHH.setElementExtId(xmlElement.getValue().trim());
					}

					Attribute xmlTitle = xmlHierarchyHint.getAttribute("title");
					if (xmlTitle!=null) {
						modelHH.setTitle(xmlTitle.getValue().trim());
						modelHD.addHierarchyHint(modelHH);
					}
					else throw new YaddaException("Missing required attribute TITLE of HIERARCHY-HINT");
				}
				modelElement.addHierarchyDump(modelHD);
			}

			// ID
			// 0..*
			List<Element> xmlIdList = root.getChildren("id", ns);
			// Read inline with the same rules as parseIdentifier: optional class and trimmed text,
			// which is the empty string when the id element has no text.
			for (Element xmlId: xmlIdList) {
				Identifier modelId = new Identifier();

				Attribute xmlClass = xmlId.getAttribute("class");
				if (xmlClass!=null) {
					modelId.setIdClassExtId(xmlClass.getValue().trim());
				}

				modelId.setIdentifier(xmlId.getTextTrim());

				modelElement.addIdentifier(modelId);
			}

			// KEYWORDS
			// 0..*

			failsafeIndex = 1000;
			// failsafeIndex restarts at 1000 and runs across all keywords groups, so keywords
			// lacking an index get "001000", "001001" and so on in document order over the whole
			// element.
			List<Element> xmlKeywordsList = root.getChildren("keywords", ns);
			for (Element xmlKeywords: xmlKeywordsList) {
				// The group's lang is copied onto each of its k keywords; keywords in other groups
				// are unaffected.
				Attribute xmlLang = xmlKeywords.getAttribute("lang");

				List<Element> xmlKList = xmlKeywords.getChildren("k", ns);
				for (Element xmlK: xmlKList) {
					Keyword modelKeyword = new Keyword();

					if (xmlLang!=null) {
						modelKeyword.setLang(xmlLang.getValue().trim());
					}

					Attribute xmlIndex = xmlK.getAttribute("index");
					if (xmlIndex!=null) {
						modelKeyword.setIndex(xmlIndex.getValue().trim());
					}
					else {
						modelKeyword.setIndex(StringUtils.leftPad(String.valueOf(failsafeIndex++), 6, '0'));
					}

					modelKeyword.setText(xmlK.getTextTrim());

					modelElement.addKeyword(modelKeyword);
				}
			}

			// NOTE
			// 0..*
			List<Element> xmlNoteList = root.getChildren("note", ns);
			for (Element xmlNote: xmlNoteList) {
				// Notes keep only an optional trimmed lang and the trimmed text; nothing is
				// required.
				Note modelNote = new Note();

				Attribute xmlLang = xmlNote.getAttribute("lang");
				if (xmlLang!=null) {
					modelNote.setLang(xmlLang.getValue().trim());
				}

				modelNote.setText(xmlNote.getTextTrim());

				modelElement.addNote(modelNote);
			}


			// REFERENCES
			// 0..*
			List<Element> xmlReferencesList = root.getChildren("references", ns);
			for (Element xmlReferences: xmlReferencesList) {

				// Each references group must hold at least one id, element-ref or cite child in
				// the element's namespace. Every child, from any namespace, then becomes one
				// Reference filled according to its local name; a child with any other name still
				// adds a Reference with none of the three set.
				if (xmlReferences.getChildren("id", ns).size()+xmlReferences.getChildren("element-ref", ns).size()+xmlReferences.getChildren("cite", ns).size()<1)
					throw new YaddaException("Too few ID/ELEMENT-REF/CITE elements in REFERENCES");
				List<Element> xmlChildList = xmlReferences.getChildren();
				for (Element xmlChild: xmlChildList) {
					Reference modelReference = new Reference();

					if ("id".equals(xmlChild.getName())) {
						Identifier modelId = parseIdentifier(xmlChild, ns, parameters);
						modelReference.setIdentifier(modelId);
					}

					if ("element-ref".equals(xmlChild.getName())) {
						Attribute xmlRef = xmlChild.getAttribute("ref");
						// A missing ref on an element-ref aborts the whole element.
						if (xmlRef==null) throw new YaddaException("Missing required attribute REF of ELEMENT-REF");
						modelReference.setReferencedElementExtId(xmlRef.getValue().trim());
					}

					if ("cite".equals(xmlChild.getName())) {
						Cite modelCite = parseCite(xmlChild, ns, parameters);
						modelReference.setCite(modelCite);
					}

					modelElement.addReference(modelReference);
				}
			}

			// RELATIONS
			// 0..*
			List<Element> xmlRelationsList = root.getChildren("relations", ns);
			for (Element xmlRelations: xmlRelationsList) {

				// Each relations group needs at least one id or element-ref, and its optional type
				// is copied onto every Relation built from its children.
				if (xmlRelations.getChildren("id", ns).size()+xmlRelations.getChildren("element-ref", ns).size()<1)
					throw new YaddaException("Too few ID/ELEMENT-REF elements in RELATIONS");

				Attribute type = xmlRelations.getAttribute("type");

				List<Element> xmlChildList = xmlRelations.getChildren();
				for (Element xmlChild: xmlChildList) {
					Relation modelRelation = new Relation();

					if (type!=null) {
						modelRelation.setType(type.getValue().trim());
					}

					if ("id".equals(xmlChild.getName())) {
						Identifier modelId = parseIdentifier(xmlChild, ns, parameters);
						modelRelation.setIdentifier(modelId);
					}

					if ("element-ref".equals(xmlChild.getName())) {
						Attribute xmlRef = xmlChild.getAttribute("ref");
						if (xmlRef==null) throw new YaddaException("Missing required attribute REF of ELEMENT-REF");
						modelRelation.setRelatedExtId(xmlRef.getValue().trim());
					}

					modelElement.addRelation(modelRelation);
				}
			}

			// Runs last, after processDescriptable has stored the element's attributes, which the
			// rebuild reads; the dumps it adds follow those read from hierarchy-dump children.
			this.reconstructHierarchyDump(modelElement);

		}
		else throw new YaddaException("Missing required attribute ID of ELEMENT");

		return modelElement;
	}


	/**
	 * Rebuilds hierarchy dumps from the "hierarchy.dump" attributes
	 * assigned to the element and adds them to it.
	 */
	private void reconstructHierarchyDump(pl.edu.sybeto.yadda.repo.model.Element element) {
		// Dumps are keyed by derived class name, so hints of the same class merge into one dump;
		// HashMap iteration adds the dumps in no fixed order.
		final Map<String, HierarchyDump> hds = new HashMap<String, HierarchyDump>();
		for (pl.edu.sybeto.yadda.repo.model.Attribute hdAttr : element.getAttributeSet()) {
			// The pattern must match the whole key and accepts both "hierarchy.dump" and
			// "hierachy.dump".
			final boolean isHD = hdAttr.getKey().matches("hierar?chy\\.dump");
			if (!isHD) continue;
			String extId = null;
			String name = null;
			String level = null;
			// If a sub-key repeats, the last value read wins; a missing id or name leaves null in
			// the hint.
			for (pl.edu.sybeto.yadda.repo.model.Attribute hhAttr : hdAttr.getAttributeSet()) {
				if ("hierarchy.dump.id".equals(hhAttr.getKey())) extId = hhAttr.getValue();
				if ("hierarchy.dump.level".equals(hhAttr.getKey())) level = hhAttr.getValue();
				if ("hierarchy.dump.name".equals(hhAttr.getKey())) name = hhAttr.getValue();
			}
			// Without a level there is no hierarchy class; the attribute stays on the element.
			if (level == null) continue;
			// Derives the class from the level: "bwmeta1.level.hierarchy_Journal_Volume" loses its
			// prefix to become "Journal_Volume". Cutting from the first underscore leaves
			// "Journal", giving "bwmeta1.hierarchy-class.hierarchy_Journal". A level without the
			// prefix keeps its text up to the first underscore.
			String clazz = level;
			clazz = clazz.replaceFirst("^bwmeta1\\.level\\.hierarchy_", "");
			clazz = clazz.replaceFirst("_.*$", "");
			clazz = "bwmeta1.hierarchy-class.hierarchy_" + clazz;

			HierarchyDump hd = hds.get(clazz);

			if (hd == null) {
				hd = new HierarchyDump();
				hd.setHierarchyDumpClass(clazz);
				hds.put(clazz, hd);
			}

			// The rebuilt hint gets no index, unlike hints read from hierarchy-hint children.
			HierarchyHint hh = new HierarchyHint();
			hh.setTitle(name);
			hh.setLevel(level);
			hh.setElementExtId(extId);

			hd.addHierarchyHint(hh);
		}

		for (HierarchyDump hd : hds.values()) {
			element.addHierarchyDump(hd);
		}
	}


	private HierarchyClass parseHierarchyClass(Element root, Namespace ns,
			Properties parameters) throws YaddaException {
		HierarchyClass modelHierarchyClass = new HierarchyClass();
		processDescriptable(modelHierarchyClass, root, ns, parameters);

		// No attribute is required for a hierarchy class; each one is trimmed and stored when
		// present.
		Attribute xmlClass = root.getAttribute("class");
		if (xmlClass!=null) {
			modelHierarchyClass.setExtId(xmlClass.getValue().trim());
		}

		Attribute xmlOwner = root.getAttribute("owner");
		if (xmlOwner!=null) {
			modelHierarchyClass.setOwnerExtId(xmlOwner.getValue().trim());
		}

		Attribute xmlVersion = root.getAttribute("version");
		if (xmlVersion!=null) {
			modelHierarchyClass.setVersion(xmlVersion.getValue().trim());
		}

		// The class name is the text of the default name chosen by processDescriptable, meaning
		// the name marked default or else the first; with no name children it stays unset.
		if (modelHierarchyClass.getDescriptable()!=null && modelHierarchyClass.getDescriptable().getDefaultName()!=null) {
			modelHierarchyClass.setName(
					modelHierarchyClass.getDescriptable().getDefaultName().getText() );
		}

		return modelHierarchyClass;
	}


	private IdentifierClass parseIdentifierClass(Element root, Namespace ns,
			Properties parameters) throws YaddaException {
		IdentifierClass modelIdClass = new IdentifierClass();
		processDescriptable(modelIdClass, root, ns, parameters);

		// Only class is required; owner, version, formatting and the name are read only once it is
		// present.
		Attribute xmlClass = root.getAttribute("class");
		if (xmlClass!=null) {
			modelIdClass.setExtId(xmlClass.getValue().trim());

			Attribute xmlOwner = root.getAttribute("owner");
			if (xmlOwner!=null) {
				modelIdClass.setOwnerExtId(xmlOwner.getValue().trim());
			}

			Attribute version = root.getAttribute("version");
			if (version!=null) {
				modelIdClass.setVersion(version.getValue().trim());
			}

			// At most one formatting child is allowed, and its trimmed text is stored.
			if (root.getChildren("formatting", ns).size()>1)
				throw new YaddaException("Too many FORMATING elements in ID-CLASS");
			Element xmlFormatting = root.getChild("formatting", ns);
			if (xmlFormatting!=null) {
				modelIdClass.setFormatting(xmlFormatting.getTextTrim());
			}

			if (modelIdClass.getDescriptable()!=null && modelIdClass.getDescriptable().getDefaultName()!=null) {
				modelIdClass.setName(
						modelIdClass.getDescriptable().getDefaultName().getText() );
			}

		}
		else throw new YaddaException("Missing required attribute CLASS of ID-CLASS");

		return modelIdClass;
	}


	private Institution parseInstitution(Element root, Namespace ns,
			Properties parameters) throws YaddaException {
		Institution modelInstitution = new Institution();
		// processPersonality requires the id and reads addresses and contacts; partof and role are
		// optional.
		processPersonality(modelInstitution, root, ns, parameters);

		Attribute xmlPartOf = root.getAttribute("partof");
		if (xmlPartOf!=null) {
			modelInstitution.setParentExtId(xmlPartOf.getValue().trim());
		}

		Attribute xmlRole = root.getAttribute("role");
		if (xmlRole!=null) {
			modelInstitution.setRole(xmlRole.getValue().trim());
		}

		return modelInstitution;
	}


	private Level parseLevel(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		Level modelLevel = new Level();
		processDescriptable(modelLevel, root, ns, parameters);

		// Only id is required; code, hierarchy-class, parent and version are read only when it is
		// present.
		Attribute xmlId = root.getAttribute("id");
		if (xmlId!=null) {
			modelLevel.setExtId(xmlId.getValue().trim());

			Attribute xmlCode = root.getAttribute("code");
			if (xmlCode!=null) {
				modelLevel.setCode(xmlCode.getValue().trim());
			}

			Attribute xmlHierarchyClass = root.getAttribute("hierarchy-class");
			if (xmlHierarchyClass!=null) {
				modelLevel.setHierarchyClassExtId(xmlHierarchyClass.getValue().trim());
			}

			Attribute xmlParent = root.getAttribute("parent");
			if (xmlParent!=null) {
				modelLevel.setParentExtId(xmlParent.getValue().trim());
			}

			Attribute xmlVersion = root.getAttribute("version");
			if (xmlVersion!=null) {
				modelLevel.setVersion(xmlVersion.getValue().trim());
			}
		}
		else throw new YaddaException("Missing required attribute ID of LEVEL");

		return modelLevel;
	}


	private LicenseDef parseLicenseDef(Element root, Namespace ns,
			Properties parameters) throws YaddaException {
		LicenseDef modelLicenseDef = new LicenseDef();
		processDescriptable(modelLicenseDef, root, ns, parameters);

		// Reached through the "license" element name; id is required, and owner and version are
		// optional.
		Attribute xmlId = root.getAttribute("id");
		if (xmlId!=null) {
			modelLicenseDef.setExtId(xmlId.getValue().trim());

			Attribute xmlOwner = root.getAttribute("owner");
			if (xmlOwner!=null) {
				modelLicenseDef.setOwnerExtId(xmlOwner.getValue().trim());
			}

			Attribute xmlVersion = root.getAttribute("version");
			if (xmlVersion!=null) {
				modelLicenseDef.setVersion(xmlVersion.getValue().trim());
			}
		}
		else throw new YaddaException("Missing required attribute ID of LICENSE-DEF");

		return modelLicenseDef;
	}


	private Person parsePerson(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		Person modelPerson = new Person();
		processPersonality(modelPerson, root, ns, parameters);

		// Only surname is required; the other name parts are optional and trimmed.
		Attribute xmlSurname = root.getAttribute("surname");
		if (xmlSurname!=null) {
			modelPerson.setSurname(xmlSurname.getValue().trim());

			Attribute xmlFirstName = root.getAttribute("firstName");
			if (xmlFirstName!=null) {
				modelPerson.setFirstName(xmlFirstName.getValue().trim());
			}

			Attribute xmlMiddleNames = root.getAttribute("middleNames");
			if (xmlMiddleNames!=null) {
				modelPerson.setMiddleNames(xmlMiddleNames.getValue().trim());
			}

			Attribute xmlPedigree = root.getAttribute("pedigree");
			if (xmlPedigree!=null) {
				modelPerson.setPedigree(xmlPedigree.getValue().trim());
			}
		}
		else throw new YaddaException("Missing required attribute SURNAME of PERSON");

		return modelPerson;
	}


	/**
	 * Reads one location: whitespace-separated license ids, an optional name, exactly one
	 * localisation, at most one format and any number of signatures. Contents allow several
	 * locations and fulltext exactly one.
	 */
	private Location parseLocation(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		Location modelLocation = new Location();

		// LICENSE - only the licenses attribute is taken into account

		Attribute xmlLicenses = root.getAttribute("licenses");
		if (xmlLicenses!=null) {
			for (String licenseExtId: StringUtils.split(xmlLicenses.getValue())) {
				modelLocation.addUnresolvedLicense(licenseExtId);
			}
		}

		Attribute xmlName = root.getAttribute("name");
		if (xmlName!=null) {
			modelLocation.setName(xmlName.getValue().trim());
		}

		// LOCALISATION 1

		if (root.getChildren("localisation", ns).size()!=1)
			throw new YaddaException("Too many or too few LOCALISATION elements in LOCATION");
		Element xmlLocalisation = root.getChild("localisation", ns);
		if (xmlLocalisation!=null) {
			Attribute xmlType = xmlLocalisation.getAttribute("type");
			if (xmlType!=null) {
				modelLocation.setLocalisationType(xmlType.getValue().trim());
			}
			else throw new YaddaException("Missing required attribute TYPE of LOCALISATION");

			Attribute xmlRemote = xmlLocalisation.getAttribute("remote");
			// remote is true only for "yes" in any case with surrounding spaces, e.g. " YES "; a
			// missing attribute or any other value gives false.
			modelLocation.setLocalisationRemote(
					((xmlRemote!=null) && "yes".equals(xmlRemote.getValue().toLowerCase().trim())) );

			// The address is the trimmed text content of localisation.
			modelLocation.setLocalisationAddress(xmlLocalisation.getTextTrim());
		}

		// FORMAT 0..1

		if (root.getChildren("format", ns).size()>1)
			throw new YaddaException("Too many FORMAT elements in LOCATION");
		Element xmlFormat = root.getChild("format", ns);
		if (xmlFormat!=null) {
			Attribute xmlType = xmlFormat.getAttribute("type");
			if (xmlType!=null) {
				modelLocation.setFormatType(xmlType.getValue().trim());
			}
			else throw new YaddaException("Missing required attribute TYPE of FORMAT");

			Attribute xmlSize = xmlFormat.getAttribute("size");
			if (xmlSize!=null) {
				modelLocation.setFormatSize(xmlSize.getValue().trim());
			}

			// The format text is taken untrimmed with getText, unlike the other texts read here.
			modelLocation.setFormatText(xmlFormat.getText());
		}

		// SIGNATURE *

		List<Element> xmlSignatureList = root.getChildren("signature", ns);
		// Each signature needs a type; one without aborts the location and so the whole element.
		for (Element xmlSignature: xmlSignatureList) {
			Signature modelSignature = new Signature();

			Attribute xmlType = xmlSignature.getAttribute("type");
			if (xmlType!=null) {
				modelSignature.setType(xmlType.getValue().trim());
				modelSignature.setSignature(xmlSignature.getTextTrim());
				modelLocation.addSignature(modelSignature);
			}
			else throw new YaddaException("Missing required attribute TYPE of SIGNATURE");
		}

		return modelLocation;
	}


	/**
	 * Shared by references, relations, cite and hierarchy; class is optional, and the trimmed text
	 * is the empty string when there is none.
	 */
	private Identifier parseIdentifier(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		Identifier modelId = new Identifier();

		Attribute xmlClass = root.getAttribute("class");
		if (xmlClass!=null) {
			modelId.setIdClassExtId(xmlClass.getValue().trim());
		}

		modelId.setIdentifier(root.getTextTrim());

		return modelId;
	}


	private Cite parseCite(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		Cite modelCite = new Cite();

		// text is required; url and index are optional, and at most one id or element-ref child is
		// allowed in total.
		Attribute xmlText = root.getAttribute("text");
		if (xmlText!=null) {
			modelCite.setText(xmlText.getValue().trim());

			Attribute xmlUrl = root.getAttribute("url");
			if (xmlUrl!=null) {
				modelCite.setUrl(xmlUrl.getValue().trim());
			}

			Attribute xmlIndex = root.getAttribute("index");
			if (xmlIndex!=null) {
				modelCite.setIndex(xmlIndex.getValue().trim());
			}

			// ID 0..1 ELEMENT-REF 0..1

			if (root.getChildren("id", ns).size()+root.getChildren("element-ref", ns).size()>1)
				throw new YaddaException("Too many ID/ELEMENT-REF elements in CITE");
			Element xmlId = root.getChild("id", ns);
			if (xmlId!=null) {
				Identifier modelId = parseIdentifier(xmlId, ns, parameters);
				modelCite.setIdentifier(modelId);
			}

			Element xmlElementRef = root.getChild("element-ref", ns);
			if (xmlElementRef!=null) {
				Attribute xmlRef = xmlElementRef.getAttribute("ref");
				if (xmlRef!=null) {
					modelCite.setElementExtId(xmlRef.getValue().trim());
				}
				else throw new YaddaException("Missing required attribute REF of ELEMENT-REF");
			}

		}
		else throw new YaddaException("Missing required attribute TEXT of CITE");

		return modelCite;
	}


	private ElementLevel parseElementLevel(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		ElementLevel modelEL = new ElementLevel();

		// level is required. At most one id or element-ref and at most one position or range are
		// allowed; position requires value, and range requires both from and to.
		Attribute xmlLevel = root.getAttribute("level");
		if (xmlLevel!=null) {
			modelEL.setLevelExtId(xmlLevel.getValue().trim());

			Attribute xmlInherit = root.getAttribute("inherit");
			if (xmlInherit!=null) {
				modelEL.setInherit(xmlInherit.getValue().trim());
			}

			Attribute xmlTitle = root.getAttribute("title");
			if (xmlTitle!=null) {
				modelEL.setTitle(xmlTitle.getValue().trim());
			}

			// ID 0..1 ELEMENT-REF 0..1

			if (root.getChildren("id", ns).size()+root.getChildren("element-ref", ns).size()>1)
				throw new YaddaException("Too many ID/ELEMENT-REF elements in HIERARCHY");
			Element xmlId = root.getChild("id", ns);
			if (xmlId!=null) {
				Identifier modelId = parseIdentifier(xmlId, ns, parameters);
				modelEL.setIdentifier(modelId);
			}

			Element xmlElementRef = root.getChild("element-ref", ns);
			if (xmlElementRef!=null) {
				Attribute xmlRef = xmlElementRef.getAttribute("ref");
				if (xmlRef!=null) {
					modelEL.setParentElementExtId(xmlRef.getValue().trim());
				}
				else throw new YaddaException("Missing required attribute REF of ELEMENT-REF");
			}

			// POSITION 0..1 RANGE 0..1

			if (root.getChildren("position", ns).size()+root.getChildren("range", ns).size()>1)
				throw new YaddaException("Too many POSITION/RANGE elements in HIERARCHY");
			Element xmlPosition = root.getChild("position", ns);
			if (xmlPosition!=null) {
				Attribute xmlValue = xmlPosition.getAttribute("value");
				if (xmlValue!=null) {
					modelEL.setPosition(xmlValue.getValue().trim());
				}
				else throw new YaddaException("Missing required attribute VALUE of POSITION");
			}

			Element xmlRange = root.getChild("range", ns);
			if (xmlRange!=null) {
				Attribute xmlFrom = xmlRange.getAttribute("from");
				if (xmlFrom!=null) {
					modelEL.setRangeFrom(xmlFrom.getValue().trim());
				}
				else throw new YaddaException("Missing required attribute FROM of RANGE");

				Attribute xmlTo = xmlRange.getAttribute("to");
				if (xmlTo!=null) {
					modelEL.setRangeTo(xmlTo.getValue().trim());
				}
				else throw new YaddaException("Missing required attribute TO of RANGE");
			}

		}
		else throw new YaddaException("Missing required attribute LEVEL of HIERARCHY");

		return modelEL;
	}


	/**
	 * Builds one key/value attribute, reading nested attribute children recursively through this
	 * method, so nesting depth is bounded only by the document. key is required and trimmed, and a
	 * missing value is stored as "_".
	 */
	private pl.edu.sybeto.yadda.repo.model.Attribute parseAttribute(Element root, Namespace ns, Properties parameters)
	throws YaddaException {
		pl.edu.sybeto.yadda.repo.model.Attribute modelAttribute = new pl.edu.sybeto.yadda.repo.model.Attribute();

		Attribute xmlKey = root.getAttribute("key");
		if (xmlKey==null) 
			throw new YaddaException("Missing required attribute KEY of ATTRIBUTE");

		modelAttribute.setKey(xmlKey.getValue().trim());

		Attribute xmlValue = root.getAttribute("value");
		if (xmlValue!=null) modelAttribute.setValue(xmlValue.getValue().trim());
		else modelAttribute.setValue("_");

		// ATTRIBUTE *
		List<Element> xmlChildList = root.getChildren("attribute", ns);
		for (Element xmlChild: xmlChildList) {
			pl.edu.sybeto.yadda.repo.model.Attribute modelChild = parseAttribute(xmlChild, ns, parameters);
			modelAttribute.addAttribute(modelChild);
		}

		return modelAttribute;
	}


	/**
	 * Collects the direct attribute children into a new HashSet; with none, the object gets
	 * Collections.EMPTY_SET, the shared immutable empty set, so adding to it later throws
	 * UnsupportedOperationException.
	 */
	private void processAttributable(AttributableObject object, Element root,
			Namespace ns, Properties parameters) throws YaddaException {

		// ATTRIBUTE *
		List<Element> xmlAttributeList = root.getChildren("attribute", ns);
		if (xmlAttributeList.isEmpty()) {
			object.setAttributeSet(Collections.EMPTY_SET);
			return;
		}

		Set<pl.edu.sybeto.yadda.repo.model.Attribute> attributeSet = new HashSet<pl.edu.sybeto.yadda.repo.model.Attribute>();
		for (Element xmlAttribute: xmlAttributeList) {
			pl.edu.sybeto.yadda.repo.model.Attribute modelAttribute = parseAttribute(xmlAttribute, ns, parameters);
			attributeSet.add(modelAttribute);
		}
		object.setAttributeSet(attributeSet);
	}


	/**
	 * Runs processAttributable, then builds a Descriptable holding all names and descriptions in
	 * document order and picks a default for each. The object always receives a Descriptable, even
	 * with no names or descriptions.
	 */
	private void processDescriptable(DescriptableObject object, Element root,
			Namespace ns, Properties parameters) throws YaddaException {
		processAttributable(object, root, ns, parameters);
		Descriptable modelDescriptable = new Descriptable();

		// NAME
		Name defaultName = null;
		Description defaultDescription = null;
		Name firstName = null;
		List<Element> xmlNameList = root.getChildren("name", ns);
		for (Element xmlName: xmlNameList) {
			Name modelName = new Name();
			if (firstName==null) firstName = modelName;

			Attribute xmlLang = xmlName.getAttribute("lang");
			if (xmlLang!=null) {
				modelName.setLang(xmlLang.getValue());
			}

			// A name is default when its default attribute is "yes" in any case, trimmed; a second
			// such name throws. Its lang is stored untrimmed.
			Attribute isDefault = xmlName.getAttribute("default");
			if ((isDefault!=null) && ("yes".equals(isDefault.getValue().toLowerCase().trim()))) {
				if (null!=defaultName) throw new YaddaException("Too many default names");
				defaultName = modelName;
			}

			modelName.setText(xmlName.getTextTrim());

			modelDescriptable.addName(modelName);
		}

		// DESCRIPTION 0..*
		Description firstDescription = null;
		List<Element> xmlDescriptionList = root.getChildren("description", ns);
		for (Element xmlDescription: xmlDescriptionList) {
			Description modelDescription = new Description();
			if (firstDescription == null) firstDescription = modelDescription;

			Attribute xmlLang = xmlDescription.getAttribute("lang");
			if (xmlLang!=null) {
				modelDescription.setLang(xmlLang.getValue());
			}

			Attribute isDefault = xmlDescription.getAttribute("default");
			// Same default rule as for names: a second description marked "yes" throws.
			if ((isDefault!=null) && ("yes".equals(isDefault.getValue().toLowerCase().trim()))) {
				if (null!=defaultDescription) throw new YaddaException("Too many default descriptions");
				defaultDescription = modelDescription;
			}

			modelDescription.setText(xmlDescription.getTextTrim());

			modelDescriptable.addDescription(modelDescription);
		}

		// Without an explicit default the first entry is used: names A and B with only B marked
		// give B, none marked gives A, and no names give null. Descriptions follow the same rule.
		if (null!=defaultName) modelDescriptable.setDefaultName(defaultName);
		else modelDescriptable.setDefaultName(firstName);

		if (null!=defaultDescription) modelDescriptable.setDefaultDescription(defaultDescription);
		else modelDescriptable.setDefaultDescription(firstDescription);

		object.setDescriptable(modelDescriptable);
	}


	/**
	 * Shared by person and institution: descriptable data first, then the required id, an optional
	 * version, and any number of addresses and contacts.
	 */
	private void processPersonality(Personality object, Element root,
			Namespace ns, Properties parameters) throws YaddaException {
		processDescriptable(object, root, ns, parameters);

		Attribute xmlId = root.getAttribute("id");
		if (xmlId!=null) {
			object.setExtId(xmlId.getValue().trim());

			Attribute xmlVersion = root.getAttribute("version");
			if (xmlVersion!=null) {
				object.setVersion(xmlVersion.getValue().trim());
			}

			// ADDRESS
			List<Element> xmlAddressList = root.getChildren("address", ns);
			for (Element xmlAddress: xmlAddressList) {
				Address modelAddress = new Address();

				// default is set only when the attribute exists: "yes" in any case gives true and
				// any other value false; without it the Address keeps its initial value.
				Attribute isDefault = xmlAddress.getAttribute("default");
				if (isDefault!=null) {
					modelAddress.setDefaultAddress( 
							"yes".equals(isDefault.getValue().toLowerCase().trim())
					);
				}

				Attribute xmlStreet = xmlAddress.getAttribute("street");
				if (xmlStreet!=null) {
					modelAddress.setStreet(xmlStreet.getValue().trim());
				}

				Attribute xmlCity = xmlAddress.getAttribute("city");
				if (xmlCity!=null) {
					modelAddress.setCity(xmlCity.getValue().trim());
				}

				Attribute xmlPost = xmlAddress.getAttribute("post");
				if (xmlPost!=null) {
					modelAddress.setPost(xmlPost.getValue().trim());
				}

				Attribute xmlPostCode = xmlAddress.getAttribute("post-code");
				if (xmlPostCode!=null) {
					modelAddress.setPostcode(xmlPostCode.getValue().trim());
				}

				Attribute xmlCountry = xmlAddress.getAttribute("country");
				if (xmlCountry!=null) {
					modelAddress.setCountry(xmlCountry.getValue().trim());
				}

				// The trimmed element text is kept alongside the structured address fields.
				modelAddress.setText(xmlAddress.getTextTrim());

				object.addAddress(modelAddress);
			}

			// CONTACT
			List<Element> xmlContactList = root.getChildren("contact", ns);
			for (Element xmlContact: xmlContactList) {
				Contact modelContact = new Contact();

				// Each contact needs a type; one without aborts the whole person or institution.
				Attribute xmlType = xmlContact.getAttribute("type");
				if (xmlType!=null) {
					modelContact.setType(xmlType.getValue().trim());
					modelContact.setText(xmlContact.getTextTrim());
					object.addContact(modelContact);
				}
				else throw new YaddaException("Missing required attribute TYPE of CONTACT");
			}

		}
		else throw new YaddaException("Missing required attribute ID of PERSON/INSTITUTION");
	}

}
