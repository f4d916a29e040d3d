/*
 * Deep-copies and serializes object graphs with one shared XStream instance and registers itself
 * with it as the converter for external references. Each reference is written as just its id. On
 * reading, each reference is rebuilt by whatever factory is set at that moment, so objects
 * attached to references are not carried through the XML.
 */
package pl.edu.sybeto.yadda.desklight.model.reference;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.desklight.model.ExternalReference;

public class XStreamExtRefObjectRebuilder implements ObjectRebuilder, Converter, ExternalReferenceFactoryAware, Serializer<Object> {
    
    private static final Logger log = LoggerFactory.getLogger(XStreamExtRefObjectRebuilder.class);

	XStream xs = null;
	
	ExternalReferenceFactory referenceFactory = new MockExternalReferenceFactory();	//do żrenia na początek
	
	public XStreamExtRefObjectRebuilder() {
		xs = new XStream();
		// Starts from XStream's default type permissions, then admits every type under the
		// pl.edu.sybeto.yadda package tree for reading.
		XStream.setupDefaultSecurity(xs);
		xs.allowTypesByWildcard(new String[] { "pl.edu.sybeto.yadda.**" });
		xs.registerConverter(this);
	}
	
	public XStreamExtRefObjectRebuilder(ExternalReferenceFactory referenceFactory) {
    	this();
		this.referenceFactory = referenceFactory;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.desklight.model.reference.ObjectRebuilder#rebuildObject(java.lang.Object)
	 */
	public Object rebuildObject(Object ified) {
		// The XML round trip gives a copy in which each reference is rebuilt from its id alone.
		String xml = xs.toXML(ified);
		return xs.fromXML(xml);
	}
	
	public String serializeObject(Object o) {
		return xs.toXML(o);
	}

	/* (non-Javadoc)
	 * @see com.thoughtworks.xstream.converters.ConverterMatcher#canConvert(java.lang.Class)
	 */
	public boolean canConvert(Class clazz) {
		boolean res = false;
		Class c = clazz;
		
		// Checks the class and then each superclass, stopping at null; for C extends B extends A
		// it compares C, B, A in turn. A null argument gives false.
		while (c!=null) {
			if (ExternalReference.class == c) {
				res = true;
				break;
			}
			c = c.getSuperclass();
		}
		
		return res;
	}

	public void marshal(Object value, HierarchicalStreamWriter writer,
			MarshallingContext context) {

		ExternalReference er = (ExternalReference)value;
		writer.startNode("id");
		writer.setValue(er.getExtId());
		writer.endNode();
	}

	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {

		reader.moveDown();
		// Reads the text of the single id child written by marshal; moveUp then returns the reader
		// to the reference's own node so XStream can continue from there.
		String extId = reader.getValue();
		reader.moveUp();
		
		return referenceFactory.createExternalReference(extId);
	}

	@Override
    public ExternalReferenceFactory getReferenceFactory() {
		return referenceFactory;
	}

	@Override
    public void setReferenceFactory(ExternalReferenceFactory referenceFactory) {
		this.referenceFactory = referenceFactory;
	}

	@Override
    public String toString(String id, Object o) {
		return xs.toXML(o);		
	}

	@Override
    public Object toObject(String id, String v) {
		return xs.fromXML(v);		
	}


}
