/*
 * Institution entry with a role and an optional parent institution named by reference. resolveRefs
 * looks the parent up in the repository. isGhost walks up the parent chain and caches the result
 * at each level.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

public class XInstitution extends XPersonality implements IReferencing, IXmlValidable, IChild {

    private String role;
    
    private String parentRef;
    
    private XInstitution parent;

    @Override
    public XInstitution getParent() {
        return parent;
    }
    
    public void setParent(XInstitution parent) {
        this.parent = parent;
    }
    
    public String getParentRef() {
        return parentRef;
    }
    
    public void setParentRef(String parentRef) {
        this.parentRef = parentRef;
    }
    
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void resolveRefs(IXmlEntityRepository rep) {
        if(parentRef != null) {
            // With no parentRef, parent is left unchanged.
            setParent(rep.getInstitution(parentRef, false));
        }
    }

    public void validate(IXmlEntityRepository rep) {
        // nothing to validate
    }

    @Override
    public boolean isGhost() {
        if(ghostStatus == null ) {
            // Each call on a parent fills that parent's own cache too, so a chain is walked once;
            // a cycle of parents would never finish.
            ghostStatus = (!isDeleted() && (parent == null || !parent.isGhost())) ? //deleted or parent is defined and is ghost  
                    IGhostable.GhostStatus.NOT_GHOST : IGhostable.GhostStatus.IS_GHOST;
        }
        return ghostStatus == IGhostable.GhostStatus.IS_GHOST;
    }

}
