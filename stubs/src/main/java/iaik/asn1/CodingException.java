// Stand-in for the crypto toolkit (iaik, not served by any registry): an ASN.1 value could not be decoded.
package iaik.asn1;

public class CodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public CodingException(String message) {
        super(message);
    }

    public CodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
