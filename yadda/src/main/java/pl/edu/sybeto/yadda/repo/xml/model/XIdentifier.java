/*
 * Identifier value held as text, paired with an identifier class given by reference and resolved
 * through the repository. Equality and hashing compare the id text and then the class, using the
 * resolved class when there is one and the reference string when neither side is resolved. Ghost
 * status follows the class and is cached.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

public class XIdentifier extends XText implements IReferencing {

    private XIdentifierClass idClass;

    private String idClassRef;

    private IGhostable.GhostStatus ghostStatus;

    public String getId() {
        return getText();
    }

    public void setId(String id) {
        setText(id);
    }

    public XIdentifierClass getIdClass() {
        return idClass;
    }

    public void setIdClass(XIdentifierClass idClass) {
        this.idClass = idClass;
    }

    public String getIdClassRef() {
        return idClassRef;
    }

    public void setIdClassRef(String idClassRef) {
        this.idClassRef = idClassRef;
    }

    public void resolveRefs(IXmlEntityRepository rep) {
        if(idClassRef != null) {
            setIdClass(rep.getIdClass(idClassRef, false));
        } else {
            // An identifier with no class reference is not an exception; it adds an
            // E_IDENTIFIER_WITHOUT_CLASS error carrying the id text.
            rep.addError(new XmlDataError(XmlDataError.Error.E_IDENTIFIER_WITHOUT_CLASS, getId()));
        }
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof XIdentifier)) return false;
        if (this == o) return true;

        XIdentifier that = (XIdentifier) o;

        // The id texts must match first, and null only equals null.
        boolean sameIds = getId() == null ? that.getId() == null : getId().equals(that.getId()); 
        if(!sameIds) return false;
        // When neither side is resolved, the class reference strings are compared; when this side
        // is resolved, the resolved classes are compared; if only the other side is resolved, the
        // result is false.
        if (idClass == null && that.getIdClass() == null) return (idClassRef == null ? that.getIdClassRef() == null : idClassRef.equals(that.getIdClassRef()));
        if(idClass != null) return idClass.equals(that.getIdClass());
        return false;
    }

    /**
     * Class.hashCode is an identity hash, so hashes of identifiers without an id can differ from
     * one JVM run to the next.
     */
    private final static int HASH_COEFF = XIdentifier.class.hashCode();

    @Override
    public int hashCode() {
        // With an id present, the hash is that text's hash alone, so identifiers with the same
        // text always share a hash whatever their class.
        if(getId() != null) {
            return getId().hashCode(); 
        } else if(idClass != null) {
            return idClass.hashCode() + HASH_COEFF;
        } else {
            return idClassRef == null ? HASH_COEFF : idClassRef.hashCode();
        }
    }

    @Override
    public boolean isGhost() {
        if(ghostStatus == null) {
            ghostStatus = (idClass != null && idClass.isGhost()) ?
                    IGhostable.GhostStatus.IS_GHOST : IGhostable.GhostStatus.NOT_GHOST;
        }
        return ghostStatus == IGhostable.GhostStatus.IS_GHOST;
    }

}
