package iaik.security.ec.math.field;

/**
 * Interface that declares that an object implementing it may be cloned.
 * 
 */
interface Copyable extends Cloneable {
}
