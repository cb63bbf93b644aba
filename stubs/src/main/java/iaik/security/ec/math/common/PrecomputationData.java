// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): data precomputed
// for one value (e.g. a table of multiples of a point), kept with the value it was made from.
package iaik.security.ec.math.common;

public interface PrecomputationData {
    /** @return the value the data was computed for */
    Object getOriginalValue();
}
