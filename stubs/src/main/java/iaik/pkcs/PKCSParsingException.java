// Stand-in for the crypto toolkit (iaik, not served by any registry): a PKCS structure could not be parsed.
package iaik.pkcs;

public class PKCSParsingException extends PKCSException {
    private static final long serialVersionUID = 1L;

    public PKCSParsingException(String message) {
        super(message);
    }

    public PKCSParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
