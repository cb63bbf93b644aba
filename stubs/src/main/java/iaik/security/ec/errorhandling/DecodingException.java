// Stand-in for the crypto toolkit's EC maths (iaik ECCelerate, not served by any registry): an encoded value is invalid.
package iaik.security.ec.errorhandling;

public class DecodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public DecodingException(String message) {
        super(message);
    }
}
