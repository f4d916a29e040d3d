/*
 * Converts a single Identified object to and from bwmeta 1.0 XML through a writer and reader taken
 * from the shared transformer factory. Neither conversion uses its id argument, and transformer
 * failures surface as unchecked RuntimeExceptions that keep the original cause. Reference
 * factories are not used: setting one only logs a warning, and reading one throws.
 */
package pl.edu.sybeto.yadda.desklight.serialization;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.bwmeta.transformers.BwmetaTransformers;
import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.desklight.model.Identified;
import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;
import pl.edu.sybeto.yadda.metadata.transformers.IMetadataReader;
import pl.edu.sybeto.yadda.metadata.transformers.IMetadataWriter;

/**
 * Serializes/deserializes an object to and from bwmeta format (version 1.0).
 *
 * Implementation using the bwmeta transformer factory and the DL_to and to_DL transformers.
 */
public class BwmetaSerializer105BTF implements Serializer<Identified> {
    Logger log = LoggerFactory.getLogger(BwmetaSerializer105BTF.class);

    /**
     * These fields are static, so the writer and reader are looked up once when the class loads
     * and are shared by every instance.
     */
    private static IMetadataWriter<Identified> dlModelToBWmeta1Writer = BwmetaTransformers.BTF
        .getWriter(BwmetaTransformers.DL, BwmetaTransformers.BWMETA_1_0);
    private static IMetadataReader<Identified> BWmeta1ToDlModelReader = BwmetaTransformers.BTF.getReader(
        BwmetaTransformers.BWMETA_1_0, BwmetaTransformers.DL);

    @SuppressWarnings("javadoc")
    @Override
    public void setReferenceFactory(ExternalReferenceFactory erf) {
        log.warn("Attempting to set reference factory on the serializer, shall now not be used.");
    }

    @SuppressWarnings("javadoc")
    @Override
    public ExternalReferenceFactory getReferenceFactory() {
        throw new UnsupportedOperationException("This operation is not supported!");
    }

    @SuppressWarnings("javadoc")
    @Override
    public String toString(String id, Identified o) {
        try {
            // The object is wrapped in a one-element list and written with no extra parameters.
            String xml = dlModelToBWmeta1Writer.write(Arrays.asList(o), new Object[0]);
            return xml;
        } catch (YaddaException ex) {
            log.error("Failed to serialize object: {} {}", ex.getMessage(), ex);
            throw new RuntimeException("Failed to serialize object: " + ex.getMessage(), ex);
        }

    }

    @SuppressWarnings("javadoc")
    @Override
    public Identified toObject(String id, String s) {
        try {
            List<Identified> objects = BWmeta1ToDlModelReader.read(s, new Object[0]);
            // Exactly one element is accepted. A null list yields null, while an empty list or one
            // with two or more elements is rejected by the throw below, which the catch turns into
            // a RuntimeException.
            if (objects == null)
                return null;
            else if (objects.size() != 1)
                throw new YaddaException("Error: multiple elements in bwmeta");
            return objects.get(0);
        } catch (YaddaException ex) {
            log.error("Failed to deserialize object: {} {}", ex.getMessage(), ex);
            // The whole input document is logged so the failed bwmeta can be inspected.
            log.info("Failed object:\n" + s);
            throw new RuntimeException("Failed to deserialize object: " + ex.getMessage(), ex);
        }
    }
}
