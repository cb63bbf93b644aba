/*
 * Reduces integers, held as little-endian 32-bit word arrays, modulo p = 2^256 - 2^224 + 2^192 +
 * 2^96 - 1 using 2^256 ≡ 2^224 - 2^192 - 2^96 + 1 (mod p). The constructor fills a table from the
 * modulus. The signed top carry left by the product fold picks the table entry used to finish the
 * reduction.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Implementation of arithmetic in the ring {@latex.inline $GF(p)$} for
 * p = 2<sup>256</sup> - 2<sup>224</sup> + 2<sup>192</sup> + 2<sup>96</sup> - 1,
 * using an optimized reduction procedure.
 * 
 */
final class NistP256Field extends AbstractPrimeField {

  private static final BigInteger prime =
    new BigInteger("FFFFFFFF00000001000000000000000000000000"
        + "FFFFFFFFFFFFFFFFFFFFFFFF", 16);

  /**
   * Holds the modulus and four further entries built by repeated multiplication by the modulus.
   * The entry is chosen by the magnitude of the final carry word in reduceProduct.
   */
  private final WordArrayElement[] powers = new WordArrayElement[5];

  /**
   * Constructs the finite field for {@link #prime}.
   */
  NistP256Field() {
    super(prime, true);
    // powers[0] must be the modulus itself, because each later entry is derived from the one
    // before.
    powers[0] = modulus;
    for (int i = 1; i < powers.length; i++) {
      powers[i] = powers[i - 1].multiply(modulus);
    }
  }

  /**
   * For the nine-word input, n = word 8. Since n·2^256 ≡ n·2^224 - n·2^192 - n·2^96 + n, n is
   * added to words 0 and 7 and subtracted from words 3 and 6. The carries are signed to carry
   * borrows.
   */
  @Override
  WordArrayElement reduceShifted(WordArrayElement c) {
    int[] elementWords = c.words;
    long n = elementWords[8] & 0xffffffffL;
    long m = (elementWords[0] & 0xffffffffL) + n;
    elementWords[0] = (int) m;
    m = (m >> 32) + (elementWords[1] & 0xffffffffL);
    elementWords[1] = (int) m;
    m = (m >> 32) + (elementWords[2] & 0xffffffffL);
    elementWords[2] = (int) m;
    m = (m >> 32) + ((elementWords[3] & 0xffffffffL) - n);
    elementWords[3] = (int) m;
    m = (m >> 32) + (elementWords[4] & 0xffffffffL);
    elementWords[4] = (int) m;
    m = (m >> 32) + (elementWords[5] & 0xffffffffL);
    elementWords[5] = (int) m;
    m = (m >> 32) + ((elementWords[6] & 0xffffffffL) - n);
    elementWords[6] = (int) m;
    m = (m >> 32) + ((elementWords[7] & 0xffffffffL) + n);
    elementWords[7] = (int) m;
    m >>= 32;
    elementWords[8] = (int) m;

    // A positive top carry, or a value at or above p, takes a remainder by the modulus.
    if (m > 0 || c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  /**
   * Folds a sixteen-word product. Words 8 to 15 (m, n, p, q, r, s, t, u) are distributed over
   * words 0 to 7 with small signed coefficients derived from the congruence for 2^256.
   */
  @Override
  WordArrayElement reduceProduct(WordArrayElement c) {
    int[] elementWords = c.words;
    long u = elementWords[15] & 0xffffffffL;
    long t = elementWords[14] & 0xffffffffL;
    long s = elementWords[13] & 0xffffffffL;
    long r = elementWords[12] & 0xffffffffL;
    long q = elementWords[11] & 0xffffffffL;
    long p = elementWords[10] & 0xffffffffL;
    long n = elementWords[9] & 0xffffffffL;
    long m = elementWords[8] & 0xffffffffL;
    long k = (elementWords[0] & 0xffffffffL) + (n + m) - t - s - r - q;
    elementWords[0] = (int) k;
    k = (k >> 32) + (elementWords[1] & 0xffffffffL) + (p + n) - u - t - s - r;
    elementWords[1] = (int) k;
    k = (k >> 32) + (elementWords[2] & 0xffffffffL) + (p + q) - u - t - s;
    elementWords[2] = (int) k;
    // In `r + q << 1`, addition binds tighter than the shift, so this is 2·(r + q). The same holds
    // for the other doubled terms.
    k = (k >> 32) + (elementWords[3] & 0xffffffffL) + ((r + q << 1) - n - m - u) + s;
    elementWords[3] = (int) k;
    k = (k >> 32) + (elementWords[4] & 0xffffffffL) + ((s + r << 1) + t) - p - n;
    elementWords[4] = (int) k;
    k = (k >> 32) + (elementWords[5] & 0xffffffffL) + ((t + s << 1) + u) - q - p;
    elementWords[5] = (int) k;
    k = (k >> 32) + (elementWords[6] & 0xffffffffL) + ((u + t << 1) + t + s) - n - m;
    elementWords[6] = (int) k;
    k = (k >> 32) + (elementWords[7] & 0xffffffffL) + (m + (u << 1) + u) - s - r - q - p;
    elementWords[7] = (int) k;
    k >>= 32;
    elementWords[8] = (int) k;

    // The carry indexes powers by its size. For example, k = -1 uses powers[0] and k = -3 uses
    // powers[2], while k = 1 uses powers[0] and k = 3 uses powers[2]. Carries outside -5 to 5
    // would index past the five entries.
    if (k < 0) {
      c = c.divide(powers[-(int) (k + 1)]);
      if (elementWords[8] < 0) {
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
    return "NIST F_p256";
  }
}
