package pl.edu.sybeto.yadda.bwmeta.converters;

import pl.edu.sybeto.yadda.bwmeta.model.YElement;
import pl.edu.sybeto.yadda.repo.model.Element;

public class BwmetaConverterNewToRepo {

    /**
     * Always returns null; the argument is not read.
     */
    public Element convertElement(YElement newElement) {
        Element e = null;
        //TODO: stworzyc konwerter nowych obiektów bwmeta na stare
        //TODO: stworzyc test

        return e;
    }
}
