/*
 * Implements arithmetic on 256-bit values held as little-endian arrays of 32-bit words in the
 * inherited words field, with word 0 least significant; most routines work on words 0 to 6 plus a
 * spill word 7. Private static helpers whose names end in Into run the carry chains, and the
 * public overrides choose the destination: passing this updates in place, while passing a fresh
 * element leaves this unchanged. The multiply and square helpers replace the destination's array
 * with a fourteen-word product. The methods that read words 7 to 13 (add, subtract, shiftRight,
 * complement) therefore need such a product array. Comparison, equality and copying follow the
 * same seven-or-eight-word layout.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * This is an implementation of {@link WordArrayElement} for elements with a size of 256 bit,
 * stored as eight 32-bit words. This class is package private.
 *
 */
final class FieldElement256 extends WordArrayElement
{

  /** {@inheritDoc} */
  @Override
  public int computeWordCount()
  {
    // The count stays at eight even when multiplyInto or squareInto has left a fourteen-word array
    // in words.
    return 8;
  }

  /**
   * Creates a <code>FieldElement256</code> with specified content.
   * 
   * @param words
   *          the words of this element as an <code>int</code> array
   */
  FieldElement256(int[] words)
  {
    // The caller's array is stored as it is, not copied, so the caller and this element share it.
    // Its length must cover the highest index a later method touches: eight for most methods and
    // fourteen for add, subtract, shiftRight and complement.
    this.words = words;
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 add(WordArrayElement elem2)
  {
    // Both arrays must hold at least fourteen words, as left by multiplyInto or squareInto. Words
    // 0 to 6 only feed a carry into the sum of words 7 to 13. The result lands in words 0 to 7, so
    // this element ends holding (this + elem2) >>> 224, with words 8 to 13 unchanged. Example: if
    // both operands have words 0 to 6 all 0xFFFFFFFF, the carry is 1, and with word 7 equal to 1
    // in each the new word 0 is 3.
    long res;
    int[] e2 = elem2.words;
    // only the carry out of the lower seven words is kept
    res = ((words[0] & 0xFFFFFFFFl) + (e2[0] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[1] & 0xFFFFFFFFl) + (e2[1] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[2] & 0xFFFFFFFFl) + (e2[2] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[3] & 0xFFFFFFFFl) + (e2[3] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[4] & 0xFFFFFFFFl) + (e2[4] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[5] & 0xFFFFFFFFl) + (e2[5] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[6] & 0xFFFFFFFFl) + (e2[6] & 0xFFFFFFFFl)) >>> 32;
    // the sum of the upper words 7 to 13 is written into words 0 to 7
    res = res + (words[7] & 0xFFFFFFFFl) + (e2[7] & 0xFFFFFFFFl);
    // Overwriting words 0 to 6 here does not disturb later steps, which read only words 8 to 13.
    words[0] = (int) res;
    res = (res >>> 32) + (words[8] & 0xFFFFFFFFl) + (e2[8] & 0xFFFFFFFFl);
    words[1] = (int) res;
    res = (res >>> 32) + (words[9] & 0xFFFFFFFFl) + (e2[9] & 0xFFFFFFFFl);
    words[2] = (int) res;
    res = (res >>> 32) + (words[10] & 0xFFFFFFFFl) + (e2[10] & 0xFFFFFFFFl);
    words[3] = (int) res;
    res = (res >>> 32) + (words[11] & 0xFFFFFFFFl) + (e2[11] & 0xFFFFFFFFl);
    words[4] = (int) res;
    res = (res >>> 32) + (words[12] & 0xFFFFFFFFl) + (e2[12] & 0xFFFFFFFFl);
    words[5] = (int) res;
    res = (res >>> 32) + (words[13] & 0xFFFFFFFFl) + (e2[13] & 0xFFFFFFFFl);
    words[6] = (int) res;
    // The carry out of the word-13 sum, 0 or 1, becomes the top word.
    words[7] = (int) (res >>> 32);
    return this;
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 subtract(WordArrayElement elem2)
  {
    // Needs the same fourteen-word arrays as add. The carry comes from the sum of both operands'
    // words 0 to 6, but only this element's words 7 to 13 receive it, and elem2's upper words are
    // never read. Words 0 to 7 end up holding this element's upper seven words plus that carry.
    long res;
    int[] e2 = elem2.words;
    // only the carry out of the lower seven words is kept
    res = ((words[0] & 0xFFFFFFFFl) + (e2[0] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[1] & 0xFFFFFFFFl) + (e2[1] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[2] & 0xFFFFFFFFl) + (e2[2] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[3] & 0xFFFFFFFFl) + (e2[3] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[4] & 0xFFFFFFFFl) + (e2[4] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[5] & 0xFFFFFFFFl) + (e2[5] & 0xFFFFFFFFl)) >>> 32;
    res = (res + (words[6] & 0xFFFFFFFFl) + (e2[6] & 0xFFFFFFFFl)) >>> 32;
    // the carry is added to the upper words 7 to 13, which are written into words 0 to 7
    res = res + (words[7] & 0xFFFFFFFFl);
    words[0] = (int) res;
    res = (res >>> 32) + (words[8] & 0xFFFFFFFFl);
    words[1] = (int) res;
    res = (res >>> 32) + (words[9] & 0xFFFFFFFFl);
    words[2] = (int) res;
    res = (res >>> 32) + (words[10] & 0xFFFFFFFFl);
    words[3] = (int) res;
    res = (res >>> 32) + (words[11] & 0xFFFFFFFFl);
    words[4] = (int) res;
    res = (res >>> 32) + (words[12] & 0xFFFFFFFFl);
    words[5] = (int) res;
    res = (res >>> 32) + (words[13] & 0xFFFFFFFFl);
    words[6] = (int) res;
    words[7] = (int) (res >>> 32);
    return this;
  }

  /**
   * Adds two <code>WordArrayElement</code> elements and writes the result into
   * <code>destination</code>. As obvious in the name, this addition method adds up all
   * dimensions (number of words) of both <code>WordArrayElement</code>.
   * 
   * @param destination
   *          the destination element
   * @param elem1
   *          the first operand for the mathematical operation
   * @param elem2
   *          the second operand for the mathematical operation
   * 
   * @return the destination element for method chaining
   */
  private static FieldElement256 addInto(FieldElement256 destination, WordArrayElement elem1,
      WordArrayElement elem2)
  {
    // Ripple-carry addition over words 0 to 7: each step adds the previous carry (res >>> 32,
    // either 0 or 1) to two zero-extended words and keeps the low 32 bits. The carry out of word 7
    // is dropped, so the sum wraps modulo 2^256. Each dst[i] is written only after e1[i] and e2[i]
    // are read, so destination may be the same object as either operand.
    long res;
    int[] dst = destination.words;
    int[] e1 = elem1.words;
    int[] e2 = elem2.words;
    res = (e1[0] & 0xFFFFFFFFl) + (e2[0] & 0xFFFFFFFFl);
    dst[0] = (int) res;
    res = (res >>> 32) + (e1[1] & 0xFFFFFFFFl) + (e2[1] & 0xFFFFFFFFl);
    dst[1] = (int) res;
    res = (res >>> 32) + (e1[2] & 0xFFFFFFFFl) + (e2[2] & 0xFFFFFFFFl);
    dst[2] = (int) res;
    res = (res >>> 32) + (e1[3] & 0xFFFFFFFFl) + (e2[3] & 0xFFFFFFFFl);
    dst[3] = (int) res;
    res = (res >>> 32) + (e1[4] & 0xFFFFFFFFl) + (e2[4] & 0xFFFFFFFFl);
    dst[4] = (int) res;
    res = (res >>> 32) + (e1[5] & 0xFFFFFFFFl) + (e2[5] & 0xFFFFFFFFl);
    dst[5] = (int) res;
    res = (res >>> 32) + (e1[6] & 0xFFFFFFFFl) + (e2[6] & 0xFFFFFFFFl);
    dst[6] = (int) res;
    res = (res >>> 32) + (e1[7] & 0xFFFFFFFFl) + (e2[7] & 0xFFFFFFFFl);
    dst[7] = (int) res;
    return destination;
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 multiply(WordArrayElement elem2)
  {
    // This element is left unchanged; the eight-word sum goes into a fresh zeroed element.
    FieldElement256 sum = new FieldElement256(new int[8]);
    return FieldElement256.addInto(sum, this, elem2);
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 divide(WordArrayElement elem2)
  {
    // The sum overwrites this element's own array.
    return FieldElement256.addInto(this, this, elem2);
  }

  /**
   * Subtracts both elements from another. For the result, the second element is subtracted from the
   * first one.
   * 
   * @param destination
   *          the destination element
   * @param elem1
   *          the first operand for the mathematical operation
   * @param elem2
   *          the second operand for the mathematical operation
   * 
   * @return the destination element for method chaining
   */
  private static FieldElement256 subtractInto(FieldElement256 destination, WordArrayElement elem1,
      WordArrayElement elem2)
  {
    // Ripple-borrow subtraction over words 0 to 7. res >> 63 is an arithmetic shift that yields -1
    // after a step that went negative and 0 otherwise, which is the borrow for the next word.
    // Example: e1 = 0 and e2 = 1 make word 0 equal to -1; that borrow runs through every word, all
    // eight become 0xFFFFFFFF, and dirty is set.
    long res;
    int[] dst = destination.words;
    int[] e1 = elem1.words;
    int[] e2 = elem2.words;
    res = (e1[0] & 0xFFFFFFFFl) - (e2[0] & 0xFFFFFFFFl);
    dst[0] = (int) res;
    res = (res >> 63) + (e1[1] & 0xFFFFFFFFl) - (e2[1] & 0xFFFFFFFFl);
    dst[1] = (int) res;
    res = (res >> 63) + (e1[2] & 0xFFFFFFFFl) - (e2[2] & 0xFFFFFFFFl);
    dst[2] = (int) res;
    res = (res >> 63) + (e1[3] & 0xFFFFFFFFl) - (e2[3] & 0xFFFFFFFFl);
    dst[3] = (int) res;
    res = (res >> 63) + (e1[4] & 0xFFFFFFFFl) - (e2[4] & 0xFFFFFFFFl);
    dst[4] = (int) res;
    res = (res >> 63) + (e1[5] & 0xFFFFFFFFl) - (e2[5] & 0xFFFFFFFFl);
    dst[5] = (int) res;
    res = (res >> 63) + (e1[6] & 0xFFFFFFFFl) - (e2[6] & 0xFFFFFFFFl);
    dst[6] = (int) res;
    res = (res >> 63) + (e1[7] & 0xFFFFFFFFl) - (e2[7] & 0xFFFFFFFFl);
    dst[7] = (int) res;
    // dirty records a borrow out of word 7, meaning elem2 exceeded elem1 as eight-word unsigned
    // numbers and the stored words are the difference plus 2^256.
    destination.dirty = (res < 0);
    return destination;
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 remainder(WordArrayElement elem2)
  {
    // The difference this minus elem2 is written into this element.
    return FieldElement256.subtractInto(this, this, elem2);
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 modularReduce(WordArrayElement elem2)
  {
    // This element is left unchanged; the difference and its dirty flag go into a fresh element.
    return FieldElement256.subtractInto(new FieldElement256(new int[8]), this, elem2);
  }

  /**
   * Multiplies the lower seven words of two elements. The result has fourteen words and is written
   * into <code>destination</code>.
   * 
   * @param destination
   *          the field element where the result will be written into
   * @param elem1
   *          the first operand for the mathematical operation
   * @param elem2
   *          the second operand for the mathematical operation
   * 
   * @return the destination element for method chaining
   */
  private static FieldElement256 multiplyInto(FieldElement256 destination, FieldElement256 elem1,
      FieldElement256 elem2)
  {
    // Schoolbook product of words 0 to 6 of each operand. Row i multiplies e1[i] by every e2[j],
    // adds into result[i + j], and puts its last carry in result[i + 7]. Each step fits an
    // unsigned long: carry + old word + product is at most (2^32 - 1) + (2^32 - 1) + (2^32 - 1)^2
    // = 2^64 - 1, and >>> keeps the carry unsigned. Word 7 of either operand is ignored.
    long x;
    long factor;
    // The product is built in a new array, so destination may be elem1 or elem2 without
    // overwriting inputs that are still to be read.
    int[] result = new int[14];
    int[] e1 = elem1.words;
    int[] e2 = elem2.words;
    factor = e1[0] & 0xFFFFFFFFl;
    x = factor * (e2[0] & 0xFFFFFFFFl);
    result[0] = (int) x;
    x = (x >>> 32) + factor * (e2[1] & 0xFFFFFFFFl);
    result[1] = (int) x;
    x = (x >>> 32) + factor * (e2[2] & 0xFFFFFFFFl);
    result[2] = (int) x;
    x = (x >>> 32) + factor * (e2[3] & 0xFFFFFFFFl);
    result[3] = (int) x;
    x = (x >>> 32) + factor * (e2[4] & 0xFFFFFFFFl);
    result[4] = (int) x;
    x = (x >>> 32) + factor * (e2[5] & 0xFFFFFFFFl);
    result[5] = (int) x;
    x = (x >>> 32) + factor * (e2[6] & 0xFFFFFFFFl);
    result[6] = (int) x;
    // Row 0 stores its words outright instead of adding, since the new array starts zeroed.
    result[7] = (int) (x >>> 32);

    factor = e1[1] & 0xFFFFFFFFl;
    x = (result[1] & 0xFFFFFFFFl) + factor * (e2[0] & 0xFFFFFFFFl);
    result[1] = (int) x;
    x = (x >>> 32) + (result[2] & 0xFFFFFFFFl) + factor * (e2[1] & 0xFFFFFFFFl);
    result[2] = (int) x;
    x = (x >>> 32) + (result[3] & 0xFFFFFFFFl) + factor * (e2[2] & 0xFFFFFFFFl);
    result[3] = (int) x;
    x = (x >>> 32) + (result[4] & 0xFFFFFFFFl) + factor * (e2[3] & 0xFFFFFFFFl);
    result[4] = (int) x;
    x = (x >>> 32) + (result[5] & 0xFFFFFFFFl) + factor * (e2[4] & 0xFFFFFFFFl);
    result[5] = (int) x;
    x = (x >>> 32) + (result[6] & 0xFFFFFFFFl) + factor * (e2[5] & 0xFFFFFFFFl);
    result[6] = (int) x;
    x = (x >>> 32) + (result[7] & 0xFFFFFFFFl) + factor * (e2[6] & 0xFFFFFFFFl);
    result[7] = (int) x;
    result[8] = (int) (x >>> 32);

    factor = e1[2] & 0xFFFFFFFFl;
    x = (result[2] & 0xFFFFFFFFl) + factor * (e2[0] & 0xFFFFFFFFl);
    result[2] = (int) x;
    x = (x >>> 32) + (result[3] & 0xFFFFFFFFl) + factor * (e2[1] & 0xFFFFFFFFl);
    result[3] = (int) x;
    x = (x >>> 32) + (result[4] & 0xFFFFFFFFl) + factor * (e2[2] & 0xFFFFFFFFl);
    result[4] = (int) x;
    x = (x >>> 32) + (result[5] & 0xFFFFFFFFl) + factor * (e2[3] & 0xFFFFFFFFl);
    result[5] = (int) x;
    x = (x >>> 32) + (result[6] & 0xFFFFFFFFl) + factor * (e2[4] & 0xFFFFFFFFl);
    result[6] = (int) x;
    x = (x >>> 32) + (result[7] & 0xFFFFFFFFl) + factor * (e2[5] & 0xFFFFFFFFl);
    result[7] = (int) x;
    x = (x >>> 32) + (result[8] & 0xFFFFFFFFl) + factor * (e2[6] & 0xFFFFFFFFl);
    result[8] = (int) x;
    result[9] = (int) (x >>> 32);

    factor = e1[3] & 0xFFFFFFFFl;
    x = (result[3] & 0xFFFFFFFFl) + factor * (e2[0] & 0xFFFFFFFFl);
    result[3] = (int) x;
    x = (x >>> 32) + (result[4] & 0xFFFFFFFFl) + factor * (e2[1] & 0xFFFFFFFFl);
    result[4] = (int) x;
    x = (x >>> 32) + (result[5] & 0xFFFFFFFFl) + factor * (e2[2] & 0xFFFFFFFFl);
    result[5] = (int) x;
    x = (x >>> 32) + (result[6] & 0xFFFFFFFFl) + factor * (e2[3] & 0xFFFFFFFFl);
    result[6] = (int) x;
    x = (x >>> 32) + (result[7] & 0xFFFFFFFFl) + factor * (e2[4] & 0xFFFFFFFFl);
    result[7] = (int) x;
    x = (x >>> 32) + (result[8] & 0xFFFFFFFFl) + factor * (e2[5] & 0xFFFFFFFFl);
    result[8] = (int) x;
    x = (x >>> 32) + (result[9] & 0xFFFFFFFFl) + factor * (e2[6] & 0xFFFFFFFFl);
    result[9] = (int) x;
    result[10] = (int) (x >>> 32);

    factor = e1[4] & 0xFFFFFFFFl;
    x = (result[4] & 0xFFFFFFFFl) + factor * (e2[0] & 0xFFFFFFFFl);
    result[4] = (int) x;
    x = (x >>> 32) + (result[5] & 0xFFFFFFFFl) + factor * (e2[1] & 0xFFFFFFFFl);
    result[5] = (int) x;
    x = (x >>> 32) + (result[6] & 0xFFFFFFFFl) + factor * (e2[2] & 0xFFFFFFFFl);
    result[6] = (int) x;
    x = (x >>> 32) + (result[7] & 0xFFFFFFFFl) + factor * (e2[3] & 0xFFFFFFFFl);
    result[7] = (int) x;
    x = (x >>> 32) + (result[8] & 0xFFFFFFFFl) + factor * (e2[4] & 0xFFFFFFFFl);
    result[8] = (int) x;
    x = (x >>> 32) + (result[9] & 0xFFFFFFFFl) + factor * (e2[5] & 0xFFFFFFFFl);
    result[9] = (int) x;
    x = (x >>> 32) + (result[10] & 0xFFFFFFFFl) + factor * (e2[6] & 0xFFFFFFFFl);
    result[10] = (int) x;
    result[11] = (int) (x >>> 32);

    factor = e1[5] & 0xFFFFFFFFl;
    x = (result[5] & 0xFFFFFFFFl) + factor * (e2[0] & 0xFFFFFFFFl);
    result[5] = (int) x;
    x = (x >>> 32) + (result[6] & 0xFFFFFFFFl) + factor * (e2[1] & 0xFFFFFFFFl);
    result[6] = (int) x;
    x = (x >>> 32) + (result[7] & 0xFFFFFFFFl) + factor * (e2[2] & 0xFFFFFFFFl);
    result[7] = (int) x;
    x = (x >>> 32) + (result[8] & 0xFFFFFFFFl) + factor * (e2[3] & 0xFFFFFFFFl);
    result[8] = (int) x;
    x = (x >>> 32) + (result[9] & 0xFFFFFFFFl) + factor * (e2[4] & 0xFFFFFFFFl);
    result[9] = (int) x;
    x = (x >>> 32) + (result[10] & 0xFFFFFFFFl) + factor * (e2[5] & 0xFFFFFFFFl);
    result[10] = (int) x;
    x = (x >>> 32) + (result[11] & 0xFFFFFFFFl) + factor * (e2[6] & 0xFFFFFFFFl);
    result[11] = (int) x;
    result[12] = (int) (x >>> 32);

    factor = e1[6] & 0xFFFFFFFFl;
    x = (result[6] & 0xFFFFFFFFl) + factor * (e2[0] & 0xFFFFFFFFl);
    result[6] = (int) x;
    x = (x >>> 32) + (result[7] & 0xFFFFFFFFl) + factor * (e2[1] & 0xFFFFFFFFl);
    result[7] = (int) x;
    x = (x >>> 32) + (result[8] & 0xFFFFFFFFl) + factor * (e2[2] & 0xFFFFFFFFl);
    result[8] = (int) x;
    x = (x >>> 32) + (result[9] & 0xFFFFFFFFl) + factor * (e2[3] & 0xFFFFFFFFl);
    result[9] = (int) x;
    x = (x >>> 32) + (result[10] & 0xFFFFFFFFl) + factor * (e2[4] & 0xFFFFFFFFl);
    result[10] = (int) x;
    x = (x >>> 32) + (result[11] & 0xFFFFFFFFl) + factor * (e2[5] & 0xFFFFFFFFl);
    result[11] = (int) x;
    x = (x >>> 32) + (result[12] & 0xFFFFFFFFl) + factor * (e2[6] & 0xFFFFFFFFl);
    result[12] = (int) x;
    result[13] = (int) (x >>> 32);

    // The destination's old array is dropped, not cleared, and the destination now holds fourteen
    // words; any other holder of the old array keeps the old values.
    destination.words = result;

    return destination;
  }

  /**
   * Multiplies this element with another field element. The result has twice as many words as a
   * single field element.
   * 
   * @param elem2
   *          the element for the mathematical operation
   * 
   * @return this element for method chaining
   */
  @Override
  public FieldElement256 addValue(Copyable elem2)
  {
    // elem2 must be a FieldElement256 or the cast throws ClassCastException; this element's array
    // is replaced by the fourteen-word product.
    return FieldElement256.multiplyInto(this, this, (FieldElement256) elem2);
  }

  @Override
  public FieldElement256 subtractValue(Copyable elem2)
  {
    // The private constructor leaves words unset. That works here because multiplyInto never reads
    // destination.words and assigns the new array itself. This element is unchanged.
    return FieldElement256.multiplyInto(new FieldElement256(), this, (FieldElement256) elem2);
  }

  /**
   * Squares the lower seven words of an element and writes the fourteen-word result into
   * <code>destination</code>.
   * 
   * @param destination
   *          the field element where the result will be written into
   * @param f
   *          the element to square
   * 
   * @return the destination element for method chaining
   */
  static FieldElement256 squareInto(FieldElement256 destination, FieldElement256 f)
  {
    // Runs the same full seven-by-seven pass as multiplyInto with f as both operands, so each
    // cross product such as fw[0]*fw[1] is formed in both row 0 and row 1. The same 2^64 - 1 bound
    // keeps every step inside a long. Word 7 of f is ignored, and the fresh ww2 array lets
    // destination be f itself.
    long x;
    long factor;
    int[] ww2 = new int[14];
    int[] fw = f.words;
    factor = fw[0] & 0xFFFFFFFFl;
    x = factor * (fw[0] & 0xFFFFFFFFl);
    ww2[0] = (int) x;
    x = (x >>> 32) + factor * (fw[1] & 0xFFFFFFFFl);
    ww2[1] = (int) x;
    x = (x >>> 32) + factor * (fw[2] & 0xFFFFFFFFl);
    ww2[2] = (int) x;
    x = (x >>> 32) + factor * (fw[3] & 0xFFFFFFFFl);
    ww2[3] = (int) x;
    x = (x >>> 32) + factor * (fw[4] & 0xFFFFFFFFl);
    ww2[4] = (int) x;
    x = (x >>> 32) + factor * (fw[5] & 0xFFFFFFFFl);
    ww2[5] = (int) x;
    x = (x >>> 32) + factor * (fw[6] & 0xFFFFFFFFl);
    ww2[6] = (int) x;
    ww2[7] = (int) (x >>> 32);

    factor = fw[1] & 0xFFFFFFFFl;
    x = (ww2[1] & 0xFFFFFFFFl) + factor * (fw[0] & 0xFFFFFFFFl);
    ww2[1] = (int) x;
    x = (x >>> 32) + (ww2[2] & 0xFFFFFFFFl) + factor * (fw[1] & 0xFFFFFFFFl);
    ww2[2] = (int) x;
    x = (x >>> 32) + (ww2[3] & 0xFFFFFFFFl) + factor * (fw[2] & 0xFFFFFFFFl);
    ww2[3] = (int) x;
    x = (x >>> 32) + (ww2[4] & 0xFFFFFFFFl) + factor * (fw[3] & 0xFFFFFFFFl);
    ww2[4] = (int) x;
    x = (x >>> 32) + (ww2[5] & 0xFFFFFFFFl) + factor * (fw[4] & 0xFFFFFFFFl);
    ww2[5] = (int) x;
    x = (x >>> 32) + (ww2[6] & 0xFFFFFFFFl) + factor * (fw[5] & 0xFFFFFFFFl);
    ww2[6] = (int) x;
    x = (x >>> 32) + (ww2[7] & 0xFFFFFFFFl) + factor * (fw[6] & 0xFFFFFFFFl);
    ww2[7] = (int) x;
    ww2[8] = (int) (x >>> 32);

    factor = fw[2] & 0xFFFFFFFFl;
    x = (ww2[2] & 0xFFFFFFFFl) + factor * (fw[0] & 0xFFFFFFFFl);
    ww2[2] = (int) x;
    x = (x >>> 32) + (ww2[3] & 0xFFFFFFFFl) + factor * (fw[1] & 0xFFFFFFFFl);
    ww2[3] = (int) x;
    x = (x >>> 32) + (ww2[4] & 0xFFFFFFFFl) + factor * (fw[2] & 0xFFFFFFFFl);
    ww2[4] = (int) x;
    x = (x >>> 32) + (ww2[5] & 0xFFFFFFFFl) + factor * (fw[3] & 0xFFFFFFFFl);
    ww2[5] = (int) x;
    x = (x >>> 32) + (ww2[6] & 0xFFFFFFFFl) + factor * (fw[4] & 0xFFFFFFFFl);
    ww2[6] = (int) x;
    x = (x >>> 32) + (ww2[7] & 0xFFFFFFFFl) + factor * (fw[5] & 0xFFFFFFFFl);
    ww2[7] = (int) x;
    x = (x >>> 32) + (ww2[8] & 0xFFFFFFFFl) + factor * (fw[6] & 0xFFFFFFFFl);
    ww2[8] = (int) x;
    ww2[9] = (int) (x >>> 32);

    factor = fw[3] & 0xFFFFFFFFl;
    x = (ww2[3] & 0xFFFFFFFFl) + factor * (fw[0] & 0xFFFFFFFFl);
    ww2[3] = (int) x;
    x = (x >>> 32) + (ww2[4] & 0xFFFFFFFFl) + factor * (fw[1] & 0xFFFFFFFFl);
    ww2[4] = (int) x;
    x = (x >>> 32) + (ww2[5] & 0xFFFFFFFFl) + factor * (fw[2] & 0xFFFFFFFFl);
    ww2[5] = (int) x;
    x = (x >>> 32) + (ww2[6] & 0xFFFFFFFFl) + factor * (fw[3] & 0xFFFFFFFFl);
    ww2[6] = (int) x;
    x = (x >>> 32) + (ww2[7] & 0xFFFFFFFFl) + factor * (fw[4] & 0xFFFFFFFFl);
    ww2[7] = (int) x;
    x = (x >>> 32) + (ww2[8] & 0xFFFFFFFFl) + factor * (fw[5] & 0xFFFFFFFFl);
    ww2[8] = (int) x;
    x = (x >>> 32) + (ww2[9] & 0xFFFFFFFFl) + factor * (fw[6] & 0xFFFFFFFFl);
    ww2[9] = (int) x;
    ww2[10] = (int) (x >>> 32);

    factor = fw[4] & 0xFFFFFFFFl;
    x = (ww2[4] & 0xFFFFFFFFl) + factor * (fw[0] & 0xFFFFFFFFl);
    ww2[4] = (int) x;
    x = (x >>> 32) + (ww2[5] & 0xFFFFFFFFl) + factor * (fw[1] & 0xFFFFFFFFl);
    ww2[5] = (int) x;
    x = (x >>> 32) + (ww2[6] & 0xFFFFFFFFl) + factor * (fw[2] & 0xFFFFFFFFl);
    ww2[6] = (int) x;
    x = (x >>> 32) + (ww2[7] & 0xFFFFFFFFl) + factor * (fw[3] & 0xFFFFFFFFl);
    ww2[7] = (int) x;
    x = (x >>> 32) + (ww2[8] & 0xFFFFFFFFl) + factor * (fw[4] & 0xFFFFFFFFl);
    ww2[8] = (int) x;
    x = (x >>> 32) + (ww2[9] & 0xFFFFFFFFl) + factor * (fw[5] & 0xFFFFFFFFl);
    ww2[9] = (int) x;
    x = (x >>> 32) + (ww2[10] & 0xFFFFFFFFl) + factor * (fw[6] & 0xFFFFFFFFl);
    ww2[10] = (int) x;
    ww2[11] = (int) (x >>> 32);

    factor = fw[5] & 0xFFFFFFFFl;
    x = (ww2[5] & 0xFFFFFFFFl) + factor * (fw[0] & 0xFFFFFFFFl);
    ww2[5] = (int) x;
    x = (x >>> 32) + (ww2[6] & 0xFFFFFFFFl) + factor * (fw[1] & 0xFFFFFFFFl);
    ww2[6] = (int) x;
    x = (x >>> 32) + (ww2[7] & 0xFFFFFFFFl) + factor * (fw[2] & 0xFFFFFFFFl);
    ww2[7] = (int) x;
    x = (x >>> 32) + (ww2[8] & 0xFFFFFFFFl) + factor * (fw[3] & 0xFFFFFFFFl);
    ww2[8] = (int) x;
    x = (x >>> 32) + (ww2[9] & 0xFFFFFFFFl) + factor * (fw[4] & 0xFFFFFFFFl);
    ww2[9] = (int) x;
    x = (x >>> 32) + (ww2[10] & 0xFFFFFFFFl) + factor * (fw[5] & 0xFFFFFFFFl);
    ww2[10] = (int) x;
    x = (x >>> 32) + (ww2[11] & 0xFFFFFFFFl) + factor * (fw[6] & 0xFFFFFFFFl);
    ww2[11] = (int) x;
    ww2[12] = (int) (x >>> 32);

    factor = fw[6] & 0xFFFFFFFFl;
    x = (ww2[6] & 0xFFFFFFFFl) + factor * (fw[0] & 0xFFFFFFFFl);
    ww2[6] = (int) x;
    x = (x >>> 32) + (ww2[7] & 0xFFFFFFFFl) + factor * (fw[1] & 0xFFFFFFFFl);
    ww2[7] = (int) x;
    x = (x >>> 32) + (ww2[8] & 0xFFFFFFFFl) + factor * (fw[2] & 0xFFFFFFFFl);
    ww2[8] = (int) x;
    x = (x >>> 32) + (ww2[9] & 0xFFFFFFFFl) + factor * (fw[3] & 0xFFFFFFFFl);
    ww2[9] = (int) x;
    x = (x >>> 32) + (ww2[10] & 0xFFFFFFFFl) + factor * (fw[4] & 0xFFFFFFFFl);
    ww2[10] = (int) x;
    x = (x >>> 32) + (ww2[11] & 0xFFFFFFFFl) + factor * (fw[5] & 0xFFFFFFFFl);
    ww2[11] = (int) x;
    x = (x >>> 32) + (ww2[12] & 0xFFFFFFFFl) + factor * (fw[6] & 0xFFFFFFFFl);
    ww2[12] = (int) x;
    ww2[13] = (int) (x >>> 32);
    destination.words = ww2;
    return destination;
  }

  @Override
  public FieldElement256 square()
  {
    // The square replaces this element's array with fourteen words.
    return squareInto(this, this);
  }

  @Override
  public FieldElement256 invert()
  {
    // The square goes to a new element whose array squareInto assigns; this element keeps its own
    // array.
    FieldElement256 res = new FieldElement256();
    return squareInto(res, this);
  }

  @Override
  public WordArrayElement addShifted(long factor, WordArrayElement summand)
  {
    // Multiplies words 0 to 6 of this element by factor + 2^32. Column i is w(i-1) + w(i)*factor
    // plus the carry, giving a nine-word product: its low seven words are added into summand and
    // its top two stay here. Each column stays within 64 bits when factor lies in 0 to 2^32 - 1,
    // since (2^32 - 1)^2 + 2(2^32 - 1) = 2^64 - 1. Example: this = 1 and factor = 3 give low0 = 3
    // and low1 = 1, which is 3 + 2^32.
    long res;
    int[] sumVec = new int[8];
    int[] summandVec = summand.words;
    long w0 = words[0] & 0xFFFFFFFFL;
    long w1 = words[1] & 0xFFFFFFFFL;
    long w2 = words[2] & 0xFFFFFFFFL;
    long w3 = words[3] & 0xFFFFFFFFL;
    long w4 = words[4] & 0xFFFFFFFFL;
    long w5 = words[5] & 0xFFFFFFFFL;
    long w6 = words[6] & 0xFFFFFFFFL;

    // --- First column: the lower seven words are kept for the summand ---
    res = w0 * factor;
    int low0 = (int) res;
    res = (res >>> 32) + (w0 + w1 * factor);
    int low1 = (int) res;
    res = (res >>> 32) + (w1 + w2 * factor);
    int low2 = (int) res;
    res = (res >>> 32) + (w2 + w3 * factor);
    int low3 = (int) res;
    res = (res >>> 32) + (w3 + w4 * factor);
    int low4 = (int) res;
    res = (res >>> 32) + (w4 + w5 * factor);
    int low5 = (int) res;
    res = (res >>> 32) + (w5 + w6 * factor);
    int low6 = (int) res;
    // The last column has no product term, only w6 and the carry; its 64 bits are product words 7
    // and 8.
    res = (res >>> 32) + w6;
    // the two highest words remain in this element
    sumVec[0] = (int) res;
    sumVec[1] = (int) (res >>> 32);

    // This element's array is replaced by the eight-word sumVec. Only its first two slots, product
    // words 7 and 8, can be nonzero.
    words = sumVec;

    // --- Second column: the lower seven words are added to the summand ---
    res = (summandVec[0] & 0xFFFFFFFFL) + (low0 & 0xFFFFFFFFL);
    // The summand's array is changed in place and returned, so every holder of that array sees the
    // sum. summandVec[7] receives only the carry from word 6, and the carry out of word 7 is
    // dropped, so the addition wraps modulo 2^256.
    summandVec[0] = (int) res;
    res = (res >>> 32) + (summandVec[1] & 0xFFFFFFFFL) + (low1 & 0xFFFFFFFFL);
    summandVec[1] = (int) res;
    res = (res >>> 32) + (summandVec[2] & 0xFFFFFFFFL) + (low2 & 0xFFFFFFFFL);
    summandVec[2] = (int) res;
    res = (res >>> 32) + (summandVec[3] & 0xFFFFFFFFL) + (low3 & 0xFFFFFFFFL);
    summandVec[3] = (int) res;
    res = (res >>> 32) + (summandVec[4] & 0xFFFFFFFFL) + (low4 & 0xFFFFFFFFL);
    summandVec[4] = (int) res;
    res = (res >>> 32) + (summandVec[5] & 0xFFFFFFFFL) + (low5 & 0xFFFFFFFFL);
    summandVec[5] = (int) res;
    res = (res >>> 32) + (summandVec[6] & 0xFFFFFFFFL) + (low6 & 0xFFFFFFFFL);
    summandVec[6] = (int) res;
    res = (res >>> 32) + (summandVec[7] & 0xFFFFFFFFL);
    summandVec[7] = (int) res;

    return summand;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isOne()
  {
    // Only words 0 to 6 are checked, so a nonzero word 7 does not prevent a true result.
    if (words[0] != 1)
    {
      return false;
    }
    for (int i = 1; i < 7; i++)
    {
      if (words[i] != 0)
      {
        return false;
      }
    }
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isZero()
  {
    // As in isOne, word 7 is not examined.
    for (int i = 0; i < 7; i++)
    {
      if (words[i] != 0)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Shifts a field element by a specified number of bits and writes the result into
   * <code>destination</code>.
   * 
   * @param destination
   *          the destination element
   * @param elem1
   *          the first operand for the mathematical operation
   * @param bitcount
   *          the number of positions the polynomial will be shifted
   * 
   * @return the destination element for method chaining
   */
  private static FieldElement256 shiftLeftInto(FieldElement256 destination, FieldElement256 elem1,
      int bitcount)
  {
    // Shifts words 0 to 6 left by bitcount, spilling the top bits of word 6 into word 7; the old
    // word 7 is discarded. bitcount must be 1 to 31: Java masks int shift counts to five bits, so
    // bitcount 0 makes ibc 32, which acts as a shift by 0 and ORs each lower word whole into the
    // word above. Writing from word 7 down lets destination be elem1, because each dist[i] reads
    // e1[i] and e1[i - 1] while both still hold their original values.
    int[] dist = destination.words;
    int[] e1 = elem1.words;
    int ibc = 32 - bitcount;
    dist[7] = (int) (e1[6] >>> ibc);
    dist[6] = (int) (e1[6] << bitcount | e1[5] >>> (ibc));
    dist[5] = (int) (e1[5] << bitcount | e1[4] >>> (ibc));
    dist[4] = (int) (e1[4] << bitcount | e1[3] >>> (ibc));
    dist[3] = (int) (e1[3] << bitcount | e1[2] >>> (ibc));
    dist[2] = (int) (e1[2] << bitcount | e1[1] >>> (ibc));
    dist[1] = (int) (e1[1] << bitcount | e1[0] >>> (ibc));
    dist[0] = (int) (e1[0] << bitcount);
    return destination;
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 shiftLeft(int bitcount)
  {
    // The shifted value is written into this element.
    return FieldElement256.shiftLeftInto(this, this, bitcount);
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 shiftRightInPlace(int bitcount)
  {
    // This element is left unchanged; a new eight-word element receives the left-shifted value.
    return FieldElement256.shiftLeftInto(new FieldElement256(new int[8]), this, bitcount);
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 shiftRight(int amount)
  {
    // Moves words 0 to 6 up by amount bits: amount >>> 5 whole words plus bitcount bits within a
    // word. The array must hold fourteen words, and amount >>> 5 must be at most 6, because the
    // highest write is at index 7 + wordsToShift. Example: amount = 64 gives wordsToShift = 2.
    int wordsToShift = amount >>> 5;
    int bitcount = amount & indexMask;
    int i;

    // Words 8 to 13 are cleared before the move; clearing them afterwards would erase the words
    // the shift has just written above index 7.
    words[13] = 0;
    words[12] = 0;
    words[11] = 0;
    words[10] = 0;
    words[9] = 0;
    words[8] = 0;
    if (bitcount > 0)
    {
      // Targets are written from the highest index down, so each source pair words[i] and words[i
      // - 1] is read before any write reaches it.
      int ibc = 32 - bitcount;
      words[7 + wordsToShift] = (words[6] >>> ibc);
      words[6 + wordsToShift] = (words[6] << bitcount | words[5] >>> ibc);
      words[5 + wordsToShift] = (words[5] << bitcount | words[4] >>> ibc);
      words[4 + wordsToShift] = (words[4] << bitcount | words[3] >>> ibc);
      words[3 + wordsToShift] = (words[3] << bitcount | words[2] >>> ibc);
      words[2 + wordsToShift] = (words[2] << bitcount | words[1] >>> ibc);
      words[1 + wordsToShift] = (words[1] << bitcount | words[0] >>> ibc);
      words[0 + wordsToShift] = (words[0] << bitcount);
    }
    else
    {
      // With bitcount 0 the words are copied whole, which avoids a shift by ibc = 32 that Java
      // would treat as a shift by 0.
      words[6 + wordsToShift] = words[6];
      words[5 + wordsToShift] = words[5];
      words[4 + wordsToShift] = words[4];
      words[3 + wordsToShift] = words[3];
      words[2 + wordsToShift] = words[2];
      words[1 + wordsToShift] = words[1];
      words[0 + wordsToShift] = words[0];
    }
    // The vacated low words are zeroed last, after the moves have read them.
    for (i = 0; i < wordsToShift; i++)
    {
      words[i] = 0;
    }
    return this;
  }

  /**
   * Doubles a field element and writes the result into <code>destination</code>.
   * 
   * @param destination
   *          the destination element
   * @param elem1
   *          the first operand for the mathematical operation
   * 
   * @return the destination element for method chaining
   */
  private static FieldElement256 doubleInto(FieldElement256 destination, FieldElement256 elem1)
  {
    // Works like shiftLeftInto with bitcount fixed at 1: the top bit of each word moves into bit 0
    // of the next, word 6's top bit becomes word 7, and the old word 7 is dropped. The top-down
    // order allows destination == elem1. Example: e1[0] = 0x80000000 and e1[1] = 0 give dist[0] =
    // 0 and dist[1] = 1.
    int[] dist = destination.words;
    int[] e1 = elem1.words;
    dist[7] = (int) (e1[6] >>> 31);
    dist[6] = (int) (e1[6] << 1 | e1[5] >>> 31);
    dist[5] = (int) (e1[5] << 1 | e1[4] >>> 31);
    dist[4] = (int) (e1[4] << 1 | e1[3] >>> 31);
    dist[3] = (int) (e1[3] << 1 | e1[2] >>> 31);
    dist[2] = (int) (e1[2] << 1 | e1[1] >>> 31);
    dist[1] = (int) (e1[1] << 1 | e1[0] >>> 31);
    dist[0] = (int) (e1[0] << 1);
    return destination;
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 negate()
  {
    // The doubled value is written into this element.
    return FieldElement256.doubleInto(this, this);
  }

  /** {@inheritDoc} */
  @Override
  public FieldElement256 squareRoot()
  {
    // This element is left unchanged; the doubled value goes into a new element.
    return FieldElement256.doubleInto(new FieldElement256(new int[8]), this);
  }

  @Override
  public FieldElement256 twice()
  {
    // Moves words 0 to 6 up one slot and zeroes word 0, multiplying by 2^32 within eight words;
    // the old word 7 is lost. Copying from the top down keeps each word from being overwritten
    // before it is moved.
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

  @Override
  public FieldElement256 shiftLeftInPlace(int bitcount)
  {
    // Shifts all eight words toward word 0 by bitcount bits, filling each word's top bits from the
    // low bits of the word above; word 7 fills with zeros. The bits shifted out of word 0 are
    // lost. Runs from word 0 upward because each step reads words[i + 1] before that word is
    // itself shifted.
    int ibc = 32 - (bitcount & indexMask);
    words[0] = (int) (words[0] >>> bitcount | (words[1] << ibc));
    words[1] = (int) (words[1] >>> bitcount | (words[2] << ibc));
    words[2] = (int) (words[2] >>> bitcount | (words[3] << ibc));
    words[3] = (int) (words[3] >>> bitcount | (words[4] << ibc));
    words[4] = (int) (words[4] >>> bitcount | (words[5] << ibc));
    words[5] = (int) (words[5] >>> bitcount | (words[6] << ibc));
    words[6] = (int) (words[6] >>> bitcount | (words[7] << ibc));
    words[7] = (int) (words[7] >>> bitcount);
    return this;
  }

  @Override
  public FieldElement256 halve()
  {
    // Divides the eight-word value by 2, rounding down: bit 0 of word i + 1 becomes bit 31 of word
    // i. Example: words[0] = 0 and words[1] = 1 become words[0] = 0x80000000 and words[1] = 0.
    words[0] = (int) (words[0] >>> 1 | (words[1] << 31));
    words[1] = (int) (words[1] >>> 1 | (words[2] << 31));
    words[2] = (int) (words[2] >>> 1 | (words[3] << 31));
    words[3] = (int) (words[3] >>> 1 | (words[4] << 31));
    words[4] = (int) (words[4] >>> 1 | (words[5] << 31));
    words[5] = (int) (words[5] >>> 1 | (words[6] << 31));
    words[6] = (int) (words[6] >>> 1 | (words[7] << 31));
    words[7] = (int) (words[7] >>> 1);
    return this;
  }

  @Override
  public FieldElement256 complement()
  {
    // Needs at least fourteen words. Words 7 to 13 are copied into slots 0 to 6 of a new
    // eight-word element whose word 7 is zero, which is the value shifted right by 224 bits. This
    // element is left unchanged.
    int[] hiCopy = new int[8];
    System.arraycopy(words, 7, hiCopy, 0, 7);
    return new FieldElement256(hiCopy);
  }

  @Override
  public FieldElement256 decrement()
  {
    // The new element holds only this element's word 7, in slot 0, so bits 224 to 255 become bits
    // 0 to 31.
    int[] hiCopy = new int[8];
    hiCopy[0] = words[7];
    return new FieldElement256(hiCopy);
  }

  @Override
  public FieldElement256 increment()
  {
    // Moves words 1 to 6 down one slot and clears words 6 and 7, dividing the seven-word value by
    // 2^32 and dropping the old words 0 and 7. Runs upward so each word is read before it is
    // overwritten.
    words[0] = words[1];
    words[1] = words[2];
    words[2] = words[3];
    words[3] = words[4];
    words[4] = words[5];
    words[5] = words[6];
    words[6] = 0;
    words[7] = 0;
    return this;
  }

  /**
   * Tests if the lower seven words of both elements are equal.
   * 
   * @param other
   *          the other element to compare this element with
   * 
   * @return returns <code>true</code> if the lower seven words of both elements are equal
   */
  @Override
  public boolean equals(Object other)
  {
    // The cast is unchecked: a null argument throws NullPointerException and any other type throws
    // ClassCastException. Word 7 and the dirty flag are not compared.
    int[] cmp = ((FieldElement256) other).words;
    return (words[0] == cmp[0])
        && (words[1] == cmp[1])
        && (words[2] == cmp[2])
        && (words[3] == cmp[3])
        && (words[4] == cmp[4])
        && (words[5] == cmp[5])
        && (words[6] == cmp[6]);
  }

  @Override
  public int getBit(int pow)
  {
    // When pow >>> 5 is 6, i.e. pow is 192 to 223, this returns the 32-bit window of the 64-bit
    // pair words[7]:words[6] that starts at bit pow; for any other pow it returns the whole of
    // word 7. Example: pow = 196 gives idx = 4 and the result words[7] << 28 | words[6] >>> 4.
    if ((pow >>> 5) != 6)
    {
      return words[7];
    }
    int idx = pow & 0x1F;
    // The shift is split into << 1 << (31 - idx) because a single << (32 - idx) would be masked to
    // << 0 when idx is 0. Split this way, idx 0 shifts word 7 out entirely and returns words[6].
    return words[7] << 1 << (31 - idx) | words[6] >>> idx;
  }

  @Override
  public FieldElement256 copy()
  {
    // Only words 0 to 6 are copied; the new element's word 7 is zero and the dirty flag is not
    // copied.
    int[] loCopy = new int[8];
    System.arraycopy(words, 0, loCopy, 0, 7);
    return new FieldElement256(loCopy);
  }

  /**
   * Compares all eight words from word 7 down and returns at the first difference; the dirty flag
   * plays no part.
   */
  @Override
  public int compareMagnitude(WordArrayElement other)
  {
    // flipping the sign bit allows comparing the words as unsigned integers
    int major = words[7] ^ 0x80000000;
    // Example: 0xFFFFFFFF becomes 0x7FFFFFFF and 0 becomes 0x80000000, so a word that reads as -1
    // compares above 0.
    int minor = other.words[7] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    major = words[6] ^ 0x80000000;
    minor = other.words[6] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    major = words[5] ^ 0x80000000;
    minor = other.words[5] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    major = words[4] ^ 0x80000000;
    minor = other.words[4] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    major = words[3] ^ 0x80000000;
    minor = other.words[3] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    major = words[2] ^ 0x80000000;
    minor = other.words[2] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    major = words[1] ^ 0x80000000;
    minor = other.words[1] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    major = words[0] ^ 0x80000000;
    minor = other.words[0] ^ 0x80000000;
    if (major < minor)
    {
      return -1;
    }
    else if (major > minor)
    {
      return 1;
    }
    else
    {
      return 0;
    }
  }

  @Override
  public int compareTo(Object other)
  {
    // An argument that is not a WordArrayElement makes the cast throw ClassCastException.
    return compareMagnitude((WordArrayElement) other);
  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // Returns copy() rather than calling Object.clone, so the clone holds only words 0 to 6 of
    // this element, with word 7 zero.
    return copy();
  }

  /**
   * Constructs a <code>FieldElement256</code> from a <code>BigInteger</code> value.
   * 
   * @param value
   *          a <code>BigInteger</code> value
   */
  FieldElement256(BigInteger value)
  {
    // A zero value gets an all-zero eight-word array directly. Any other value reaches
    // bytesToWords as BigInteger's big-endian two's-complement bytes, which may begin with a sign
    // byte.
    words = value.signum() == 0 ? new int[8] : bytesToWords(value.toByteArray());
  }

  /**
   * Constructs a <code>FieldElement256</code> from a byte array.
   * 
   * @param value
   *          a <code>byte</code> array
   */
  FieldElement256(byte[] value)
  {
    // The byte array goes straight to the inherited bytesToWords, with no length check in this
    // constructor.
    words = bytesToWords(value);
  }

  /**
   * Constructs an empty <code>FieldElement256</code> whose words are set later.
   */
  private FieldElement256()
  {

  }

}
