package pl.edu.sybeto.yadda.repo.model;

/**
 * A signature of a location, such as a checksum.
 */
public class Signature {

    private String type;
    private String signature;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
