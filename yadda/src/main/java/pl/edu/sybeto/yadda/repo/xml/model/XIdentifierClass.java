/*
 * Identifier class definition that adds one formatting string to the shared class-definition data.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

public class XIdentifierClass extends XClassDefinition {

    private String formatting;

    public void setFormatting(String f) {
        this.formatting = f;
    }

    public String getFormatting() {
        return formatting;
    }
}
