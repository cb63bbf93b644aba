// Stand-in for the crypto toolkit (iaik, not served by any registry): error of a PKCS structure.
package iaik.pkcs;

public class PKCSException extends Exception {
    private static final long serialVersionUID = 1L;

    public PKCSException(String message) {
        super(message);
    }

    public PKCSException(String message, Throwable cause) {
        super(message, cause);
    }
}
