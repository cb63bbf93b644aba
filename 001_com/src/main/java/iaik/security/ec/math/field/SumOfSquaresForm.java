/*
 * A prime field whose modulus is a^2 + 3b^2, built from the two given coefficients. The
 * coefficients are kept for lazily creating and caching the cubic residue checker.
 */
package iaik.security.ec.math.field;

import iaik.security.ec.common.Constants;

import java.math.BigInteger;

/**
 * Field of integers mod a prime p of the form a<sup>2</sup> + 3b<sup>2</sup>.
 * 
 */
final class SumOfSquaresForm extends WindowedPrimeField {

  private final BigInteger coefficientA;
  private final BigInteger coefficientB;

  SumOfSquaresForm(BigInteger a, BigInteger b) {
    super(normForm(a, b));
    this.coefficientA = a;
    this.coefficientB = b;
  }

  /**
   * Example: u = 2, v = 1 gives 4 + 3 = 7.
   */
  static BigInteger normForm(BigInteger u, BigInteger v) {
    return u.pow(2).add(v.pow(2).multiply(Constants.BIG_3));
  }

  @Override
  CurveGroup getCubicResidueChecker() {
    // The field is read into a local once and only assigned when still null.
    CurveGroup tester = cubicResidueChecker;
    if (tester == null) {
      tester = cubicResidueChecker = new CurveGroupImpl(this, coefficientA, coefficientB);
    }
    return tester;
  }
}
