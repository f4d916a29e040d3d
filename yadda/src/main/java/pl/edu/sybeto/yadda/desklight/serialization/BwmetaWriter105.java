/*
 * Deprecated writer that turns either one Identified object or a list of them into bwmeta 1.0 XML,
 * delegating to a writer from the shared transformer factory. The bwmetaReader is only stored
 * here, through the constructor, and exposed through the accessors.
 */
package pl.edu.sybeto.yadda.desklight.serialization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.jdom.Namespace;

import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaReader;
import pl.edu.sybeto.yadda.bwmeta.serialization.BwmetaWriter;
import pl.edu.sybeto.yadda.bwmeta.transformers.BwmetaTransformers;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.desklight.model.Identified;
import pl.edu.sybeto.yadda.metadata.transformers.IMetadataWriter;

/**
 * Bwmeta writer.
 * Serializes an object or a list of objects to the bwmeta format.
 * 
 * Implementation using the btf transformer factory and the DL_to transformer.
 * 
 */
@Deprecated
public class BwmetaWriter105 implements BwmetaWriter {

    protected BwmetaReader bwmetaReader;	

    protected final static Namespace ns = Namespace.getNamespace("http://yadda.sybeto.edu.pl/bwmeta-1.0.5.xsd");



    /**
     * Because this field is static, one transformer writer is looked up at class load and shared
     * by all instances.
     */
    protected static IMetadataWriter<Identified> btfWriter = BwmetaTransformers.BTF.getWriter(
                                                                BwmetaTransformers.DL,
                                                                BwmetaTransformers.BWMETA_1_0);

    /**
     * Leaves bwmetaReader null until setBwmetaReader is called.
     */
    public BwmetaWriter105() {};
    /**
     * Constructor
     * 
     * @param bwmetaReader Underlying bwmeta reader.
     */
    public BwmetaWriter105(BwmetaReader bwmetaReader) {
        this.bwmetaReader = bwmetaReader;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String write(Object object, Properties parameters) throws YaddaException {
        // A list is checked element by element, and the first element that is not Identified
        // aborts with IllegalArgumentException before anything is written. An empty list passes
        // the check and is written as an empty list.
        if (object instanceof List<?>) {
            List<Identified> objects = new ArrayList<Identified>();
            for (Object o : (List<Object>)object) {
                if (o instanceof Identified)
                    objects.add((Identified) o);
                else
                    throw new IllegalArgumentException("Cannot serialize instances of " + o.getClass().toString());
            }
            // A list is written with the given parameters alone, whereas a single object also
            // passes the extra argument no-bwmeta-root.
            return btfWriter.write(objects, parameters);
        } else if (object instanceof Identified)
            return btfWriter.write(Arrays.asList((Identified) object), parameters, "no-bwmeta-root");
        else
            throw new IllegalArgumentException("Cannot serialize instances of " + object.getClass().toString());
    }

    /**
     * @return the bwmetaReader
     */
    public BwmetaReader getBwmetaReader() {
        return bwmetaReader;
    }

    /**
     * @param bwmetaReader the bwmetaReader to set
     */
    public void setBwmetaReader(BwmetaReader bwmetaReader) {
        this.bwmetaReader = bwmetaReader;
    }
}
