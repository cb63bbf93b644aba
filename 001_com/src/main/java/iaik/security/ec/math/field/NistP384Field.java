/*
 * Reduces integers, held as little-endian 32-bit word arrays, modulo p = 2^384 - 2^128 - 2^96 +
 * 2^32 - 1 using 2^384 ≡ 2^128 + 2^96 - 2^32 + 1 (mod p). reduceShifted handles a one-word
 * overflow, and reduceProduct folds a 24-word product with a signed carry chain. The final carry
 * of reduceProduct selects an entry of a table of values built from the modulus, so the remainder
 * or divide step matches the size of the leftover.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Implementation of arithmetic in the ring {@latex.inline $GF(p)$} for
 * p = 2<sup>384</sup> - 2<sup>128</sup> - 2<sup>96</sup> + 2<sup>32</sup> - 1,
 * using an optimized reduction procedure.
 * 
 */
final class NistP384Field extends AbstractPrimeField {

  private static final BigInteger prime =
      new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFF0000000000000000FFFFFFFF",
          16);

  /**
   * The modulus followed by five entries, each the previous one multiplied by the modulus.
   * reduceProduct indexes it by the magnitude of its top carry.
   */
  private final WordArrayElement[] powers = new WordArrayElement[6];

  NistP384Field() {
    super(prime, true);
    powers[0] = modulus;
    for (int i = 1; i < powers.length; i++) {
      powers[i] = powers[i - 1].multiply(modulus);
    }
  }

  /**
   * For the thirteen-word input, n = word 12. Since n·2^384 ≡ n·2^128 + n·2^96 - n·2^32 + n, n is
   * added to words 0, 3 and 4 and subtracted from word 1.
   */
  @Override
  WordArrayElement reduceShifted(WordArrayElement c) {
    int[] elementWords = c.words;
    long n = elementWords[12] & 0xffffffffL;
    // With no overflow word the carry chain would change nothing, so only the comparison with p
    // remains.
    if (n == 0) {
      if (c.compareMagnitude(modulus) >= 0) {
        c = c.remainder(modulus);
      }

      return c;
    }

    long m = (elementWords[0] & 0xffffffffL) + n;
    elementWords[0] = (int) m;
    // The shifts are signed because the subtraction of n can leave a negative partial sum, which
    // has to carry a borrow.
    m = (m >> 32) + ((elementWords[1] & 0xffffffffL) - n);
    elementWords[1] = (int) m;
    m = (m >> 32) + (elementWords[2] & 0xffffffffL);
    elementWords[2] = (int) m;
    m = (m >> 32) + ((elementWords[3] & 0xffffffffL) + n);
    elementWords[3] = (int) m;
    m = (m >> 32) + ((elementWords[4] & 0xffffffffL) + n);
    elementWords[4] = (int) m;
    m = (m >> 32) + (elementWords[5] & 0xffffffffL);
    elementWords[5] = (int) m;
    m = (m >> 32) + (elementWords[6] & 0xffffffffL);
    elementWords[6] = (int) m;
    m = (m >> 32) + (elementWords[7] & 0xffffffffL);
    elementWords[7] = (int) m;
    m = (m >> 32) + (elementWords[8] & 0xffffffffL);
    elementWords[8] = (int) m;
    m = (m >> 32) + (elementWords[9] & 0xffffffffL);
    elementWords[9] = (int) m;
    m = (m >> 32) + (elementWords[10] & 0xffffffffL);
    elementWords[10] = (int) m;
    m = (m >> 32) + (elementWords[11] & 0xffffffffL);
    elementWords[11] = (int) m;
    m >>= 32;
    elementWords[12] = (int) m;
    
    // A positive top carry, or a value at or above p, takes a remainder by the modulus.
    if (m > 0 || c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  /**
   * Folds a 24-word product. Words 12 to 23 (m, n, p, q, r, s, t, u, v, w, x, y) are distributed
   * over words 0 to 11 with the signed coefficients that the congruence for 2^384 produces. Terms
   * like (w - y) << 1 are doubled coefficients.
   */
  @Override
  WordArrayElement reduceProduct(WordArrayElement c) {
    int[] elementWords = c.words;
    long y = elementWords[23] & 0xffffffffL;
    long x = elementWords[22] & 0xffffffffL;
    long w = elementWords[21] & 0xffffffffL;
    long v = elementWords[20] & 0xffffffffL;
    long u = elementWords[19] & 0xffffffffL;
    long t = elementWords[18] & 0xffffffffL;
    long s = elementWords[17] & 0xffffffffL;
    long r = elementWords[16] & 0xffffffffL;
    long q = elementWords[15] & 0xffffffffL;
    long p = elementWords[14] & 0xffffffffL;
    long n = elementWords[13] & 0xffffffffL;
    long m = elementWords[12] & 0xffffffffL;
    // Each partial sum mixes additions and subtractions, so k may go negative. The signed shift on
    // the next line turns that into a borrow.
    long k = (elementWords[0] & 0xffffffffL) + (w + m - y) + v;
    elementWords[0] = (int) k;
    k = (k >> 32) + (elementWords[1] & 0xffffffffL) + (y + x + n) - v - m;
    elementWords[1] = (int) k;
    k = (k >> 32) + (elementWords[2] & 0xffffffffL) + (y + p) - w - n;
    elementWords[2] = (int) k;
    k = (k >> 32) + (elementWords[3] & 0xffffffffL) + (v + m + q - y - x - p) + w;
    elementWords[3] = (int) k;
    k = (k >> 32) + (elementWords[4] & 0xffffffffL) + (x + v + m + n + r + ((w - y) << 1)) - q;
    elementWords[4] = (int) k;
    k = (k >> 32) + (elementWords[5] & 0xffffffffL) + (w + n + p + s + (x << 1) - r) + y;
    elementWords[5] = (int) k;
    k = (k >> 32) + (elementWords[6] & 0xffffffffL) + (p + q + t + (y << 1) - s) + x;
    elementWords[6] = (int) k;
    k = (k >> 32) + (elementWords[7] & 0xffffffffL) + (q + r + u - t) + y;
    elementWords[7] = (int) k;
    k = (k >> 32) + (elementWords[8] & 0xffffffffL) + (s + v - u) + r;
    elementWords[8] = (int) k;
    k = (k >> 32) + (elementWords[9] & 0xffffffffL) + (t + w - v) + s;
    elementWords[9] = (int) k;
    k = (k >> 32) + (elementWords[10] & 0xffffffffL) + (u + x - w) + t;
    elementWords[10] = (int) k;
    k = (k >> 32) + (elementWords[11] & 0xffffffffL) + (v + y - x) + u;
    elementWords[11] = (int) k;
    k >>= 32;
    elementWords[12] = (int) k;

    // The carry selects a table entry. For example, k = -2 uses powers[1] and k = 2 uses
    // powers[1]. A negative k goes through divide, a second time with the modulus if word 12 is
    // still negative, and returns without the final comparison.
    if (k < 0) {
      c = c.divide(powers[-(int) (k + 1)]);
      if (elementWords[12] < 0) {
        c = c.divide(modulus);
      }

      return c;
    } else if (k > 0) {
      c = c.remainder(powers[(int) (k - 1)]);
    }

    // Final step for a value still at or above p.
    if (c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  @Override
  public String toString() {
    return "NIST F_p384";
  }
}
