/*
 * Base for links from one object to an element, given by an XIdentifier, by a string reference, or
 * by both. resolveRefs turns these into an XElement through the repository. isGhost then combines
 * the ghost state of the identifier and the element and caches the result.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

public abstract class XElementReference implements IReferencing {

    protected XElement element;

    protected XIdentifier elementId;

    protected String elementRef;

    protected IGhostable.GhostStatus ghostStatus;

    public XIdentifier getElementId() {
        return elementId;
    }

    public void setElementId(XIdentifier id) {
        elementId = id;
    }

    /**
     * addId and addElementRef are plain aliases for the setters.
     */
    public void addId(XIdentifier id) {
        setElementId(id);
    }

    public String getElementRef() {
        return elementRef;
    }

    public void setElementRef(String ref) {
        elementRef = ref;
    }

    public void addElementRef(String elemRef) {
        setElementRef(elemRef);
    }

    public XElement getElement() {
        return element;
    }

    public void setElement(XElement element) {
        this.element = element;
    }

    public void resolveRefs(IXmlEntityRepository rep) {
        if (elementId != null) {
            elementId.resolveRefs(rep);
            // Both links are looked up when both are set, and the string reference runs second, so
            // its result replaces the element found by identifier, even if it is null.
            setElement(rep.getElement(elementId));
        }
        if (elementRef != null) {
            setElement(rep.getElement(elementRef, false));
        }
    }
    
    @Override
    public boolean isGhost() {
        if(ghostStatus == null) {
            boolean elGhost = element != null && element.isGhost(); 
            boolean idGhost = elementId != null && elementId.isGhost();
            
            // A ghost needs either a ghost identifier and a ghost element, or a ghost identifier
            // with no string reference, or no identifier and a ghost element. For example, a ghost
            // identifier whose string reference resolved to a non-ghost element is not a ghost.
            // The result is cached on the first call.
            ghostStatus = (idGhost && elGhost) || (idGhost && elementRef == null) || (elementId == null && elGhost) ? 
                    IGhostable.GhostStatus.IS_GHOST : IGhostable.GhostStatus.NOT_GHOST;
        }
        return ghostStatus == IGhostable.GhostStatus.IS_GHOST;
    }

    protected boolean isEmptyReference() {
        return (elementRef == null && elementId == null);
    }
    
}
