/*
 * Reduces integers, held as little-endian arrays of 32-bit words, modulo p = 2^192 - 2^64 - 1 by
 * folding the words above bit 192 back in, using 2^192 ≡ 2^64 + 1 (mod p). reduceShifted takes a
 * seven-word value that overflowed by one word, and reduceProduct takes a twelve-word product.
 * Both rewrite c.words in place. They then use a general remainder for whatever the fold leaves at
 * or above p.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Implementation of arithmetic in the ring {@latex.inline $GF(p)$} for
 * p = 2<sup>192</sup> - 2<sup>64</sup> - 1, using an optimized reduction
 * procedure.
 * 
 */
final class NistP192Field extends AbstractPrimeField {

  private static final BigInteger prime =
      new BigInteger(
          "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFFFFFFFFFF", 16);

  // derived from the modulus; used when the carry word equals 2
  private final WordArrayElement fixedElement = modulus.squareRoot();

  NistP192Field() {
    super(prime, true);
  }

  /**
   * Word 6 holds the overflow n. Since n·2^192 ≡ n·2^64 + n, n is added to word 0 and to word 2,
   * which starts at bit 64, and the carry runs up into a new word 6.
   */
  @Override
  WordArrayElement reduceShifted(WordArrayElement c) {
    int[] elementWords = c.words;
    long n = elementWords[6] & 0xffffffffL;
    long m = (elementWords[0] & 0xffffffffL) + n;
    elementWords[0] = (int) m;
    // The unsigned shift works because every term is nonnegative, so each carry is 0 or 1.
    m = (m >>> 32) + (elementWords[1] & 0xffffffffL);
    elementWords[1] = (int) m;
    m = (m >>> 32) + ((elementWords[2] & 0xffffffffL) + n);
    elementWords[2] = (int) m;
    m = (m >>> 32) + (elementWords[3] & 0xffffffffL);
    elementWords[3] = (int) m;
    m = (m >>> 32) + (elementWords[4] & 0xffffffffL);
    elementWords[4] = (int) m;
    m = (m >>> 32) + (elementWords[5] & 0xffffffffL);
    elementWords[5] = (int) m;
    m >>>= 32;
    elementWords[6] = (int) m;

    // A leftover carry, or a value still at or above p, falls back to a general remainder by the
    // modulus.
    if (m > 0 || c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  /**
   * Words 6 to 11 (t, s, p, n, m, k) weigh 2^192 to 2^352. Applying 2^192 ≡ 2^64 + 1 repeatedly
   * spreads them over words 0 to 5, giving the sums below.
   */
  @Override
  WordArrayElement reduceProduct(WordArrayElement c) {
    int[] elementWords = c.words;
    long k = elementWords[11] & 0xffffffffL;
    long m = elementWords[10] & 0xffffffffL;
    long n = elementWords[9] & 0xffffffffL;
    long p = elementWords[8] & 0xffffffffL;
    long s = elementWords[7] & 0xffffffffL;
    long t = elementWords[6] & 0xffffffffL;
    long r = (elementWords[0] & 0xffffffffL) + t + m;
    elementWords[0] = (int) r;
    r = (r >>> 32) + (elementWords[1] & 0xffffffffL) + s + k;
    elementWords[1] = (int) r;
    r = (r >>> 32) + (elementWords[2] & 0xffffffffL) + t + p + m;
    elementWords[2] = (int) r;
    r = (r >>> 32) + (elementWords[3] & 0xffffffffL) + s + n + k;
    elementWords[3] = (int) r;
    r = (r >>> 32) + (elementWords[4] & 0xffffffffL) + p + m;
    elementWords[4] = (int) r;
    r = (r >>> 32) + (elementWords[5] & 0xffffffffL) + n + k;
    elementWords[5] = (int) r;
    r >>>= 32;
    elementWords[6] = (int) r;

    // The final carry picks the correction: 1 takes a remainder by the modulus, 2 takes one by
    // fixedElement, and any other value, including 0, goes straight to the comparison below.
    switch ((int) r) {
      case 1:
        c = c.remainder(modulus);
        break;
      case 2:
        c = c.remainder(fixedElement);
        break;
      default:
        break;
    }

    if (c.compareMagnitude(modulus) >= 0) {
      c = c.remainder(modulus);
    }

    return c;
  }

  @Override
  public String toString() {
    return "NIST F_p192";
  }
}
