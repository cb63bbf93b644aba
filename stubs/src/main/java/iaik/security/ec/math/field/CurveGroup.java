// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): a test whether prime field elements are cubic residues.
package iaik.security.ec.math.field;

interface CurveGroup {
    boolean isCubicResidue(PrimeFieldElement a);
}
