package pl.edu.sybeto.yadda.bwmeta.converters;

import pl.edu.sybeto.yadda.bwmeta.model.YElement;
import pl.edu.sybeto.yadda.repo.model.Element;

public class BwmetaConverterRepoToNew {
    
    
    /**
     * Always returns null; the argument is not read.
     */
    public YElement convertElement(Element oldElement) {
        YElement e = null;
        //TODO: stworzyc konwerter starych obiektów bwmeta na nowe
        //TODO: stworzyc test
        
        return e;
    }
}
