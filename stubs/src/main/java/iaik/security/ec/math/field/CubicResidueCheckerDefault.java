// Stand-in for the crypto toolkit's EC maths type (iaik ECCelerate, not served by any registry): cubic residue test where p is not 1 mod 3: cubing is then a bijection, so
// every element is a cube.
package iaik.security.ec.math.field;

final class CubicResidueCheckerDefault implements CurveGroup {
    private static final CubicResidueCheckerDefault INSTANCE = new CubicResidueCheckerDefault();

    static CubicResidueCheckerDefault getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isCubicResidue(PrimeFieldElement a) {
        return true;
    }
}
