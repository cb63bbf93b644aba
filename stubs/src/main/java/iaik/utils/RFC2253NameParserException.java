// Stand-in for the crypto toolkit (iaik, not served by any registry): a name could not be given in RFC 2253 form.
package iaik.utils;

public class RFC2253NameParserException extends Exception {
    private static final long serialVersionUID = 1L;

    public RFC2253NameParserException(String message) {
        super(message);
    }
}
