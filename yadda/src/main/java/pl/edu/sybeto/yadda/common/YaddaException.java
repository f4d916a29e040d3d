/*
 * Checked exception for the library, built from a message, a cause or both, each passed straight
 * to the matching Exception constructor.
 */
package pl.edu.sybeto.yadda.common;

/**
 * Checked exception of the yadda library.
 */
public class YaddaException extends Exception {

    private static final long serialVersionUID = -2402735342171541637L;

    public YaddaException(String message) {
        super(message);
    }

    public YaddaException(Throwable cause) {
        super(cause);
    }

    public YaddaException(String message, Throwable cause) {
        super(message, cause);
    }
}
