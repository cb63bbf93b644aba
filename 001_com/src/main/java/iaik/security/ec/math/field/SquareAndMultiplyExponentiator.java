/*
 * Raises field elements to a power by scanning the exponent's bits from the highest to the lowest.
 * It squares the accumulator at every bit and multiplies by the base where the bit is set. One
 * shared instance is handed out through getInstance.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Implementation of the left-to-right square-and multiply exponentiation algorithm.
 * 
 */
final class SquareAndMultiplyExponentiator implements ExponentiationStrategy {

  private static SquareAndMultiplyExponentiator instance;

  /**
   * @see iaik.security.ec.math.field.ExponentiationStrategy#exponentiate(GenericFieldElement, BigInteger)
   */
  @Override
  public GenericFieldElement exponentiate(GenericFieldElement a, BigInteger e) {
    // Example: e = 5 (binary 101) gives 1 → a → a^2 → a^5. An exponent of zero has bit length 0,
    // so the loop is skipped and one is returned.
    GenericFieldElement result = a.getField().getOne();
    final int bitLength = e.bitLength();

    for (int i = bitLength - 1; i >= 0; i--) {
      result = result.square();
      if (e.testBit(i)) {
        result = result.multiply(a);
      }
    }
    return result;
  }

  /**
   * @see iaik.security.ec.math.field.ExponentiationStrategy#exponentiate(GenericFieldElement, int)
   */
  @Override
  public GenericFieldElement exponentiate(GenericFieldElement a, int k) {
    GenericFieldElement result = a.getField().getOne();
    // For k = 0, numberOfLeadingZeros gives 32, so leadingBit is -1 and the result is one.
    int leadingBit = 31 - Integer.numberOfLeadingZeros(k);

    for (int i = leadingBit; i >= 0; i--) {
      result = result.square();
      if (((k >>> i) & 0b01) != 0) {
        result = result.multiply(a);
      }
    }
    return result;
  }

  /**
   * The instance is created on the first call and reused after that.
   */
  static SquareAndMultiplyExponentiator getInstance() {
    if (instance == null) {
      instance = new SquareAndMultiplyExponentiator();
    }
    return instance;
  }

  private SquareAndMultiplyExponentiator() {
  }
}
