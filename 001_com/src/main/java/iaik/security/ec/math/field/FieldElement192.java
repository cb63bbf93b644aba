/*
 * Unsigned multi-word arithmetic on little-endian arrays of 32-bit words, where word 0 is least
 * significant and every word is widened with a 0xffffffffL mask before use. Most public overrides
 * are thin wrappers around one private static helper: one form writes the result back into this,
 * the other into a fresh element. Products and squares replace the array with a new ten-word one,
 * and some methods read indices 5 to 9 of it, so those methods need a ten-word array first.
 * Comparisons, equality and the zero and one tests look only at words 0 to 4, or at 0 to 5 for the
 * ordering.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Element held in six 32-bit words, with word-wise add, subtract, multiply, square and shift operations.
 */
final class FieldElement192 extends WordArrayElement {

  /**
   * Leaves words unset; the callers pass the result to multiplyInto or squareInto, which assign a
   * new array before anything reads it.
   */
  private FieldElement192() {
    /* nop */
  }

  /**
   * Keeps the caller's array itself, so later in-place operations change that array too.
   */
  FieldElement192(int[] newValue) {
    this.words = newValue;
  }

  /**
   * Zero skips bytesToWords and gets six zero words; any other value, negative ones included,
   * hands its big-endian two's-complement bytes from toByteArray to bytesToWords.
   */
  FieldElement192(BigInteger bigValue) {
    if (bigValue.signum() != 0) {
      this.words = bytesToWords(bigValue.toByteArray());
    } else {
      this.words = new int[6];
    }
  }

  FieldElement192(byte[] bytes) {
    this.words = bytesToWords(bytes);
  }

  /**
   * Fixed at 6, even while words holds a ten-word product.
   */
  @Override
  public int computeWordCount() {
    return 6;
  }

  /**
   * Treats both operands as ten-word numbers and keeps only words 5 to 9 of their sum, moved down
   * to indices 0 to 4, with the final carry in word 5. Words 0 to 4 are summed only for their
   * carry. Both arrays need at least ten words. Each write to index i comes after the read of
   * index i+5, so value may share this array.
   */
  @Override
  public FieldElement192 add(WordArrayElement value) {
    int[] valueWords = value.words;

    long sum = (this.words[0] & 0xffffffffL) + (valueWords[0] & 0xffffffffL);
    sum >>>= 32;
    sum += (this.words[1] & 0xffffffffL) + (valueWords[1] & 0xffffffffL);
    sum >>>= 32;
    sum += (this.words[2] & 0xffffffffL) + (valueWords[2] & 0xffffffffL);
    sum >>>= 32;
    sum += (this.words[3] & 0xffffffffL) + (valueWords[3] & 0xffffffffL);
    sum >>>= 32;
    sum += (this.words[4] & 0xffffffffL) + (valueWords[4] & 0xffffffffL);
    sum >>>= 32;
    sum += (this.words[5] & 0xffffffffL) + (valueWords[5] & 0xffffffffL);
    this.words[0] = (int) sum;
    sum >>>= 32;
    sum += (this.words[6] & 0xffffffffL) + (valueWords[6] & 0xffffffffL);
    this.words[1] = (int) sum;
    sum >>>= 32;
    sum += (this.words[7] & 0xffffffffL) + (valueWords[7] & 0xffffffffL);
    this.words[2] = (int) sum;
    sum >>>= 32;
    sum += (this.words[8] & 0xffffffffL) + (valueWords[8] & 0xffffffffL);
    this.words[3] = (int) sum;
    sum >>>= 32;
    sum += (this.words[9] & 0xffffffffL) + (valueWords[9] & 0xffffffffL);
    this.words[4] = (int) sum;
    sum >>>= 32;
    this.words[5] = (int) sum;

    return this;
  }

  /**
   * Adds only the low five words of both operands, to get a carry, then keeps words 5 to 9 of this
   * plus that carry at indices 0 to 4. For example, if the low five-word sum passes 2^160,
   * words[0] becomes this.words[5] + 1. The final carry goes to word 5; this array needs ten
   * words.
   */
  @Override
  public FieldElement192 subtract(WordArrayElement value) {
    long sum;
    int[] valueWords = value.words;

    sum = (this.words[0] & 0x0ffffffffL) + ((valueWords[0] & 0x0ffffffffL));
    sum >>>= 32;
    sum += (this.words[1] & 0x0ffffffffL) + (valueWords[1] & 0x0ffffffffL);
    sum >>>= 32;
    sum += (this.words[2] & 0x0ffffffffL) + (valueWords[2] & 0x0ffffffffL);
    sum >>>= 32;
    sum += (this.words[3] & 0x0ffffffffL) + (valueWords[3] & 0x0ffffffffL);
    sum >>>= 32;
    sum += (this.words[4] & 0x0ffffffffL) + (valueWords[4] & 0x0ffffffffL);
    sum >>>= 32;
    sum += (this.words[5] & 0x0ffffffffL);
    this.words[0] = (int) sum;
    sum >>>= 32;
    sum += (this.words[6] & 0x0ffffffffL);
    this.words[1] = (int) sum;
    sum >>>= 32;
    sum += (this.words[7] & 0x0ffffffffL);
    this.words[2] = (int) sum;
    sum >>>= 32;
    sum += (this.words[8] & 0x0ffffffffL);
    this.words[3] = (int) sum;
    sum >>>= 32;
    sum += (this.words[9] & 0x0ffffffffL);
    this.words[4] = (int) sum;
    sum >>>= 32;
    this.words[5] = (int) sum;

    return this;
  }

  /**
   * Six-word sum with carry; the carry out of word 5 is dropped, so the sum wraps modulo 2^192
   * (all ones plus one gives zero). Each word is read before the same index is written, so result
   * may be one of the operands.
   */
  private static FieldElement192 add3(FieldElement192 result, WordArrayElement value1, WordArrayElement value2) {
    int[] resultWords = result.words;
    int[] aWords = value1.words;
    int[] bWords = value2.words;

    long carry = (aWords[0] & 0xffffffffL) + (bWords[0] & 0xffffffffL);
    resultWords[0] = (int) carry;
    carry = carry >> 32;
    carry += (aWords[1] & 0xffffffffL) + (bWords[1] & 0xffffffffL);
    resultWords[1] = (int) carry;
    carry = carry >> 32;
    carry += (aWords[2] & 0xffffffffL) + (bWords[2] & 0xffffffffL);
    resultWords[2] = (int) carry;
    carry = carry >> 32;
    carry += (aWords[3] & 0xffffffffL) + (bWords[3] & 0xffffffffL);
    resultWords[3] = (int) carry;
    carry = carry >> 32;
    carry += (aWords[4] & 0xffffffffL) + (bWords[4] & 0xffffffffL);
    resultWords[4] = (int) carry;
    carry = carry >> 32;
    carry += (aWords[5] & 0xffffffffL) + (bWords[5] & 0xffffffffL);
    resultWords[5] = (int) carry;

    return result;
  }

  /**
   * The sum goes into a fresh six-word element, so this keeps its value.
   */
  @Override
  public FieldElement192 multiply(WordArrayElement addends) {
    WordArrayElement first = this;

    FieldElement192 result = new FieldElement192(new int[6]);
    return add3(result, first, addends);
  }

  /**
   * The sum overwrites this.
   */
  @Override
  public FieldElement192 divide(WordArrayElement addends) {
    WordArrayElement first = this;

    FieldElement192 result = this;
    return add3(result, first, addends);
  }

  /**
   * Subtracts the subtrahend from the minuend word by word, stores the difference in the result and flags a final
   * borrow.
   *
   * @param result
   *          The element receiving the difference.
   * @param minuend
   *          The minuend.
   * @param subtrahend
   *          The subtrahend.
   * @return The result element.
   */
  private static FieldElement192 subtract3(FieldElement192 result, WordArrayElement minuend, WordArrayElement subtrahend) {
    // Arithmetic >> keeps the sign, so a negative step carries -1 into the next word. Example:
    // word 0 of 0 minus 1 stores 0xffffffff and passes -1 on.
    int[] resultWords = result.words;
    int[] minuendWords = minuend.words;
    int[] subtrahendWords = subtrahend.words;

    long borrow = (minuendWords[0] & 0xffffffffL) - (subtrahendWords[0] & 0xffffffffL);
    resultWords[0] = (int) borrow;
    borrow = (borrow >> 32)
        + ((minuendWords[1] & 0xffffffffL) - (subtrahendWords[1] & 0xffffffffL));
    resultWords[1] = (int) borrow;
    borrow = (borrow >> 32)
        + ((minuendWords[2] & 0xffffffffL) - (subtrahendWords[2] & 0xffffffffL));
    resultWords[2] = (int) borrow;
    borrow = (borrow >> 32)
        + ((minuendWords[3] & 0xffffffffL) - (subtrahendWords[3] & 0xffffffffL));
    resultWords[3] = (int) borrow;
    borrow = (borrow >> 32)
        + ((minuendWords[4] & 0xffffffffL) - (subtrahendWords[4] & 0xffffffffL));
    resultWords[4] = (int) borrow;
    borrow = (borrow >> 32)
        + ((minuendWords[5] & 0xffffffffL) - (subtrahendWords[5] & 0xffffffffL));
    resultWords[5] = (int) borrow;

    // A negative final borrow means the subtrahend was larger; the stored words then hold 2^192
    // plus the difference.
    result.dirty = (borrow < 0);

    return result;
  }

  /**
   * Difference written into this.
   */
  @Override
  public FieldElement192 remainder(WordArrayElement minuend) {
    return subtract3(this, this, minuend);
  }

  /**
   * Difference written into a fresh element; this is left unchanged.
   */
  @Override
  public FieldElement192 modularReduce(WordArrayElement minuend) {
    FieldElement192 result = new FieldElement192(new int[6]);
    return subtract3(result, this, minuend);
  }

  /**
   * Schoolbook product of words 0 to 4 of both operands; word 5 of each is ignored. Row i starts
   * at column i and leaves its last carry in column i+5. Each step adds at most (2^32-1)^2 +
   * 2(2^32-1) = 2^64-1, so it fits an unsigned long and >>> must be used, not >>.
   */
  private static FieldElement192 multiplyInto(FieldElement192 result, FieldElement192 multiplicand,
      FieldElement192 multiplier) {
    // A new array, so the operands' words are never overwritten while they are still read, even
    // when result is multiplicand.
    int[] resultWords = new int[10];
    long a = multiplicand.words[0] & 0xffffffffL;
    long sum = a * (multiplier.words[0] & 0xffffffffL);
    resultWords[0] = (int) sum;
    sum = sum >>> 32;
    sum += a * (multiplier.words[1] & 0xffffffffL);
    resultWords[1] = (int) sum;
    sum = sum >>> 32;
    sum += a * (multiplier.words[2] & 0xffffffffL);
    resultWords[2] = (int) sum;
    sum = sum >>> 32;
    sum += a * (multiplier.words[3] & 0xffffffffL);
    resultWords[3] = (int) sum;
    sum = sum >>> 32;
    sum += a * (multiplier.words[4] & 0xffffffffL);
    resultWords[4] = (int) sum;
    resultWords[5] = (int) (sum >>> 32);
    sum = 0;

    a = multiplicand.words[1] & 0xffffffffL;
    sum += (resultWords[1] & 0xffffffffL) + a * ((multiplier.words[0] & 0xffffffffL));
    resultWords[1] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[2] & 0xffffffffL) + a * (multiplier.words[1] & 0xffffffffL);
    resultWords[2] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[3] & 0xffffffffL) + a * (multiplier.words[2] & 0xffffffffL);
    resultWords[3] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[4] & 0xffffffffL) + a * (multiplier.words[3] & 0xffffffffL);
    resultWords[4] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[5] & 0xffffffffL) + a * (multiplier.words[4] & 0xffffffffL);
    resultWords[5] = (int) sum;
    resultWords[6] = (int) (sum >>> 32);
    sum = 0;

    a = multiplicand.words[2] & 0xffffffffL;
    sum += (resultWords[2] & 0xffffffffL) + a * (multiplier.words[0] & 0xffffffffL);
    resultWords[2] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[3] & 0xffffffffL) + a * (multiplier.words[1] & 0xffffffffL);
    resultWords[3] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[4] & 0xffffffffL) + a * (multiplier.words[2] & 0xffffffffL);
    resultWords[4] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[5] & 0xffffffffL) + a * (multiplier.words[3] & 0xffffffffL);
    resultWords[5] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[6] & 0xffffffffL) + a * (multiplier.words[4] & 0xffffffffL);
    resultWords[6] = (int) sum;
    resultWords[7] = (int) (sum >>> 32);
    sum = 0;

    a = multiplicand.words[3] & 0xffffffffL;
    sum += (resultWords[3] & 0xffffffffL) + a * (multiplier.words[0] & 0xffffffffL);
    resultWords[3] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[4] & 0xffffffffL) + a * (multiplier.words[1] & 0xffffffffL);
    resultWords[4] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[5] & 0xffffffffL) + a * (multiplier.words[2] & 0xffffffffL);
    resultWords[5] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[6] & 0xffffffffL) + a * (multiplier.words[3] & 0xffffffffL);
    resultWords[6] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[7] & 0xffffffffL) + a * (multiplier.words[4] & 0xffffffffL);
    resultWords[7] = (int) sum;
    resultWords[8] = (int) (sum >>> 32);
    sum = 0;

    a = multiplicand.words[4] & 0xffffffffL;
    sum += (resultWords[4] & 0xffffffffL) + a * (multiplier.words[0] & 0xffffffffL);
    resultWords[4] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[5] & 0xffffffffL) + a * (multiplier.words[1] & 0xffffffffL);
    resultWords[5] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[6] & 0xffffffffL) + a * (multiplier.words[2] & 0xffffffffL);
    resultWords[6] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[7] & 0xffffffffL) + a * (multiplier.words[3] & 0xffffffffL);
    resultWords[7] = (int) sum;
    sum = sum >>> 32;
    sum += (resultWords[8] & 0xffffffffL) + a * (multiplier.words[4] & 0xffffffffL);
    resultWords[8] = (int) sum;
    resultWords[9] = (int) (sum >>> 32);

    // Must come last: when result is multiplicand, its old array is still read inside the rows.
    // The element now holds ten words.
    result.words = resultWords;
    return result;
  }

  /**
   * Product replaces this array; the cast throws ClassCastException for any other Copyable.
   */
  @Override
  public FieldElement192 addValue(Copyable multiplier1) {
    return multiplyInto(this, this, (FieldElement192) multiplier1);
  }

  /**
   * Product goes into a fresh element; this is unchanged.
   */
  @Override
  public FieldElement192 subtractValue(Copyable multiplier1) {
    return multiplyInto(new FieldElement192(), this, (FieldElement192) multiplier1);
  }

  /**
   * Squares the lower five words of the base and stores the ten-word square in the result.
   *
   * @return The result element holding the square.
   */
  static FieldElement192 squareInto(FieldElement192 result, FieldElement192 base) {
    // Runs all 25 partial products like multiplyInto with base twice, with no doubling of cross
    // terms; the same 64-bit bound holds. The new array and the final assignment let result be
    // base.
    int[] baseWords = base.words;
    int[] resultWords = new int[10];
    long a = baseWords[0] & 0xffffffffL;
    long tmp = 0;
    long sum = tmp + a * (baseWords[0] & 0xffffffffL);
    resultWords[0] = (int) sum;
    sum = sum >>> 32;
    sum += a * (baseWords[1] & 0xffffffffL);
    resultWords[1] = (int) sum;
    sum = sum >>> 32;
    sum += a * (baseWords[2] & 0xffffffffL);
    resultWords[2] = (int) sum;
    sum = sum >>> 32;
    sum += a * (baseWords[3] & 0xffffffffL);
    resultWords[3] = (int) sum;
    sum = sum >>> 32;
    sum += a * (baseWords[4] & 0xffffffffL);
    resultWords[4] = (int) sum;
    resultWords[5] = (int) (sum >>> 32);
    tmp = 0;

    a = baseWords[1] & 0xffffffffL;
    tmp += (resultWords[1] & 0xffffffffL) + a * (baseWords[0] & 0xffffffffL);
    resultWords[1] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[2] & 0xffffffffL) + a * (baseWords[1] & 0xffffffffL);
    resultWords[2] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[3] & 0xffffffffL) + a * (baseWords[2] & 0xffffffffL);
    resultWords[3] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[4] & 0xffffffffL) + a * (baseWords[3] & 0xffffffffL);
    resultWords[4] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[5] & 0xffffffffL) + a * (baseWords[4] & 0xffffffffL);
    resultWords[5] = (int) tmp;
    resultWords[6] = (int) (tmp >>> 32);
    tmp = 0;

    a = baseWords[2] & 0xffffffffL;
    tmp += (resultWords[2] & 0xffffffffL) + a * (baseWords[0] & 0xffffffffL);
    resultWords[2] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[3] & 0xffffffffL) + a * (baseWords[1] & 0xffffffffL);
    resultWords[3] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[4] & 0xffffffffL) + a * (baseWords[2] & 0xffffffffL);
    resultWords[4] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[5] & 0xffffffffL) + a * (baseWords[3] & 0xffffffffL);
    resultWords[5] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[6] & 0xffffffffL) + a * (baseWords[4] & 0xffffffffL);
    resultWords[6] = (int) tmp;
    resultWords[7] = (int) (tmp >>> 32);
    tmp = 0;

    a = baseWords[3] & 0xffffffffL;
    tmp += (resultWords[3] & 0xffffffffL) + a * (baseWords[0] & 0xffffffffL);
    resultWords[3] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[4] & 0xffffffffL) + a * (baseWords[1] & 0xffffffffL);
    resultWords[4] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[5] & 0xffffffffL) + a * (baseWords[2] & 0xffffffffL);
    resultWords[5] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[6] & 0xffffffffL) + a * (baseWords[3] & 0xffffffffL);
    resultWords[6] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[7] & 0xffffffffL) + a * (baseWords[4] & 0xffffffffL);
    resultWords[7] = (int) tmp;
    resultWords[8] = (int) (tmp >>> 32);
    tmp = 0;

    a = baseWords[4] & 0xffffffffL;
    tmp += (resultWords[4] & 0xffffffffL) + a * (baseWords[0] & 0xffffffffL);
    resultWords[4] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[5] & 0xffffffffL) + a * (baseWords[1] & 0xffffffffL);
    resultWords[5] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[6] & 0xffffffffL) + a * (baseWords[2] & 0xffffffffL);
    resultWords[6] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[7] & 0xffffffffL) + a * (baseWords[3] & 0xffffffffL);
    resultWords[7] = (int) tmp;
    tmp = tmp >>> 32;
    tmp += (resultWords[8] & 0xffffffffL) + a * (baseWords[4] & 0xffffffffL);
    resultWords[8] = (int) tmp;
    resultWords[9] = (int) (tmp >>> 32);

    result.words = resultWords;
    return result;
  }

  /**
   * Square replaces this array with ten words.
   */
  @Override
  public FieldElement192 square() {
    return squareInto(this, this);
  }

  /**
   * Square goes into a fresh element; this is unchanged.
   */
  @Override
  public FieldElement192 invert() {
    return squareInto(new FieldElement192(), this);
  }

  /*
   * (non-Javadoc)
   *
   * @see iaik.security.ec.math.field.WordArrayElement#addShifted(long,
   * iaik.security.ec.math.field.WordArrayElement)
   */
  @Override
  public WordArrayElement addShifted(long multiplicand, WordArrayElement multiplier) {
    // Computes this times (multiplicand + 2^32) over words 0 to 4. The low five product words are
    // added into multiplier in place, and the top two are left in this as a new five-word array.
    int[] highWords = new int[5];
    int[] multiplierWords = multiplier.words;
    long sum;
    final long BIT_MASK = 0x0ffffffffL;

    long a0 = this.words[0] & BIT_MASK;
    long a1 = this.words[1] & BIT_MASK;
    long a2 = this.words[2] & BIT_MASK;
    long a3 = this.words[3] & BIT_MASK;
    long a4 = this.words[4] & BIT_MASK;

    // this * multiplicand plus this shifted up by one word
    sum = a0 * multiplicand;
    // With multiplicand below 2^32, each step a_i*m + a_(i-1) + carry stays within 64 unsigned
    // bits.
    int product0 = (int) sum;
    sum = (sum >>> 32) + (a0 + a1 * multiplicand);
    int product1 = (int) sum;
    sum = (sum >>> 32) + (a1 + a2 * multiplicand);
    int product2 = (int) sum;
    sum = (sum >>> 32) + (a2 + a3 * multiplicand);
    int product3 = (int) sum;
    sum = (sum >>> 32) + (a3 + a4 * multiplicand);
    int product4 = (int) sum;
    sum = (sum >>> 32) + a4;
    highWords[0] = (int) sum;
    highWords[1] = (int) (sum >>> 32);
    // From here on this holds only five words, so only methods that read indices 0 to 4 apply to
    // it.
    this.words = highWords;

    // The carry ripples into multiplier word 5, and any carry past it is lost.
    sum = (multiplierWords[0] & BIT_MASK) + (product0 & BIT_MASK);
    multiplierWords[0] = (int) sum;
    sum >>>= 32;
    sum += (multiplierWords[1] & BIT_MASK) + (product1 & BIT_MASK);
    multiplierWords[1] = (int) sum;
    sum >>>= 32;
    sum += (multiplierWords[2] & BIT_MASK) + (product2 & BIT_MASK);
    multiplierWords[2] = (int) sum;
    sum >>>= 32;
    sum += (multiplierWords[3] & BIT_MASK) + (product3 & BIT_MASK);
    multiplierWords[3] = (int) sum;
    sum >>>= 32;
    sum += (multiplierWords[4] & BIT_MASK) + (product4 & BIT_MASK);
    multiplierWords[4] = (int) sum;
    sum >>>= 32;
    sum += (multiplierWords[5] & BIT_MASK);
    multiplierWords[5] = (int) sum;

    return multiplier;
  }

  /**
   * Word 5 is not checked, so {1,0,0,0,0,7} counts as one.
   */
  @Override
  public boolean isOne() {
    return (words[0] == 1 && words[1] == 0 && words[2] == 0 && words[3] == 0 && words[4] == 0);
  }

  /**
   * Word 5 is ignored here as well.
   */
  @Override
  public boolean isZero() {
    return (words[0] == 0 && words[1] == 0 && words[2] == 0 && words[3] == 0 && words[4] == 0);
  }

  /**
   * Shifts words 0 to 4 left by shiftCount bits into six words. It writes from the top index down,
   * so result may be source. shiftCount must lie in 1 to 31: at 0, SHIFT_GAP is 32 and Java masks
   * int shift distances to five bits, so each word becomes w_i | w_(i-1). Example: shiftCount 4
   * gives word 5 = word 4 >>> 28.
   */
  private static FieldElement192 shiftLeftInto(FieldElement192 resultElement, FieldElement192 sourceElement, int shiftCount) {
    int[] resultWords = resultElement.words;
    int[] sourceWords = sourceElement.words;
    final int SHIFT_GAP = 32 - shiftCount;
    resultWords[5] = (sourceWords[4] >>> SHIFT_GAP);
    resultWords[4] = (sourceWords[4] << shiftCount) | (sourceWords[3] >>> SHIFT_GAP);
    resultWords[3] = (sourceWords[3] << shiftCount) | (sourceWords[2] >>> SHIFT_GAP);
    resultWords[2] = (sourceWords[2] << shiftCount) | (sourceWords[1] >>> SHIFT_GAP);
    resultWords[1] = (sourceWords[1] << shiftCount) | (sourceWords[0] >>> SHIFT_GAP);
    resultWords[0] = (sourceWords[0] << shiftCount);
    return resultElement;
  }

  /**
   * Shifted in place.
   */
  @Override
  public FieldElement192 shiftLeft(int shiftCount) {
    return shiftLeftInto(this, this, shiftCount);
  }

  /**
   * Shifted into a fresh element; this is unchanged.
   */
  @Override
  public FieldElement192 shiftRightInPlace(int shiftCount) {
    FieldElement192 result = new FieldElement192(new int[6]);
    return shiftLeftInto(result, this, shiftCount);
  }

  /**
   * Moves words 0 to 4 toward higher indices by shift whole words plus bitShift bits, then zeroes
   * words below shift; bitLength 64 gives shift 2. Needs a ten-word array, and in the bit branch 5
   * + shift must stay at most 9.
   */
  @Override
  public FieldElement192 shiftRight(int bitLength) {
    int shift = bitLength >>> 5;
    int bitShift = bitLength & indexMask;
    final int SHIFT_GAP = 32 - bitShift;
    // Clears words 6 to 9 before the shifted words land on them.
    words[5 + 4] = 0;
    words[4 + 4] = 0;
    words[3 + 4] = 0;
    words[2 + 4] = 0;
    if (bitShift > 0) {
      // Top-down order: writing index i+shift reads only indices i and i-1, which have not been
      // written yet.
      words[5 + shift] = (words[4] >>> SHIFT_GAP);
      words[4 + shift] = (words[4] << bitShift) | (words[3] >>> SHIFT_GAP);
      words[3 + shift] = (words[3] << bitShift) | (words[2] >>> SHIFT_GAP);
      words[2 + shift] = (words[2] << bitShift) | (words[1] >>> SHIFT_GAP);
      words[1 + shift] = (words[1] << bitShift) | (words[0] >>> SHIFT_GAP);
      words[0 + shift] = (words[0] << bitShift);
    } else {
      words[4 + shift] = (words[4]);
      words[3 + shift] = (words[3]);
      words[2 + shift] = (words[2]);
      words[1 + shift] = (words[1]);
      words[0 + shift] = (words[0]);
    }
    // Zero-fills the words vacated at the bottom.
    for (int i = 0; i < shift; i++) {
      words[i] = 0;
    }

    return this;
  }

  /**
   * One-bit left shift of words 0 to 4 into six words; bit 31 of word 4 becomes word 5. Example:
   * word 0 = 0x80000000 gives word 0 = 0 and word 1 gains 1. Top-down order allows result to be
   * base.
   */
  private static FieldElement192 doubleInto(FieldElement192 result, FieldElement192 base) {
    int[] resultWords = result.words;
    int[] words = base.words;
    resultWords[5] = words[4] >>> 31;
    resultWords[4] = (words[4] << 1) | (words[3] >>> 31);
    resultWords[3] = (words[3] << 1) | (words[2] >>> 31);
    resultWords[2] = (words[2] << 1) | (words[1] >>> 31);
    resultWords[1] = (words[1] << 1) | (words[0] >>> 31);
    resultWords[0] = (words[0] << 1);
    return result;
  }

  /**
   * Doubled in place.
   */
  @Override
  public FieldElement192 negate() {
    return doubleInto(this, this);
  }

  /**
   * Doubled into a fresh element; this is unchanged.
   */
  @Override
  public FieldElement192 squareRoot() {
    return doubleInto(new FieldElement192(new int[6]), this);
  }

  /**
   * Moves every word up one index, which is multiplication by 2^32 modulo 2^192; the old word 5 is
   * lost. Writing from the top down reads each source before it is overwritten.
   */
  @Override
  public FieldElement192 twice() {
    words[5] = words[4];
    words[4] = words[3];
    words[3] = words[2];
    words[2] = words[1];
    words[1] = words[0];
    words[0] = 0;
    return this;
  }

  /**
   * Shifts all six words toward index 0 by offset bits, working bottom-up so each word reads its
   * upper neighbour before that neighbour changes. Offset 0 gives SHIFT_GAP 32, which Java treats
   * as no shift, so each word would become w_i | w_(i+1); offset must be nonzero.
   */
  @Override
  public FieldElement192 shiftLeftInPlace(int offset) {
    int SHIFT_GAP = 32 - (offset & indexMask);
    words[0] = (words[0] >>> offset) | (words[1] << SHIFT_GAP);
    words[1] = (words[1] >>> offset) | (words[2] << SHIFT_GAP);
    words[2] = (words[2] >>> offset) | (words[3] << SHIFT_GAP);
    words[3] = (words[3] >>> offset) | (words[4] << SHIFT_GAP);
    words[4] = (words[4] >>> offset) | (words[5] << SHIFT_GAP);
    words[5] = (words[5] >>> offset);

    return this;
  }

  /**
   * One-bit right shift over six words; the low bit of word i+1 becomes bit 31 of word i. Example:
   * word 1 = 1 and word 0 = 0 give word 0 = 0x80000000.
   */
  @Override
  public FieldElement192 halve() {
    words[0] = (words[0] >>> 1) | (words[1] << 31);
    words[1] = (words[1] >>> 1) | (words[2] << 31);
    words[2] = (words[2] >>> 1) | (words[3] << 31);
    words[3] = (words[3] >>> 1) | (words[4] << 31);
    words[4] = (words[4] >>> 1) | (words[5] << 31);
    words[5] = (words[5] >>> 1);
    return this;
  }

  /**
   * Copies words 5 to 9 into a new element, so it needs a ten-word array, such as a product from
   * multiplyInto or squareInto. The result is the upper half shifted down; this is unchanged.
   */
  @Override
  public FieldElement192 complement() {
    int[] limbs = new int[6];
    System.arraycopy(this.words, 5, limbs, 0, 5);
    return new FieldElement192(limbs);
  }

  /**
   * The new element holds only this.words[5], placed in word 0.
   */
  @Override
  public FieldElement192 decrement() {
    int[] limbs = new int[6];
    limbs[0] = this.words[5];
    return new FieldElement192(limbs);
  }

  /**
   * Moves words 1 to 4 down one index and clears words 4 and 5; the old word 0 is dropped and the
   * old word 5 is not carried down.
   */
  @Override
  public FieldElement192 increment() {
    words[0] = words[1];
    words[1] = words[2];
    words[2] = words[3];
    words[3] = words[4];
    words[4] = 0;
    words[5] = 0;
    return this;
  }

  /**
   * Casts without a type check, so the argument must be a FieldElement192; like isZero, it
   * compares only words 0 to 4.
   */
  @Override
  public boolean equals(Object object) {
    int[] oWords = ((FieldElement192) object).words;

    return (words[0] == oWords[0] && words[1] == oWords[1] && words[2] == oWords[2]
        && words[3] == oWords[3] && words[4] == oWords[4]);
  }

  /**
   * Only indices with index >>> 5 equal to 4 (128 to 159) take the window path; every other index
   * returns words[5] as is.
   */
  @Override
  public int getBit(int index) {
    int word = index >>> 5;

    if (word != 4) {
      return words[5];
    }
    int shift = index & 31;
    // Example for index 130: shift 2 yields words[4] >>> 2 with the low two bits of words[5] on
    // top. For shift 0, words[5] << 32 is not shifted, so the result is words[5] | words[4].
    return (words[5] << (32 - shift)) | (words[4] >>> shift);
  }

  /**
   * Only words 0 to 4 are copied, so word 5 of the copy is zero.
   */
  @Override
  public FieldElement192 copy() {
    int[] limbs = new int[6];
    System.arraycopy(this.words, 0, limbs, 0, 5);
    return new FieldElement192(limbs);
  }

  /**
   * Compares from word 5 down and returns at the first word that differs.
   */
  @Override
  public int compareMagnitude(WordArrayElement argument) {
    /* compare with value */
    int s1;
    int s2;

    s1 = this.words[5];
    s2 = argument.words[5];
    // XOR with 0x80000000 maps unsigned order onto signed order: 0xffffffff and 1 become
    // 0x7fffffff and 0x80000001, so the first one correctly compares greater.
    s1 ^= 0x80000000;
    s2 ^= 0x80000000;
    /* compare word 5 using signed comparison */
    if (s1 < s2) {
      return (-1);
    } else if (s1 > s2) {
      return (+1);
    }

    s1 = this.words[4];
    s2 = argument.words[4];
    s1 ^= 0x80000000;
    s2 ^= 0x80000000;
    /* compare word 4 using signed comparison */
    if (s1 < s2) {
      return (-1);
    } else if (s1 > s2) {
      return (+1);
    }

    s1 = this.words[3];
    s2 = argument.words[3];
    s1 ^= 0x80000000;
    s2 ^= 0x80000000;
    /* compare word 3 using signed comparison */
    if (s1 < s2) {
      return (-1);
    } else if (s1 > s2) {
      return (+1);
    }

    s1 = this.words[2];
    s2 = argument.words[2];
    /* shifting all words into signed comparison range */
    s1 ^= 0x80000000;
    s2 ^= 0x80000000;
    /* compare word 2 using signed comparison */
    if (s1 < s2) {
      return (-1);
    } else if (s1 > s2) {
      return (+1);
    }

    s1 = this.words[1];
    s2 = argument.words[1];
    /* shifting all words into signed comparison range */
    s1 ^= 0x80000000;
    s2 ^= 0x80000000;
    /* compare word 1 using signed comparison */
    if (s1 < s2) {
      return (-1);
    } else if (s1 > s2) {
      return (+1);
    }

    s1 = this.words[0];
    s2 = argument.words[0];
    /* shifting all words into signed comparison range */
    s1 ^= 0x80000000;
    s2 ^= 0x80000000;
    /* compare word 0 using signed comparison */
    if (s1 < s2) {
      return (-1);
    } else if (s1 > s2) {
      return (+1);
    } else {
      return 0;
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Comparable#compareTo(java.lang.Object)
   */
  @Override
  public int compareTo(Object other) {
    // The cast requires a WordArrayElement, and its array needs at least six words.
    return compareMagnitude((WordArrayElement) other);
  }

  /**
   * A fresh copy, which keeps only words 0 to 4.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

}
