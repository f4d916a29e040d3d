/*
 * Places an element in a hierarchy, with a level, an optional hierarchy class, a parent element,
 * and position and range strings. resolveRefs fills the level, class and parent from the
 * repository. validate then checks that the parent sits at a level fitting this level and that the
 * class agrees with the level's class. The owning element is set through XElement.addHierarchy.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.Iterator;
import java.util.Set;

import pl.edu.sybeto.yadda.repo.xml.model.utils.ChildUtils;

public class XHierarchy extends XAttributableObject implements IReferencing, IXmlValidable {

    private XElement element;

    private XLevel level;

    private XElement parent;

    private XHierarchyClass hierarchyClass;

    private String inherit;

    private String position;

    private String rangeFrom;

    private String rangeTo;

    private String title;

    private IGhostable.GhostStatus ghostStatus;

    private String hierarchyClassRef;

    private String parentRef;
    
    private XIdentifier parentId;

    private String levelRef;

    public String getInherit() {
        return inherit;
    }

    public void setInherit(String inherit) {
        this.inherit = inherit;
    }

    public XElement getElement() {
        return element;
    }

    public void setElement(XElement element) {
        this.element = element;
    }

    public XElement getParent() {
        return parent;
    }

    public void setParent(XElement parent) {
        this.parent = parent;
    }

    public XLevel getLevel() {
        return level;
    }

    public void setLevel(XLevel level) {
        this.level = level;
    }

    public XHierarchyClass getHierarchyClass() {
        return hierarchyClass;
    }

    public void setHierarchyClass(XHierarchyClass hierarchyClass) {
        this.hierarchyClass = hierarchyClass;
    }

    public String getHierarchyClassRef() {
        return hierarchyClassRef;
    }

    public void setHierarchyClassRef(String hierarchyClassRef) {
        this.hierarchyClassRef = hierarchyClassRef;
    }

    public String getLevelRef() {
        return levelRef;
    }

    public void setLevelRef(String levelRef) {
        this.levelRef = levelRef;
    }

    public String getParentRef() {
        return parentRef;
    }

    /**
     * The parent may be given by string reference or by identifier; addElementRef and addId feed
     * these two fields.
     */
    public void setParentRef(String elementRef) {
        this.parentRef = elementRef;
    }

    public void addElementRef(String elemRef) {
        setParentRef(elemRef);
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRangeFrom() {
        return rangeFrom;
    }

    public void setRangeFrom(String rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public String getRangeTo() {
        return rangeTo;
    }

    public void setRangeTo(String rangeTo) {
        this.rangeTo = rangeTo;
    }

    public void setRange(String from, String to) {
        setRangeFrom(from);
        setRangeTo(to);
    }

    public XIdentifier getParentId() {
        return parentId;
    }

    public void setParentId(XIdentifier id) {
        parentId = id;
    }

    public void addId(XIdentifier id) {
        setParentId(id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void resolveRefs(IXmlEntityRepository rep) {
        // The level is looked up even when levelRef is null; what the repository returns in that
        // case decides whether level stays null.
        setLevel(rep.getLevel(levelRef, false));
        if (hierarchyClassRef != null) {
            setHierarchyClass(rep.getHierarchyClass(hierarchyClassRef, false));
        }
        if (parentRef != null) {
            setParent(rep.getElement(parentRef, false));
        }
        // The identifier lookup runs after the string lookup, so when both are given the parent
        // found by identifier replaces the other.
        if (parentId != null) {
            parentId.resolveRefs(rep);
            setParent(rep.getElement(parentId));
        }
    }

    public void validate(IXmlEntityRepository rep) {
        // Runs only when both parent and level are resolved. The check passes when any hierarchy
        // of the parent has a level inside the set that ChildUtils.getAncestors returns for this
        // level.
        if (parent != null && level != null) {
            boolean error = true;
            Set<IChild> ancestors = ChildUtils.getAncestors(level);
            // The labeled block lets the first match leave both the if and the loop at once, with
            // error already cleared.
            parentLoop: {
                if (parent.getHierarchies() != null) {
                    Iterator iterator = parent.getHierarchies().iterator();
                    while (iterator.hasNext()) {
                        XHierarchy curr = (XHierarchy) iterator.next();
                        if (ancestors.contains(curr.getLevel())) {
                            error = false;
                            break parentLoop;
                        }
                    }
                }
            }
            if (error) {
                // Reports this element, the parent and the level's class by XML id; element must
                // be set through XElement.addHierarchy before validation, or this line fails.
                String[] ids = {element.getXmlId(), parent.getXmlId(), level.getHierarchyClass().getXmlId()};
                rep.addError(new XmlDataError(XmlDataError.Error.E_LEVEL_PARENT_MISMATCH, ids));
            }
        }
        
        // A class named directly must match the class that owns the level, because
        // XHierarchyClass.addLevel sets that back-link.
        if(level != null && hierarchyClass != null && !level.getHierarchyClass().equals(hierarchyClass)) {
            rep.addError(new XmlDataError(XmlDataError.Error.E_ELEMENT_HIERARCHY_CLASS_MISMATCH, new String[] {
                    hierarchyClass.getXmlId(), level.getXmlId()}
            ));
        }
    }
    
    @Override
    public boolean isGhost() {
        if(ghostStatus == null) {
            // A hierarchy is a ghost only when its resolved level is a ghost; the answer is cached
            // on the first call.
            ghostStatus = (level != null && level.isGhost()) ?
                    IGhostable.GhostStatus.IS_GHOST : IGhostable.GhostStatus.NOT_GHOST;
        }
        return ghostStatus == IGhostable.GhostStatus.IS_GHOST;
    }
    
}
