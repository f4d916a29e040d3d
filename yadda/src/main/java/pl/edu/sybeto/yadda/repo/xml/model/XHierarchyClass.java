/*
 * Hierarchy class definition that owns its levels and sets each level's back-link to this class
 * when the level is added. Reference resolution, validation, default-name resolution and version
 * checks first run for the class itself where the superclass does so, then run for every level.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XHierarchyClass extends XClassDefinition implements IXmlValidable {

    /**
     * Created eagerly, so levels is never null here, unlike XElement's lazy lists.
     */
    private List<XLevel> levels = new ArrayList<XLevel>();

    public void addLevel(XLevel l) {
        levels.add(l);
        l.setHierarchyClass(this);
    }

    public List<XLevel> getLevels() {
        return levels;
    }

    public void resolveRefs(IXmlEntityRepository rep) {
        super.resolveRefs(rep);
        if(levels != null) {
            Iterator it = levels.iterator();
            while (it.hasNext()) {
                XLevel l = (XLevel) it.next();
                l.resolveRefs(rep);
            }
        }
    }

    public void validate(IXmlEntityRepository rep) {
        // validate levels
        rep.validate(levels);
    }

    public void resolveDefaultNames() {
        super.resolveDefaultNames();
        XBwmeta.resolveDefaultNames(levels);
    }

    @Override
    public void checkVersion(IXmlEntityRepository entityRepository) {
        super.checkVersion(entityRepository);
        // The class's own version is checked before the repository checks the versions of its
        // levels.
        entityRepository.checkVersions(levels);
    }

}
