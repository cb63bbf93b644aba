// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): the kinds of field.
package iaik.security.ec.math.field;

public enum FieldTypes {
    PRIME_FIELD, BINARY_FIELD, EXTENSION_FIELD
}
