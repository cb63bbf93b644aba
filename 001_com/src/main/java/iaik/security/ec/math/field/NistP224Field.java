/*
 * Reduces integers, held as little-endian 32-bit word arrays, modulo p = 2^224 - 2^96 + 1 using
 * 2^224 ≡ 2^96 - 1 (mod p). High words are folded into words 0 to 6 with a signed carry chain. The
 * final carry word decides whether a general division or remainder step must finish the job.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Implementation of arithmetic in the ring {@latex.inline $GF(p)$} for
 * p = 2<sup>224</sup> - 2<sup>96</sup> + 1, using an optimized reduction
 * procedure.
 * 
 */
final class NistP224Field extends AbstractPrimeField {

  private static final BigInteger prime =
      new BigInteger("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"
          + "000000000000000000000001", 16);

  /**
   * Constructs the finite field for {@link #prime}.
   */
  NistP224Field() {
    super(prime, true);
  }

  /**
   * For the eight-word input, n = word 7. Since n·2^224 ≡ n·2^96 - n, n is subtracted from word 0
   * and added to word 3, which starts at bit 96.
   */
  @Override
  WordArrayElement reduceShifted(WordArrayElement c) {
    int[] elementWords = c.words;
    long n = elementWords[7] & 0xffffffffL;
    long m = (elementWords[0] & 0xffffffffL) - n;
    elementWords[0] = (int) m;
    // The shift is signed because a subtraction can leave m negative. Its arithmetic shift then
    // carries a borrow of -1 into the next word.
    m = (m >> 32) + (elementWords[1] & 0xffffffffL);
    elementWords[1] = (int) m;
    m = (m >> 32) + (elementWords[2] & 0xffffffffL);
    elementWords[2] = (int) m;
    m = (m >> 32) + ((elementWords[3] & 0xffffffffL) + n);
    elementWords[3] = (int) m;
    m = (m >> 32) + (elementWords[4] & 0xffffffffL);
    elementWords[4] = (int) m;
    m = (m >> 32) + (elementWords[5] & 0xffffffffL);
    elementWords[5] = (int) m;
    m = (m >> 32) + (elementWords[6] & 0xffffffffL);
    elementWords[6] = (int) m;
    m >>= 32;
    elementWords[7] = (int) m;

    // A positive top carry, or a value at or above p, takes a remainder by the modulus.
    if (m > 0 || c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  /**
   * Folds a fourteen-word product. Words 7 to 13 (s, j, k, m, n, p, q) are mapped into words 0 to
   * 6 with the signs that 2^224 ≡ 2^96 - 1 gives, so some positions only subtract and the running
   * sum may go negative.
   */
  @Override
  WordArrayElement reduceProduct(WordArrayElement c) {
    int[] elementWords = c.words;
    long q = elementWords[13] & 0xffffffffL;
    long p = elementWords[12] & 0xffffffffL;
    long n = elementWords[11] & 0xffffffffL;
    long m = elementWords[10] & 0xffffffffL;
    long k = elementWords[9] & 0xffffffffL;
    long j = elementWords[8] & 0xffffffffL;
    long s = elementWords[7] & 0xffffffffL;
    long r = (elementWords[0] & 0xffffffffL) - s - n;
    elementWords[0] = (int) r;
    r = (r >> 32) + (elementWords[1] & 0xffffffffL) - j - p;
    elementWords[1] = (int) r;
    r = (r >> 32) + (elementWords[2] & 0xffffffffL) - k - q;
    elementWords[2] = (int) r;
    r = (r >> 32) + (elementWords[3] & 0xffffffffL) + (s + n) - m;
    elementWords[3] = (int) r;
    r = (r >> 32) + (elementWords[4] & 0xffffffffL) + (j - n) + p;
    elementWords[4] = (int) r;
    r = (r >> 32) + (elementWords[5] & 0xffffffffL) + (k - p) + q;
    elementWords[5] = (int) r;
    r = (r >> 32) + (elementWords[6] & 0xffffffffL) + m - q;
    elementWords[6] = (int) r;
    r >>= 32;
    elementWords[7] = (int) r;

    // A negative top carry means the fold went below zero. That case goes through divide with the
    // modulus, once more if word 7 is still negative, and returns at once without the closing
    // comparison.
    if (r < 0) {
      c = c.divide(modulus);
      if (elementWords[7] < 0) {
        c = c.divide(modulus);
      }
      return c;
    } else if (r > 0) {
      c = c.remainder(modulus);
    }

    // Catches a value that fits in seven words but is still not below p.
    if (c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  @Override
  public String toString() {
    return "NIST F_p224";
  }
}
