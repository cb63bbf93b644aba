package iaik.security.ec.math.field;

/**
 * This class implements the reduction polynomial operation of a certain binary field.
 * 
 */
final class BinaryFieldReducer implements ElementMapping<BinaryPolynomial> {

  private final long[] modulusWords;
  private final int degree;
  private final int reductionLimit;
  private final int midTerm;

  public BinaryFieldReducer(BinaryField field) {
    this.modulusWords = field.reductionPolynomial().words;
    this.degree = field.getM();
    // This is the highest degree of a product of two reduced polynomials, e.g. degree 163 gives
    // 324.
    this.reductionLimit = ((degree - 1) << 1);
    this.midTerm = field.getMidTermsOfReductionPolynomial()[0];
  }

  @Override
  public BinaryPolynomial apply(BinaryPolynomial x) {
    return reduceWords(x, modulusWords, degree, reductionLimit, midTerm);
  }

  /**
   * Reduces the given polynomial modulo a reduction polynomial with a single mid term.
   * 
   * @param poly the polynomial to reduce
   * @param modulusWords the bit vector of the reduction polynomial
   * @param degree the degree of the reduction polynomial
   * @param midTerm the degree of the mid-term of the reduction polynomial
   * @return the reduced polynomial
   */
  static BinaryPolynomial reduce(BinaryPolynomial poly, long[] modulusWords, int degree, int midTerm) {
    return reduceWords(poly, modulusWords, degree, (degree - 1) << 1, midTerm);
  }

  /**
   * Reduces the given polynomial modulo a reduction polynomial with a single mid term.
   * 
   * @param poly the polynomial to reduce
   * @param modulusWords the bit vector of the reduction polynomial
   * @param degree the degree of the reduction polynomial
   * @param reductionLimit the highest possible degree of the input polynomial
   * @param midTerm the degree of the mid-term of the reduction polynomial
   * 
   * @return the reduced polynomial
   */
  private static BinaryPolynomial reduceWords(BinaryPolynomial poly, long[] modulusWords, int degree, int reductionLimit,
      int midTerm) {

    int pos = poly.degreeFrom(reductionLimit);
    // degree already below the degree of the reduction polynomial
    long[] polyWords = poly.words;
    // Already reduced: poly itself is returned, trimmed only when its array is longer than the
    // modulus array. An all-zero input yields zero().
    if (pos < degree) {
      if (polyWords.length > modulusWords.length) {
        // trim words array to actual degree
        if (pos < 0) {
          // no bits set in poly
          return BinaryPolynomial.zero();
        }
        poly.words = BinaryPolynomial.resize(polyWords, (pos >>> 6) + 1);
      }
      return poly;
    }

    // treat the case that only the degree-th coefficient
    // has to be cleared by adding the reduction polynomial
    long[] reduced;
    if (pos == degree) {
      // A single bit at degree is cleared by one XOR with the reduction polynomial.
      reduced = BinaryPolynomial.xorWords(polyWords, modulusWords, true);
    } else {
      reduced = polyWords;
      int mid = midTerm;

      int modLength = modulusWords.length;
      long[] tempWords = new long[modLength];
      // Copying means the helper calls never touch modulusWords, which this reducer reuses on
      // every call.
      System.arraycopy(modulusWords, 0, tempWords, 0, modLength);
      long[] fullModulus = BinaryPolynomial.setBit(tempWords, degree);

      do {
        // compute the number of bits of poly that can be added to cleared poly
        int split = Math.max(degree, pos - (degree - mid) + 1);
        int red = reduced.length;
        long[] tempWords2 = new long[red];
        // lowPart gets a copy, so reduced stays intact for highPart.
        System.arraycopy(reduced, 0, tempWords2, 0, red);
        long[] lowPart = BinaryPolynomial.lowPart(tempWords2, split);

        long[] highPart = BinaryPolynomial.highPart(reduced, split);
        // shift amount of the reduction polynomial
        int shift = (split - degree);
        tempWords = new long[fullModulus.length];
        System.arraycopy(fullModulus, 0, tempWords, 0, tempWords.length);
        long[] reductionPart = BinaryPolynomial.shiftLeft(tempWords, mid, shift);
        int lenHigh = ((mid + shift) >>> 6) + 1;
        highPart = BinaryPolynomial.Combiner.combine(reductionPart, lenHigh, highPart, Math.max(pos - split, -1));
        reduced = BinaryPolynomial.xorWords(highPart, lowPart, false);

        // determine the number of relevant reduced bits
        pos = BinaryPolynomial.degreeOf(reduced, pos);

      } while (pos > degree);

      // The loop can stop with a bit exactly at degree, and one XOR clears it.
      if (pos == degree) {
        reduced = BinaryPolynomial.xorWords(reduced, modulusWords, true);
        pos--;
      }
    }

    // trim the word array to the degree of the result
    poly.words = BinaryPolynomial.resize(reduced, (pos >>> 6) + 1);
    // The input object is modified and returned, not copied.
    return poly;
  }
}
