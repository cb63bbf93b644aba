/*
 * Reduces integers modulo the Mersenne prime p = 2^521 - 1. Because 2^521 ≡ 1 (mod p), each method
 * splits the value at bit 521. Word 16 holds bit 512 upward, so the bits from 521 start at bit 9
 * of that word. The split leaves the low 521 bits in c and moves the rest, shifted down, into a
 * separate element d, and the two then go to divide.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Implementation of arithmetic in the ring {@latex.inline $GF(p)$} for
 * p = 2<sup>521</sup> - 1, using an optimized reduction procedure.
 * 
 */
final class NistP521Field extends AbstractPrimeField {

  private static final int topWordMask = Constants2.BIT_MASKS[9];

  private static final BigInteger prime =
      new BigInteger("1FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF",
          16);

  /**
   * Constructs the finite field for {@link #prime}.
   */
  NistP521Field() {
    super(prime, true);
  }

  /**
   * The input has eighteen words. Only words 16 and 17 contribute to the part at or above bit 521.
   */
  @Override
  WordArrayElement reduceShifted(WordArrayElement c) {
    // relevant 521 bits are located in words[0 ... 16]
    int[] elementWords = c.words;
    // Moves the bits from position 521 upward down to bit 0. The low 23 bits of word 17 fill the
    // upper part of d's first word.
    WordArrayElement d =
        elementFactory.fromInts(new int[] {
            (elementWords[16] >>> 9) | (elementWords[17] << 23),
            elementWords[17] >>> 9,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0,
            0, 0, 0, 0 });

    // Cuts c back to its low 521 bits, now that the high bits are copied into d.
    elementWords[16] &= topWordMask;
    elementWords[17] = 0;
    c = c.divide(d);

    if (c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  /**
   * The input must have at least 34 words, since the loop and the final step read words 16 to 33.
   */
  @Override
  WordArrayElement reduceProduct(WordArrayElement c) {
    // relevant 521 bits are located in words[0 ... 16]
    int[] elementWords = c.words;
    int[] shiftedWords = new int[18];
    int i = 0, k = 16;

    for (; i < 17; i++) {
      // Java evaluates the left operand first. The first index is therefore k, and the second is
      // the incremented k, so each output word joins word k shifted right by 9 with word k + 1
      // shifted left by 23.
      shiftedWords[i] = (elementWords[k++] >>> 9) | (elementWords[k] << 23);
    }

    // The last word takes only the remaining high bits of word 33.
    shiftedWords[i] = elementWords[k] >>> 9;
    WordArrayElement d = elementFactory.fromInts(shiftedWords);
    elementWords[16] &= topWordMask;
    elementWords[17] = 0;
    c = c.divide(d);

    if (c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  @Override
  public String toString() {
    return "NIST F_p521";
  }
}
