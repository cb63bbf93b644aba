// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): an element of a field.
package iaik.security.ec.math.field;

public interface FieldElement {
    boolean isZero();

    boolean isOne();

    byte[] toByteArray();
}
