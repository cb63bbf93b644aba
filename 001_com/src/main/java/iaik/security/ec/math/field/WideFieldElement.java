/*
 * Represents an unsigned integer as little-endian 32-bit words in the inherited words array, word
 * 0 least significant, 18 words for ordinary values and 34 for double-length products.
 * multiplyInto and squareInto multiply the low 17 words of their inputs into a fresh 34-word array
 * and install it in the result. highHalf, lowHalf, addWithCarry, addTruncated and
 * shiftLeftWordsInPlace take such a buffer apart or fold it, while the add, subtract, shift and
 * compare routines work on 18 words. Each paired method calls one private static worker with this
 * or a new element as result, and every worker orders its steps so result and argument may be the
 * same object. The overrides from copy onward forward to these routines.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Most routines here index words 0 to 17; those that touch words 18 to 33 need the 34-word array
 * that multiplyInto and squareInto install.
 */
final class WideFieldElement extends WordArrayElement {

  /**
   * Leaves words unassigned; multiplied and squared use it only because multiplyInto and
   * squareInto then set words to a new 34-word array.
   */
  private WideFieldElement() {
  }

  WideFieldElement(int[] words) {
    // Keeps the caller's array itself rather than a copy, so in-place methods write straight into
    // it; the 18-word routines need at least 18 entries, and highHalf or addWithCarry need 34.
    this.words = words;
  }

  WideFieldElement(BigInteger arg) {
    // Zero skips bytesToWords and gets 18 zero words; any other value passes the big-endian
    // two's-complement bytes from toByteArray, which may include a leading sign byte.
    if (arg.signum() != 0) {
      this.words = bytesToWords(arg.toByteArray());
    } else {
      this.words = new int[18];
    }
  }

  WideFieldElement(byte[] bytes) {
    this.words = bytesToWords(bytes);
  }

  /**
   * Returns the constant 18 whatever the current array length, including the 34 words left by
   * multiplyInto or squareInto.
   */
  @Override
  public int computeWordCount() {
    return 18;
  }

  /**
   * Treats this and arg as 34-word values and writes bits 544 and up of their sum into words 0 to
   * 17 of this, leaving words 18 to 33 as they were; arg's array must also hold 34 words.
   */
  public WideFieldElement addWithCarry(WordArrayElement arg) {
    int[] words = this.words;
    int[] other = arg.words;

    // the low 17 words of the sum only contribute their carry; the high words are kept
    long carry = (words[0] & 0xffffffffL) + (other[0] & 0xffffffffL) >>> 32;
    carry = (carry + ((words[1] & 0xffffffffL) + (other[1] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[2] & 0xffffffffL) + (other[2] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[3] & 0xffffffffL) + (other[3] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[4] & 0xffffffffL) + (other[4] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[5] & 0xffffffffL) + (other[5] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[6] & 0xffffffffL) + (other[6] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[7] & 0xffffffffL) + (other[7] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[8] & 0xffffffffL) + (other[8] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[9] & 0xffffffffL) + (other[9] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[10] & 0xffffffffL) + (other[10] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[11] & 0xffffffffL) + (other[11] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[12] & 0xffffffffL) + (other[12] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[13] & 0xffffffffL) + (other[13] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[14] & 0xffffffffL) + (other[14] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[15] & 0xffffffffL) + (other[15] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[16] & 0xffffffffL) + (other[16] & 0xffffffffL))) >>> 32;
    // From here sum word i + 17 lands in word i; each step reads index i + 17 before writing index
    // i, so the shift down by 17 words works in the same array. Example: a low carry of 1 with
    // words[17] + other[17] = 0xFFFFFFFF makes words[0] = 0 and carries 1 onward.
    carry += (words[17] & 0xffffffffL) + (other[17] & 0xffffffffL);
    words[0] = (int) carry;

    carry = (carry >>> 32) + ((words[18] & 0xffffffffL) + (other[18] & 0xffffffffL));
    words[1] = (int) carry;
    carry = (carry >>> 32) + ((words[19] & 0xffffffffL) + (other[19] & 0xffffffffL));
    words[2] = (int) carry;
    carry = (carry >>> 32) + ((words[20] & 0xffffffffL) + (other[20] & 0xffffffffL));
    words[3] = (int) carry;
    carry = (carry >>> 32) + ((words[21] & 0xffffffffL) + (other[21] & 0xffffffffL));
    words[4] = (int) carry;
    carry = (carry >>> 32) + ((words[22] & 0xffffffffL) + (other[22] & 0xffffffffL));
    words[5] = (int) carry;
    carry = (carry >>> 32) + ((words[23] & 0xffffffffL) + (other[23] & 0xffffffffL));
    words[6] = (int) carry;
    carry = (carry >>> 32) + ((words[24] & 0xffffffffL) + (other[24] & 0xffffffffL));
    words[7] = (int) carry;
    carry = (carry >>> 32) + ((words[25] & 0xffffffffL) + (other[25] & 0xffffffffL));
    words[8] = (int) carry;
    carry = (carry >>> 32) + ((words[26] & 0xffffffffL) + (other[26] & 0xffffffffL));
    words[9] = (int) carry;
    carry = (carry >>> 32) + ((words[27] & 0xffffffffL) + (other[27] & 0xffffffffL));
    words[10] = (int) carry;
    carry = (carry >>> 32) + ((words[28] & 0xffffffffL) + (other[28] & 0xffffffffL));
    words[11] = (int) carry;
    carry = (carry >>> 32) + ((words[29] & 0xffffffffL) + (other[29] & 0xffffffffL));
    words[12] = (int) carry;
    carry = (carry >>> 32) + ((words[30] & 0xffffffffL) + (other[30] & 0xffffffffL));
    words[13] = (int) carry;
    carry = (carry >>> 32) + ((words[31] & 0xffffffffL) + (other[31] & 0xffffffffL));
    words[14] = (int) carry;
    carry = (carry >>> 32) + ((words[32] & 0xffffffffL) + (other[32] & 0xffffffffL));
    words[15] = (int) carry;
    carry = (carry >>> 32) + ((words[33] & 0xffffffffL) + (other[33] & 0xffffffffL));
    words[16] = (int) carry;
    // The carry out of word 33 becomes word 17, so it is 0 or 1 and no bit of the sum is lost.
    words[17] = (int) (carry >>> 32);

    return this;
  }

  /**
   * Like addWithCarry, but arg contributes only its words 0 to 16: the result is bits 544 and up
   * of this plus the low 544 bits of arg, written into words 0 to 17 of this. Only this needs 34
   * words; arg needs 17.
   */
  public WideFieldElement addTruncated(WordArrayElement arg) {
    int[] words = this.words;
    int[] other = arg.words;

    // only the low 17 words of arg are added; their carry moves into the high words
    long carry = (words[0] & 0xffffffffL) + (other[0] & 0xffffffffL) >>> 32;
    carry = (carry + ((words[1] & 0xffffffffL) + (other[1] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[2] & 0xffffffffL) + (other[2] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[3] & 0xffffffffL) + (other[3] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[4] & 0xffffffffL) + (other[4] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[5] & 0xffffffffL) + (other[5] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[6] & 0xffffffffL) + (other[6] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[7] & 0xffffffffL) + (other[7] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[8] & 0xffffffffL) + (other[8] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[9] & 0xffffffffL) + (other[9] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[10] & 0xffffffffL) + (other[10] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[11] & 0xffffffffL) + (other[11] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[12] & 0xffffffffL) + (other[12] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[13] & 0xffffffffL) + (other[13] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[14] & 0xffffffffL) + (other[14] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[15] & 0xffffffffL) + (other[15] & 0xffffffffL))) >>> 32;
    carry = (carry + ((words[16] & 0xffffffffL) + (other[16] & 0xffffffffL))) >>> 32;
    // From word 17 on only this element's own words and the carry are summed, so the carry can
    // only ripple upward and word 17 of the result ends as 0 or 1.
    carry += (words[17] & 0xffffffffL);
    words[0] = (int) carry;

    carry = (carry >>> 32) + (words[18] & 0xffffffffL);
    words[1] = (int) carry;
    carry = (carry >>> 32) + (words[19] & 0xffffffffL);
    words[2] = (int) carry;
    carry = (carry >>> 32) + (words[20] & 0xffffffffL);
    words[3] = (int) carry;
    carry = (carry >>> 32) + (words[21] & 0xffffffffL);
    words[4] = (int) carry;
    carry = (carry >>> 32) + (words[22] & 0xffffffffL);
    words[5] = (int) carry;
    carry = (carry >>> 32) + (words[23] & 0xffffffffL);
    words[6] = (int) carry;
    carry = (carry >>> 32) + (words[24] & 0xffffffffL);
    words[7] = (int) carry;
    carry = (carry >>> 32) + (words[25] & 0xffffffffL);
    words[8] = (int) carry;
    carry = (carry >>> 32) + (words[26] & 0xffffffffL);
    words[9] = (int) carry;
    carry = (carry >>> 32) + (words[27] & 0xffffffffL);
    words[10] = (int) carry;
    carry = (carry >>> 32) + (words[28] & 0xffffffffL);
    words[11] = (int) carry;
    carry = (carry >>> 32) + (words[29] & 0xffffffffL);
    words[12] = (int) carry;
    carry = (carry >>> 32) + (words[30] & 0xffffffffL);
    words[13] = (int) carry;
    carry = (carry >>> 32) + (words[31] & 0xffffffffL);
    words[14] = (int) carry;
    carry = (carry >>> 32) + (words[32] & 0xffffffffL);
    words[15] = (int) carry;
    carry = (carry >>> 32) + (words[33] & 0xffffffffL);
    words[16] = (int) carry;
    words[17] = (int) (carry >>> 32);

    return this;
  }

  /**
   * Adds words 0 to 17 of both arguments into result modulo 2^576. Each index is read from both
   * inputs before the result word at that index is written, so result may be arg1 or arg2.
   */
  @SuppressWarnings("PointlessBitwiseExpression")
  private static WideFieldElement addInto(WideFieldElement result, WordArrayElement arg1, WordArrayElement arg2) {
    int[] resultWords = result.words;
    int[] words = arg1.words;
    int[] other = arg2.words;

    // Each step sums two words below 2^32 plus a carry of at most 1, so the long never overflows;
    // (int) keeps the low 32 bits and >>> 32 gives the next carry.
    long carry = (words[0] & 0xffffffffL) + (other[0] & 0xffffffffL);
    resultWords[0] = (int) carry;
    carry = (carry >>> 32) + ((words[1] & 0xffffffffL) + (other[1] & 0xffffffffL));
    resultWords[1] = (int) carry;
    carry = (carry >>> 32) + ((words[2] & 0xffffffffL) + (other[2] & 0xffffffffL));
    resultWords[2] = (int) carry;
    carry = (carry >>> 32) + ((words[3] & 0xffffffffL) + (other[3] & 0xffffffffL));
    resultWords[3] = (int) carry;
    carry = (carry >>> 32) + ((words[4] & 0xffffffffL) + (other[4] & 0xffffffffL));
    resultWords[4] = (int) carry;
    carry = (carry >>> 32) + ((words[5] & 0xffffffffL) + (other[5] & 0xffffffffL));
    resultWords[5] = (int) carry;
    carry = (carry >>> 32) + ((words[6] & 0xffffffffL) + (other[6] & 0xffffffffL));
    resultWords[6] = (int) carry;
    carry = (carry >>> 32) + ((words[7] & 0xffffffffL) + (other[7] & 0xffffffffL));
    resultWords[7] = (int) carry;
    carry = (carry >>> 32) + ((words[8] & 0xffffffffL) + (other[8] & 0xffffffffL));
    resultWords[8] = (int) carry;
    carry = (carry >>> 32) + ((words[9] & 0xffffffffL) + (other[9] & 0xffffffffL));
    resultWords[9] = (int) carry;
    carry = (carry >>> 32) + ((words[10] & 0xffffffffL) + (other[10] & 0xffffffffL));
    resultWords[10] = (int) carry;
    carry = (carry >>> 32) + ((words[11] & 0xffffffffL) + (other[11] & 0xffffffffL));
    resultWords[11] = (int) carry;
    carry = (carry >>> 32) + ((words[12] & 0xffffffffL) + (other[12] & 0xffffffffL));
    resultWords[12] = (int) carry;
    carry = (carry >>> 32) + ((words[13] & 0xffffffffL) + (other[13] & 0xffffffffL));
    resultWords[13] = (int) carry;
    carry = (carry >>> 32) + ((words[14] & 0xffffffffL) + (other[14] & 0xffffffffL));
    resultWords[14] = (int) carry;
    carry = (carry >>> 32) + ((words[15] & 0xffffffffL) + (other[15] & 0xffffffffL));
    resultWords[15] = (int) carry;
    carry = (carry >>> 32) + ((words[16] & 0xffffffffL) + (other[16] & 0xffffffffL));
    resultWords[16] = (int) carry;
    // The carry out of this last step is not stored, so a sum at or above 2^576 wraps.
    carry = (carry >>> 32) + ((words[17] & 0xffffffffL) + (other[17] & 0xffffffffL));
    resultWords[17] = (int) carry;

    return result;
  }

  /**
   * The sum goes into a new 18-word element, leaving this unchanged.
   */
  public WideFieldElement added(WordArrayElement arg) {
    return addInto(new WideFieldElement(new int[18]), this, arg);
  }

  /**
   * Overwrites this with the wrapped 18-word sum.
   */
  public WideFieldElement addInPlace(WordArrayElement arg) {
    return addInto(this, this, arg);
  }

  /**
   * Subtracts arg2 from arg1 over words 0 to 17 modulo 2^576, reading both inputs at each index
   * before writing it so result may alias either argument, and records in result.dirty whether the
   * difference went below zero.
   */
  @SuppressWarnings("PointlessBitwiseExpression")
  private static WideFieldElement subInto(WideFieldElement result, WordArrayElement arg1, WordArrayElement arg2) {
    int[] resultWords = result.words;
    int[] words = arg1.words;
    int[] other = arg2.words;

    // the borrow is the sign of the previous difference
    long carry = (words[0] & 0xffffffffL) - (other[0] & 0xffffffffL);
    resultWords[0] = (int) carry;
    // Each raw difference plus a borrow of -1 or 0 lies between -2^32 and 2^32 - 1, far from long
    // overflow, so its sign bit is an exact borrow flag for the next word.
    carry = (carry >> 63) + ((words[1] & 0xffffffffL) - (other[1] & 0xffffffffL));
    resultWords[1] = (int) carry;
    carry = (carry >> 63) + ((words[2] & 0xffffffffL) - (other[2] & 0xffffffffL));
    resultWords[2] = (int) carry;
    carry = (carry >> 63) + ((words[3] & 0xffffffffL) - (other[3] & 0xffffffffL));
    resultWords[3] = (int) carry;
    carry = (carry >> 63) + ((words[4] & 0xffffffffL) - (other[4] & 0xffffffffL));
    resultWords[4] = (int) carry;
    carry = (carry >> 63) + ((words[5] & 0xffffffffL) - (other[5] & 0xffffffffL));
    resultWords[5] = (int) carry;
    carry = (carry >> 63) + ((words[6] & 0xffffffffL) - (other[6] & 0xffffffffL));
    resultWords[6] = (int) carry;
    carry = (carry >> 63) + ((words[7] & 0xffffffffL) - (other[7] & 0xffffffffL));
    resultWords[7] = (int) carry;
    carry = (carry >> 63) + ((words[8] & 0xffffffffL) - (other[8] & 0xffffffffL));
    resultWords[8] = (int) carry;
    carry = (carry >> 63) + ((words[9] & 0xffffffffL) - (other[9] & 0xffffffffL));
    resultWords[9] = (int) carry;
    carry = (carry >> 63) + ((words[10] & 0xffffffffL) - (other[10] & 0xffffffffL));
    resultWords[10] = (int) carry;
    carry = (carry >> 63) + ((words[11] & 0xffffffffL) - (other[11] & 0xffffffffL));
    resultWords[11] = (int) carry;
    carry = (carry >> 63) + ((words[12] & 0xffffffffL) - (other[12] & 0xffffffffL));
    resultWords[12] = (int) carry;
    carry = (carry >> 63) + ((words[13] & 0xffffffffL) - (other[13] & 0xffffffffL));
    resultWords[13] = (int) carry;
    carry = (carry >> 63) + ((words[14] & 0xffffffffL) - (other[14] & 0xffffffffL));
    resultWords[14] = (int) carry;
    carry = (carry >> 63) + ((words[15] & 0xffffffffL) - (other[15] & 0xffffffffL));
    resultWords[15] = (int) carry;
    carry = (carry >> 63) + ((words[16] & 0xffffffffL) - (other[16] & 0xffffffffL));
    resultWords[16] = (int) carry;
    carry = (carry >> 63) + ((words[17] & 0xffffffffL) - (other[17] & 0xffffffffL));
    resultWords[17] = (int) carry;

    // carry is -1 here exactly when arg1 < arg2 as unsigned 576-bit numbers; the stored words are
    // then the two's-complement wrap, e.g. 0 - 1 leaves all 18 words 0xFFFFFFFF with dirty true.
    result.dirty = carry < 0L;

    return result;
  }

  /**
   * In-place form; this.dirty reflects the final borrow.
   */
  public WideFieldElement subInPlace(WordArrayElement arg) {
    return subInto(this, this, arg);
  }

  /**
   * Writes the difference and its dirty flag into a new element.
   */
  public WideFieldElement sub(WordArrayElement arg) {
    return subInto(new WideFieldElement(new int[18]), this, arg);
  }

  /**
   * Adds aa times words 0 to 16 of like into result starting at index b, covering result[b] to
   * result[b + 16], then puts the final carry into result[b + 17]; aa must be below 2^32.
   */
  private static void mulAddRow(int[] result, int[] like, long aa, int b) {
    long carry = 0;
    // The worst case, a full result word plus (2^32 - 1)^2 plus a carry below 2^32, equals 2^64 -
    // 1, so the sum fits in an unsigned long read with >>>.
    carry += (result[b] & 0xffffffffL) + aa * (like[0] & 0xffffffffL);
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[1] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[2] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[3] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[4] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[5] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[6] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[7] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[8] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[9] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[10] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[11] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[12] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[13] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[14] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[15] & 0xffffffffL));
    result[b++] = (int) carry;
    carry = (carry >>> 32) + ((result[b] & 0xffffffffL) + aa * (like[16] & 0xffffffffL));
    result[b++] = (int) carry;
    // Stores rather than adds, which holds only while result[b + 17] is still zero; multiplyInto
    // calls rows in increasing b, and row b - 1 writes no higher than index b + 16.
    result[b] = (int) (carry >>> 32);
  }

  /**
   * Schoolbook product of words 0 to 16 of both arguments, one row per word of arg1; word 17 of
   * either is ignored. The 34-word product is built in a fresh array, so result may be arg1 or
   * arg2, and that array replaces result's own.
   */
  private static WideFieldElement multiplyInto(WideFieldElement result, WideFieldElement arg1,
                                               WideFieldElement arg2) {
    // Starts at zero, which mulAddRow relies on for each row's top word. Example: with only
    // words[0] = 2 and other[0] = 3 nonzero, row 0 sets tmp[0] = 6 and later rows add 0.
    int[] tmp = new int[34];
    int[] words = arg1.words;
    int[] other = arg2.words;
    mulAddRow(tmp, other, words[0] & 0xffffffffL, 0);
    mulAddRow(tmp, other, words[1] & 0xffffffffL, 1);
    mulAddRow(tmp, other, words[2] & 0xffffffffL, 2);
    mulAddRow(tmp, other, words[3] & 0xffffffffL, 3);
    mulAddRow(tmp, other, words[4] & 0xffffffffL, 4);
    mulAddRow(tmp, other, words[5] & 0xffffffffL, 5);
    mulAddRow(tmp, other, words[6] & 0xffffffffL, 6);
    mulAddRow(tmp, other, words[7] & 0xffffffffL, 7);
    mulAddRow(tmp, other, words[8] & 0xffffffffL, 8);
    mulAddRow(tmp, other, words[9] & 0xffffffffL, 9);
    mulAddRow(tmp, other, words[10] & 0xffffffffL, 10);
    mulAddRow(tmp, other, words[11] & 0xffffffffL, 11);
    mulAddRow(tmp, other, words[12] & 0xffffffffL, 12);
    mulAddRow(tmp, other, words[13] & 0xffffffffL, 13);
    mulAddRow(tmp, other, words[14] & 0xffffffffL, 14);
    mulAddRow(tmp, other, words[15] & 0xffffffffL, 15);
    mulAddRow(tmp, other, words[16] & 0xffffffffL, 16);
    // After this result holds 34 words, so highHalf, lowHalf and addWithCarry can act on it.
    result.words = tmp;
    return result;
  }

  /**
   * arg must be a WideFieldElement; any other Copyable fails the cast with ClassCastException.
   */
  public WideFieldElement multiplyInPlace(Copyable arg) {
    return multiplyInto(this, this, (WideFieldElement) arg);
  }

  /**
   * Uses the no-argument constructor since multiplyInto supplies the array.
   */
  public WideFieldElement multiplied(Copyable arg) {
    return multiplyInto(new WideFieldElement(), this, (WideFieldElement) arg);
  }

  /**
   * Adds aa times like[k] into result[b + k] for each k from b + 1 to 16, the cross products of
   * word b with higher words, then stores the final carry in result[17 + b]. For b = 16 the loop
   * is empty and only a zero is stored.
   */
  private static void mulRowShifted(int[] result, int[] like, long aa, int b) {
    int k = b + 1;
    long carry = 0;
    while (k < 17) {
      carry += (result[b + k] & 0xffffffffL) + aa * (like[k] & 0xffffffffL);
      result[b + k] = (int) carry;
      carry >>>= 32;
      k++;
    }
    // Stored rather than added: row b - 1 reached at most index b + 16, so this slot is still zero
    // from the fresh array.
    result[17 + b] = (int) carry;
  }

  /**
   * Squares words 0 to 16 of arg into a fresh 34-word array installed in result, so result may be
   * arg. Each cross product is computed once and then doubled, instead of twice as in
   * multiplyInto.
   */
  static WideFieldElement squareInto(WideFieldElement result, WideFieldElement arg) {
    int[] words = arg.words;
    int[] tmp = new int[34];
    // Carries the original odd-indexed word from one pass of the loop below to the next, so its
    // top bit can be shifted into the following even word.
    int lastWord = 0;

    // cross products, doubled and completed with the squares below
    mulRowShifted(tmp, words, words[0] & 0xffffffffL, 0);
    mulRowShifted(tmp, words, words[1] & 0xffffffffL, 1);
    mulRowShifted(tmp, words, words[2] & 0xffffffffL, 2);
    mulRowShifted(tmp, words, words[3] & 0xffffffffL, 3);
    mulRowShifted(tmp, words, words[4] & 0xffffffffL, 4);
    mulRowShifted(tmp, words, words[5] & 0xffffffffL, 5);
    mulRowShifted(tmp, words, words[6] & 0xffffffffL, 6);
    mulRowShifted(tmp, words, words[7] & 0xffffffffL, 7);
    mulRowShifted(tmp, words, words[8] & 0xffffffffL, 8);
    mulRowShifted(tmp, words, words[9] & 0xffffffffL, 9);
    mulRowShifted(tmp, words, words[10] & 0xffffffffL, 10);
    mulRowShifted(tmp, words, words[11] & 0xffffffffL, 11);
    mulRowShifted(tmp, words, words[12] & 0xffffffffL, 12);
    mulRowShifted(tmp, words, words[13] & 0xffffffffL, 13);
    mulRowShifted(tmp, words, words[14] & 0xffffffffL, 14);
    // No row for word 16 is needed since it has no higher word to pair with; tmp[0] and tmp[33]
    // still hold zero here.
    mulRowShifted(tmp, words, words[15] & 0xffffffffL, 15);

    // Each pass doubles the pair tmp[2i], tmp[2i + 1] by a one-bit left shift of their original
    // values and adds words[i]^2. Example: for 2^32 + 1 the cross pass leaves tmp[1] = 1; pass 0
    // writes tmp[0] = 1 and tmp[1] = 2, pass 1 writes tmp[2] = 1, giving 1 + 2*2^32 + 2^64.
    long carry = 0;
    for (int i = 0; i < 17; i++) {
      long iVal = words[i] & 0xffffffffL;
      int index = i << 1;
      // Top bit of the previous original odd word, which doubling moves into this even word;
      // lastWord starts at 0 so pass 0 brings in none.
      int lowBit = lastWord >>> 31;
      int word = tmp[index];
      // A square of at most 2^64 - 2^33 + 1, plus a shifted word below 2^32, plus a carry of at
      // most 1, stays within an unsigned long.
      carry += iVal * iVal + (((word << 1) | lowBit) & 0xffffffffL);
      tmp[index] = (int) carry;
      carry >>>= 32;
      // The bit that doubling pushes out of the original even word goes into the odd word next.
      int highBit = word >>> 31;
      // Read before tmp[index + 1] is overwritten, so both this pass and the next use the
      // undoubled value.
      lastWord = tmp[index + 1];
      carry += ((lastWord << 1) | highBit) & 0xffffffffL;
      tmp[index + 1] = (int) carry;
      carry >>>= 32;
    }
    // The carry left after pass 16 is zero because the square of a 544-bit value fits in 1088
    // bits.
    result.words = tmp;
    return result;
  }

  /**
   * Replaces this element's array with the 34-word square.
   */
  public WideFieldElement squareInPlace() {
    return squareInto(this, this);
  }

  public WideFieldElement squared() {
    return squareInto(new WideFieldElement(), this);
  }

  /**
   * Not implemented for this type: every call throws UnsupportedOperationException.
   */
  @Override
  public WordArrayElement addShifted(long arg1, WordArrayElement arg) {
    throw new UnsupportedOperationException();
  }

  /**
   * Checks words 0 to 16 only; word 17 and any words 18 to 33 are not examined.
   */
  @Override
  public boolean isOne() {
    return (words[0] == 1 && words[1] == 0 && words[2] == 0 && words[3] == 0 && words[4] == 0 && words[5] == 0 &&
        words[6] == 0 && words[7] == 0 && words[8] == 0 && words[9] == 0 && words[10] == 0 && words[11] == 0 &&
        words[12] == 0 && words[13] == 0 && words[14] == 0 && words[15] == 0 && words[16] == 0);
  }

  /**
   * Same word range as isOne, so a nonzero word 17 is not seen.
   */
  @Override
  public boolean isZero() {
    return (words[0] == 0 && words[1] == 0 && words[2] == 0 && words[3] == 0 && words[4] == 0 && words[5] == 0
        && words[6] == 0 && words[7] == 0 && words[8] == 0 && words[9] == 0 && words[10] == 0 && words[11] == 0 &&
        words[12] == 0 && words[13] == 0 && words[14] == 0 && words[15] == 0 && words[16] == 0);
  }

  /**
   * Shifts words 0 to 16 of arg left by n bits into 18 result words, the bits leaving word 16
   * landing in word 17; arg's own word 17 is dropped. Top-down order reads each source before its
   * index is written, so result may be arg. Example: n = 4 and words[16] = 0xF0000001 give
   * resultWords[17] = 0xF and resultWords[16] = 0x10 plus the top four bits of words[15].
   */
  private static WideFieldElement shiftLeftInto(WideFieldElement result, WideFieldElement arg, int n) {
    int[] resultWords = result.words;
    int[] words = arg.words;
    int nn = 32 - n;

    resultWords[17] = (words[16] >>> nn);
    resultWords[16] = (words[16] << n) | (words[15] >>> nn);
    resultWords[15] = (words[15] << n) | (words[14] >>> nn);
    resultWords[14] = (words[14] << n) | (words[13] >>> nn);
    resultWords[13] = (words[13] << n) | (words[12] >>> nn);
    resultWords[12] = (words[12] << n) | (words[11] >>> nn);
    resultWords[11] = (words[11] << n) | (words[10] >>> nn);
    resultWords[10] = (words[10] << n) | (words[9] >>> nn);
    resultWords[9] = (words[9] << n) | (words[8] >>> nn);
    resultWords[8] = (words[8] << n) | (words[7] >>> nn);
    resultWords[7] = (words[7] << n) | (words[6] >>> nn);
    resultWords[6] = (words[6] << n) | (words[5] >>> nn);
    resultWords[5] = (words[5] << n) | (words[4] >>> nn);
    resultWords[4] = (words[4] << n) | (words[3] >>> nn);
    resultWords[3] = (words[3] << n) | (words[2] >>> nn);
    resultWords[2] = (words[2] << n) | (words[1] >>> nn);
    resultWords[1] = (words[1] << n) | (words[0] >>> nn);
    resultWords[0] = (words[0] << n);

    return result;
  }

  /**
   * In-place form of shiftLeftInto.
   */
  public WideFieldElement shiftBitsLeftInPlace(int n) {
    return shiftLeftInto(this, this, n);
  }

  /**
   * The shifted value goes into a new 18-word element.
   */
  public WideFieldElement shiftedBitsLeft(int n) {
    return shiftLeftInto(new WideFieldElement(new int[18]), this, n);
  }

  /**
   * Shifts words 0 to 16 left inside a 34-word array by preShift whole words plus postShift bits,
   * postShift being the bits of n kept by indexMask; input word 17 is not carried along. The top
   * destination, up to 17 + preShift, must stay within 33, so preShift is at most 16.
   */
  public WideFieldElement shiftLeftWordsInPlace(int n) {
    int preShift = n >>> 5;
    int postShift = n & indexMask;
    // High words are cleared first so none of their old content survives above the shifted value;
    // the move below reads only words 0 to 16, which this does not touch.
    words[33] = 0;
    words[32] = 0;
    words[31] = 0;
    words[30] = 0;
    words[29] = 0;
    words[28] = 0;
    words[27] = 0;
    words[26] = 0;
    words[25] = 0;
    words[24] = 0;
    words[23] = 0;
    words[22] = 0;
    words[21] = 0;
    words[20] = 0;
    words[19] = 0;
    words[18] = 0;
    if (postShift > 0) {
      int nn = 32 - postShift;
      // Writing from the highest destination down reads each source word before any write reaches
      // its index, since destinations sit at or above their sources. Example: preShift 1 and
      // postShift 8 put the top 8 bits of words[16] into words[18].
      words[17 + preShift] = words[16] >>> nn;
      words[16 + preShift] = (words[16] << postShift) | (words[15] >>> nn);
      words[15 + preShift] = (words[15] << postShift) | (words[14] >>> nn);
      words[14 + preShift] = (words[14] << postShift) | (words[13] >>> nn);
      words[13 + preShift] = (words[13] << postShift) | (words[12] >>> nn);
      words[12 + preShift] = (words[12] << postShift) | (words[11] >>> nn);
      words[11 + preShift] = (words[11] << postShift) | (words[10] >>> nn);
      words[10 + preShift] = (words[10] << postShift) | (words[9] >>> nn);
      words[9 + preShift] = (words[9] << postShift) | (words[8] >>> nn);
      words[8 + preShift] = (words[8] << postShift) | (words[7] >>> nn);
      words[7 + preShift] = (words[7] << postShift) | (words[6] >>> nn);
      words[6 + preShift] = (words[6] << postShift) | (words[5] >>> nn);
      words[5 + preShift] = (words[5] << postShift) | (words[4] >>> nn);
      words[4 + preShift] = (words[4] << postShift) | (words[3] >>> nn);
      words[3 + preShift] = (words[3] << postShift) | (words[2] >>> nn);
      words[2 + preShift] = (words[2] << postShift) | (words[1] >>> nn);
      words[1 + preShift] = (words[1] << postShift) | (words[0] >>> nn);
      words[preShift] = (words[0] << postShift);
    } else {
      // A whole-word move with no bits crossing word boundaries; for preShift 0 word 17 keeps its
      // old value.
      words[16 + preShift] = words[16];
      words[15 + preShift] = words[15];
      words[14 + preShift] = words[14];
      words[13 + preShift] = words[13];
      words[12 + preShift] = words[12];
      words[11 + preShift] = words[11];
      words[10 + preShift] = words[10];
      words[9 + preShift] = words[9];
      words[8 + preShift] = words[8];
      words[7 + preShift] = words[7];
      words[6 + preShift] = words[6];
      words[5 + preShift] = words[5];
      words[4 + preShift] = words[4];
      words[3 + preShift] = words[3];
      words[2 + preShift] = words[2];
      words[1 + preShift] = words[1];
      words[0 + preShift] = words[0];
    }
    // clear the vacated low words
    int i = 0;
    while (i < preShift) {
      words[i] = 0;
      i++;
    }
    return this;
  }

  /**
   * A one-bit left shift of words 0 to 16 into 18 words, the same as shiftLeftInto with n = 1;
   * top-down order lets result be arg. Word 17 of arg is dropped and word 17 of result takes the
   * bit shifted out of word 16.
   */
  private static WideFieldElement doubleInto(WideFieldElement result, WideFieldElement arg) {
    int[] resultWords = result.words;
    int[] words = arg.words;

    resultWords[17] = (words[16] >>> 31);
    resultWords[16] = (words[16] << 1) | (words[15] >>> 31);
    resultWords[15] = (words[15] << 1) | (words[14] >>> 31);
    resultWords[14] = (words[14] << 1) | (words[13] >>> 31);
    resultWords[13] = (words[13] << 1) | (words[12] >>> 31);
    resultWords[12] = (words[12] << 1) | (words[11] >>> 31);
    resultWords[11] = (words[11] << 1) | (words[10] >>> 31);
    resultWords[10] = (words[10] << 1) | (words[9] >>> 31);
    resultWords[9] = (words[9] << 1) | (words[8] >>> 31);
    resultWords[8] = (words[8] << 1) | (words[7] >>> 31);
    resultWords[7] = (words[7] << 1) | (words[6] >>> 31);
    resultWords[6] = (words[6] << 1) | (words[5] >>> 31);
    resultWords[5] = (words[5] << 1) | (words[4] >>> 31);
    resultWords[4] = (words[4] << 1) | (words[3] >>> 31);
    resultWords[3] = (words[3] << 1) | (words[2] >>> 31);
    resultWords[2] = (words[2] << 1) | (words[1] >>> 31);
    resultWords[1] = (words[1] << 1) | (words[0] >>> 31);
    resultWords[0] = (words[0] << 1);
    return result;
  }

  /**
   * In-place form of doubleInto.
   */
  public WideFieldElement doubleInPlace() {
    return doubleInto(this, this);
  }

  /**
   * The doubled value goes into a new 18-word element.
   */
  public WideFieldElement doubled() {
    return doubleInto(new WideFieldElement(new int[18]), this);
  }

  /**
   * Multiplies by 2^32 within 18 words: old word 17 is lost and word 0 becomes 0. Copying from the
   * top down moves each word before it is overwritten.
   */
  public WideFieldElement shiftWordsUpInPlace() {
    words[17] = words[16];
    words[16] = words[15];
    words[15] = words[14];
    words[14] = words[13];
    words[13] = words[12];
    words[12] = words[11];
    words[11] = words[10];
    words[10] = words[9];
    words[9] = words[8];
    words[8] = words[7];
    words[7] = words[6];
    words[6] = words[5];
    words[5] = words[4];
    words[4] = words[3];
    words[3] = words[2];
    words[2] = words[1];
    words[1] = words[0];
    words[0] = 0;
    return this;
  }

  /**
   * Shifts all 18 words right, with zeros entering word 17 from above; working upward from word 0
   * reads words[i + 1] before it is changed, and the bits moved down into each word are words[i +
   * 1] << nn.
   */
  public WideFieldElement shiftBitsRightInPlace(int n) {
    int nn = 32 - (n & indexMask);

    words[0] = (words[0] >>> n) | (words[1] << nn);
    words[1] = (words[1] >>> n) | (words[2] << nn);
    words[2] = (words[2] >>> n) | (words[3] << nn);
    words[3] = (words[3] >>> n) | (words[4] << nn);
    words[4] = (words[4] >>> n) | (words[5] << nn);
    words[5] = (words[5] >>> n) | (words[6] << nn);
    words[6] = (words[6] >>> n) | (words[7] << nn);
    words[7] = (words[7] >>> n) | (words[8] << nn);
    words[8] = (words[8] >>> n) | (words[9] << nn);
    words[9] = (words[9] >>> n) | (words[10] << nn);
    words[10] = (words[10] >>> n) | (words[11] << nn);
    words[11] = (words[11] >>> n) | (words[12] << nn);
    words[12] = (words[12] >>> n) | (words[13] << nn);
    words[13] = (words[13] >>> n) | (words[14] << nn);
    words[14] = (words[14] >>> n) | (words[15] << nn);
    words[15] = (words[15] >>> n) | (words[16] << nn);
    words[16] = (words[16] >>> n) | (words[17] << nn);
    words[17] = (words[17] >>> n);
    return this;
  }

  /**
   * Halves the 18-word unsigned value, rounding down, with upward order reading each higher word
   * before it changes. Example: words[1] = 1 and words[0] = 0 become words[0] = 0x80000000 and
   * words[1] = 0.
   */
  public WideFieldElement shiftRightOneInPlace() {
    words[0] = (words[0] >>> 1) | (words[1] << 31);
    words[1] = (words[1] >>> 1) | (words[2] << 31);
    words[2] = (words[2] >>> 1) | (words[3] << 31);
    words[3] = (words[3] >>> 1) | (words[4] << 31);
    words[4] = (words[4] >>> 1) | (words[5] << 31);
    words[5] = (words[5] >>> 1) | (words[6] << 31);
    words[6] = (words[6] >>> 1) | (words[7] << 31);
    words[7] = (words[7] >>> 1) | (words[8] << 31);
    words[8] = (words[8] >>> 1) | (words[9] << 31);
    words[9] = (words[9] >>> 1) | (words[10] << 31);
    words[10] = (words[10] >>> 1) | (words[11] << 31);
    words[11] = (words[11] >>> 1) | (words[12] << 31);
    words[12] = (words[12] >>> 1) | (words[13] << 31);
    words[13] = (words[13] >>> 1) | (words[14] << 31);
    words[14] = (words[14] >>> 1) | (words[15] << 31);
    words[15] = (words[15] >>> 1) | (words[16] << 31);
    words[16] = (words[16] >>> 1) | (words[17] << 31);
    words[17] = (words[17] >>> 1);
    return this;
  }

  /**
   * Returns words 17 to 33, the upper 544 bits of a 34-word product, as a new 18-word element with
   * word 17 zero; this must hold 34 words.
   */
  public WideFieldElement highHalf() {
    int[] result = new int[18];
    System.arraycopy(words, 17, result, 0, 17);
    return new WideFieldElement(result);
  }

  /**
   * Returns a new element holding only this element's word 17, placed in word 0.
   */
  public WideFieldElement topWord() {
    int[] result = new int[18];
    result[0] = words[17];
    return new WideFieldElement(result);
  }

  /**
   * Word 17 moves down to word 16, and word 17 ends up zero.
   */
  public WideFieldElement shiftWordsDownInPlace() {
    // Divides by 2^32 rounding down, losing the old word 0; working upward copies each word before
    // it is overwritten.
    words[0] = words[1];
    words[1] = words[2];
    words[2] = words[3];
    words[3] = words[4];
    words[4] = words[5];
    words[5] = words[6];
    words[6] = words[7];
    words[7] = words[8];
    words[8] = words[9];
    words[9] = words[10];
    words[10] = words[11];
    words[11] = words[12];
    words[12] = words[13];
    words[13] = words[14];
    words[14] = words[15];
    words[15] = words[16];
    words[16] = words[17];
    words[17] = 0;
    return this;
  }

  /**
   * Compares words 0 to 16 only, so values differing just in word 17 are equal here. obj must be a
   * WideFieldElement: another type throws ClassCastException and null throws NullPointerException.
   */
  @Override
  public boolean equals(Object obj) {
    int[] other = ((WideFieldElement) obj).words;
    return (words[0] == other[0] && words[1] == other[1] && words[2] == other[2] && words[3] == other[3] &&
        words[4] == other[4] && words[5] == other[5] && words[6] == other[6] && words[7] == other[7] &&
        words[8] == other[8] && words[9] == other[9] && words[10] == other[10] && words[11] == other[11] &&
        words[12] == other[12] && words[13] == other[13] && words[14] == other[14] && words[15] == other[15] &&
        words[16] == other[16]);
  }

  /**
   * When n >>> 5 is 16 it combines words 16 and 17, for n = 520 giving (words[17] << 24) |
   * (words[16] >>> 8), the 32 bits starting at bit 520; any other n returns word 17 whole.
   */
  @Override
  public int getBit(int n) {
    int i = n >>> 5;
    if (i == 16) {
      n &= 31;
      return ((words[17] << (32 - n)) | (words[16] >>> n));
    }
    return words[17];
  }

  /**
   * Copies words 0 to 16 into a new 18-word element with word 17 zero, so the low 544 bits of a
   * 34-word product come out as an ordinary value.
   */
  public WideFieldElement lowHalf() {
    int[] result = new int[18];
    System.arraycopy(words, 0, result, 0, 17);
    return new WideFieldElement(result);
  }

  /**
   * Compares all 18 words as one unsigned number from word 17 down and returns -1 or 1 at the
   * first word that differs; words 18 to 33 are not looked at.
   */
  @Override
  public int compareMagnitude(WordArrayElement arg) {
    int value;
    int value2;

    // flipping the sign bit turns the signed comparison into an unsigned one
    value = (words[17] ^ 0x80000000);
    value2 = (arg.words[17] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[16] ^ 0x80000000);
    value2 = (arg.words[16] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[15] ^ 0x80000000);
    value2 = (arg.words[15] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[14] ^ 0x80000000);
    value2 = (arg.words[14] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[13] ^ 0x80000000);
    value2 = (arg.words[13] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[12] ^ 0x80000000);
    value2 = (arg.words[12] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[11] ^ 0x80000000);
    value2 = (arg.words[11] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[10] ^ 0x80000000);
    value2 = (arg.words[10] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[9] ^ 0x80000000);
    value2 = (arg.words[9] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[8] ^ 0x80000000);
    value2 = (arg.words[8] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[7] ^ 0x80000000);
    value2 = (arg.words[7] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[6] ^ 0x80000000);
    value2 = (arg.words[6] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[5] ^ 0x80000000);
    value2 = (arg.words[5] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[4] ^ 0x80000000);
    value2 = (arg.words[4] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[3] ^ 0x80000000);
    value2 = (arg.words[3] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[2] ^ 0x80000000);
    value2 = (arg.words[2] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[1] ^ 0x80000000);
    value2 = (arg.words[1] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    if (value > value2) {
      return 1;
    }

    value = (words[0] ^ 0x80000000);
    value2 = (arg.words[0] ^ 0x80000000);
    if (value < value2) {
      return -1;
    }
    // Reaching here with all 18 words equal gives 0.
    return value > value2 ? 1 : 0;
  }

  /**
   * Returns lowHalf, a new element with words 0 to 16 of this and word 17 zero.
   */
  @Override
  public WordArrayElement copy() {
    return lowHalf();
  }

  /**
   * Returns highHalf, so this must hold 34 words; the result is words 17 to 33 in a new element.
   */
  @Override
  public WordArrayElement complement() {
    return highHalf();
  }

  /**
   * Returns topWord: a new element whose word 0 is this element's word 17.
   */
  @Override
  public WordArrayElement decrement() {
    return topWord();
  }

  /**
   * Forwards to shiftWordsDownInPlace, changing this to floor(value / 2^32).
   */
  @Override
  public WordArrayElement increment() {
    return shiftWordsDownInPlace();
  }

  /**
   * Forwards to shiftRightOneInPlace, an in-place unsigned halving.
   */
  @Override
  public WordArrayElement halve() {
    return shiftRightOneInPlace();
  }

  /**
   * Forwards to shiftBitsRightInPlace, so the bits of this move toward word 0 by arg.
   */
  @Override
  public WordArrayElement shiftLeftInPlace(int arg) {
    return shiftBitsRightInPlace(arg);
  }

  /**
   * Forwards to shiftWordsUpInPlace, moving every word up one place.
   */
  @Override
  public WordArrayElement twice() {
    return shiftWordsUpInPlace();
  }

  /**
   * Returns doubled: a new element holding this shifted left one bit.
   */
  @Override
  public WordArrayElement squareRoot() {
    return doubled();
  }

  /**
   * Forwards to doubleInPlace, a one-bit left shift of this.
   */
  @Override
  public WordArrayElement negate() {
    return doubleInPlace();
  }

  /**
   * Returns shiftedBitsLeft, a new element with this shifted left by arg bits; this is not
   * modified.
   */
  @Override
  public WordArrayElement shiftRightInPlace(int arg) {
    return shiftedBitsLeft(arg);
  }

  /**
   * Forwards to shiftBitsLeftInPlace, which modifies this.
   */
  @Override
  public WordArrayElement shiftLeft(int arg) {
    return shiftBitsLeftInPlace(arg);
  }

  /**
   * Returns squared: a new element holding the 34-word square of this.
   */
  @Override
  public WordArrayElement invert() {
    return squared();
  }

  /**
   * Forwards to squareInPlace, replacing this element's array with the 34-word square.
   */
  @Override
  public WordArrayElement square() {
    return squareInPlace();
  }

  /**
   * Returns multiplied: a new element with the 34-word product; arg must be a WideFieldElement.
   */
  @Override
  public WordArrayElement subtractValue(Copyable arg) {
    return multiplied(arg);
  }

  /**
   * Forwards to multiplyInPlace, replacing this element's array with the product of this and arg.
   */
  @Override
  public WordArrayElement addValue(Copyable arg) {
    return multiplyInPlace(arg);
  }

  /**
   * Forwards to shiftLeftWordsInPlace, which needs a 34-word array.
   */
  @Override
  public WordArrayElement shiftRight(int arg) {
    return shiftLeftWordsInPlace(arg);
  }

  /**
   * Returns sub: a new element holding this minus arg modulo 2^576, with dirty set on a borrow.
   */
  @Override
  public WordArrayElement modularReduce(WordArrayElement arg) {
    return sub(arg);
  }

  /**
   * Forwards to subInPlace, writing the wrapped difference and borrow flag into this.
   */
  @Override
  public WordArrayElement remainder(WordArrayElement arg) {
    return subInPlace(arg);
  }

  /**
   * Forwards to addInPlace, storing the 18-word sum modulo 2^576 in this.
   */
  @Override
  public WordArrayElement divide(WordArrayElement arg) {
    return addInPlace(arg);
  }

  /**
   * Returns added: a new element with the 18-word sum modulo 2^576.
   */
  @Override
  public WordArrayElement multiply(WordArrayElement arg) {
    return added(arg);
  }

  /**
   * Forwards to addTruncated, which needs 34 words in this.
   */
  @Override
  public WordArrayElement subtract(WordArrayElement arg) {
    return addTruncated(arg);
  }

  /**
   * Forwards to addWithCarry, which needs 34 words in both this and arg.
   */
  @Override
  public WordArrayElement add(WordArrayElement arg) {
    return addWithCarry(arg);
  }

  /**
   * arg must be a WordArrayElement, or the cast throws ClassCastException.
   */
  @Override
  public int compareTo(Object arg) {
    return compareMagnitude((WordArrayElement) arg);
  }

  /**
   * Returns lowHalf, a new element built without Object.clone, so no CloneNotSupportedException
   * arises here and word 17 of the copy is zero.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return lowHalf();
  }
}
