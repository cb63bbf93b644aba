// Stand-in for the crypto toolkit's EC maths (iaik ECCelerate, not served by any registry): an operation with no
// defined result (e.g. division by zero).
package iaik.security.ec.errorhandling;

public class IllegalArithmeticalOperationException extends ArithmeticException {
    private static final long serialVersionUID = 1L;

    public IllegalArithmeticalOperationException(String message) {
        super(message);
    }
}
