/*
 * Unsigned multi-word integer arithmetic on a little-endian array of 32-bit words: words 0 to 7
 * carry the value, word 8 takes carries and shifted-out bits, and products and some folds use
 * 16-word arrays. Multiplication and squaring build a fresh 16-word schoolbook product and swap it
 * into the holder. addInPlace2, addSmall2 and upperHalf2 bring words 8 to 15 back down, and
 * addShifted performs a multiply-accumulate into another element. Most operations have an in-place
 * form and a form returning a new element, both calling one private static helper whose writes are
 * ordered so result and operand may share an array. The state is the words array plus the dirty
 * flag set by subtraction; the wrapper constructor shares that array with the caller, and
 * multiplication, squaring and addShifted replace it, so its length (8, 9 or 16) decides which
 * methods can run next. The short overrides at the end delegate to these methods.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

/**
 * Field element consisting of 9 words.
 */

final class NineWordFieldElement extends WordArrayElement
{
    /**
     * Creates an element without a word array; used as a result holder.
     */
    private NineWordFieldElement()
    {
    }

    /**
     * Wrapper constructor, this NineWordFieldElement will wrap the given array.
     * @param words The array to wrap.
     */
    NineWordFieldElement( int[] words)
    {
        // The caller's array is stored, not copied, so in-place operations change it too. Its
        // length decides which methods apply: the fold and multi-word shift methods index up to
        // word 15.
        this.words = words;
    }

    /**
     * Constructor, converts a BigInteger into a NineWordFieldElement.
     * @param value BigInteger to convert.
     */
    NineWordFieldElement( BigInteger value )
    {
        // A zero BigInteger gets the all-zero nine-word array directly. Any other value goes
        // through bytesToWords on the two's-complement big-endian bytes from toByteArray.
        this.words = value.signum() != 0 ? bytesToWords( value.toByteArray() ) : new int[9];
    }

    /**
     * Constructor, converts a byte array into a NineWordFieldElement.
     * @param bytes bytes to convert.
     */
    NineWordFieldElement( byte[] bytes )
    {
        // The bytes go straight to bytesToWords, with none of the zero special case that the
        // BigInteger constructor has.
        this.words = bytesToWords( bytes );
    }

    //
    //  Implementation of abstract methods from class WordArrayElement
    //

    @Override
    public final int computeWordCount()
    {
        // Fixed at 9: eight value words plus word 8, which receives carries and the bits pushed
        // out by the shift and doubling methods.
        return 9;
    }

    /**
     * Adds the upper words (8 to 15) of this and {@code other}, together with the carry out of the
     * lower words, and stores the sum in the lower words of this.
     * @param other Right hand side operand.
     * @return Result in this.
     */
    public final NineWordFieldElement addInPlace2( WordArrayElement other )
    {
        // Both arrays must hold at least 16 words. The result is the upper half of the 16-word sum
        // of this and other, that is, the sum shifted right by 256 bits, left in words 0 to 8 of
        // this.
        int[] rhs = other.words;

        // Words 0 to 7 are summed only to find the carry they pass upward; the sums themselves are
        // discarded. Each carry is 0 or 1, since two words plus a carry of 1 stay below 2^33.
        long carry = ((words[0]&0xffffffffL) + (rhs[0]&0xffffffffL))>>>32;
        carry = (carry + ((words[1]&0xffffffffL) + (rhs[1]&0xffffffffL)))>>>32;
        carry = (carry + ((words[2]&0xffffffffL) + (rhs[2]&0xffffffffL)))>>>32;
        carry = (carry + ((words[3]&0xffffffffL) + (rhs[3]&0xffffffffL)))>>>32;
        carry = (carry + ((words[4]&0xffffffffL) + (rhs[4]&0xffffffffL)))>>>32;
        carry = (carry + ((words[5]&0xffffffffL) + (rhs[5]&0xffffffffL)))>>>32;
        carry = (carry + ((words[6]&0xffffffffL) + (rhs[6]&0xffffffffL)))>>>32;
        carry = (carry + ((words[7]&0xffffffffL) + (rhs[7]&0xffffffffL)))>>>32;
        // Word 8 of both operands starts the upper half, so it lands in result word 0, with the
        // carry from the low half already included.
        carry += ((words[8]&0xffffffffL) + (rhs[8]&0xffffffffL));

        words[0] = (int)carry;

        // Words 9 to 15 move down to words 1 to 7. Reading word i+8 before writing word i works
        // because every write index lies below all indices still to be read.
        carry = (carry>>>32) + ((words[9]&0xffffffffL) + (rhs[9]&0xffffffffL));
        words[1] = (int)carry;
        carry = (carry>>>32) + ((words[10]&0xffffffffL) + (rhs[10]&0xffffffffL));
        words[2] = (int)carry;
        carry = (carry>>>32) + ((words[11]&0xffffffffL) + (rhs[11]&0xffffffffL));
        words[3] = (int)carry;
        carry = (carry>>>32) + ((words[12]&0xffffffffL) + (rhs[12]&0xffffffffL));
        words[4] = (int)carry;
        carry = (carry>>>32) + ((words[13]&0xffffffffL) + (rhs[13]&0xffffffffL));
        words[5] = (int)carry;
        carry = (carry>>>32) + ((words[14]&0xffffffffL) + (rhs[14]&0xffffffffL));
        words[6] = (int)carry;
        carry = (carry>>>32) + ((words[15]&0xffffffffL) + (rhs[15]&0xffffffffL));
        words[7] = (int)carry;
        // The final carry is 0 or 1 and becomes word 8, so the folded result needs nine words.
        words[8] = (int)(carry>>>32);

        return this;

    }

    /**
     * Adds the carry out of the lower words of this and {@code other} to the upper words (8 to 15)
     * of this and stores the sum in the lower words of this.
     * @param other Right hand side operand.
     * @return Result in this.
     */
    public final NineWordFieldElement addSmall2( WordArrayElement other )
    {
        // Like addInPlace2, but other only feeds the carry out of words 0 to 7. The result is
        // words 8 to 15 of this plus that single carry bit, so this needs 16 words while other
        // needs eight. Example: if words 0 to 7 of this are all 0xffffffff and other's word 0 is
        // 1, the carry is 1 and the upper half grows by one.
        int[] rhs = other.words;

        long carry = ((words[0]&0xffffffffL) + (rhs[0]&0xffffffffL))>>>32;
        carry = (carry + ((words[1]&0xffffffffL) + (rhs[1]&0xffffffffL)))>>>32;
        carry = (carry + ((words[2]&0xffffffffL) + (rhs[2]&0xffffffffL)))>>>32;
        carry = (carry + ((words[3]&0xffffffffL) + (rhs[3]&0xffffffffL)))>>>32;
        carry = (carry + ((words[4]&0xffffffffL) + (rhs[4]&0xffffffffL)))>>>32;
        carry = (carry + ((words[5]&0xffffffffL) + (rhs[5]&0xffffffffL)))>>>32;
        carry = (carry + ((words[6]&0xffffffffL) + (rhs[6]&0xffffffffL)))>>>32;
        carry = (carry + ((words[7]&0xffffffffL) + (rhs[7]&0xffffffffL)))>>>32;
        // From here only this contributes; other's words 8 and up are never read.
        carry += (words[8]&0xffffffffL);

        words[0] = (int)carry;

        carry = (carry>>>32) + (words[9]&0xffffffffL);
        words[1] = (int)carry;
        carry = (carry>>>32) + (words[10]&0xffffffffL);
        words[2] = (int)carry;
        carry = (carry>>>32) + (words[11]&0xffffffffL);
        words[3] = (int)carry;
        carry = (carry>>>32) + (words[12]&0xffffffffL);
        words[4] = (int)carry;
        carry = (carry>>>32) + (words[13]&0xffffffffL);
        words[5] = (int)carry;
        carry = (carry>>>32) + (words[14]&0xffffffffL);
        words[6] = (int)carry;
        carry = (carry>>>32) + (words[15]&0xffffffffL);
        words[7] = (int)carry;
        words[8] = (int)(carry>>>32);

        return this;
    }

    /**
     * Plain out of place addition.
     * @param result Result holder.
     * @param lhs Left hand operand. It must have at least {@code wordCount} elements.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    private static NineWordFieldElement addInto( NineWordFieldElement result, WordArrayElement lhs,
        WordArrayElement rhs )
    {
        // Each input word is read before the matching result word is written, so result may be the
        // same object as lhs, as in addAssign2. Nine words are added and a carry out of word 8 is
        // dropped, so the sum is taken modulo 2^288.
        int[] resultWords = result.words;
        int[] lhsWords = lhs.words;
        int[] rhsWords = rhs.words;

        // Masking with 0xffffffffL reads each int as unsigned. Two such words plus a carry of at
        // most 1 stay below 2^33, so >>>32 yields a carry of 0 or 1.
        long carry = (lhsWords[0]&0xffffffffL) + (rhsWords[0]&0xffffffffL);
        resultWords[0] = (int) carry;

        carry = (carry>>>32) + (lhsWords[1]&0xffffffffL) + (rhsWords[1]&0xffffffffL);
        resultWords[1] = (int) carry;

        carry = (carry>>>32) + (lhsWords[2]&0xffffffffL) + (rhsWords[2]&0xffffffffL);
        resultWords[2] = (int) carry;

        carry = (carry>>>32) + (lhsWords[3]&0xffffffffL) + (rhsWords[3]&0xffffffffL);
        resultWords[3] = (int) carry;

        carry = (carry>>>32) + (lhsWords[4]&0xffffffffL) + (rhsWords[4]&0xffffffffL);
        resultWords[4] = (int) carry;

        carry = (carry>>>32) + (lhsWords[5]&0xffffffffL) + (rhsWords[5]&0xffffffffL);
        resultWords[5] = (int) carry;

        carry = (carry>>>32) + (lhsWords[6]&0xffffffffL) + (rhsWords[6]&0xffffffffL);
        resultWords[6] = (int) carry;

        carry = (carry>>>32) + (lhsWords[7]&0xffffffffL) + (rhsWords[7]&0xffffffffL);
        resultWords[7] = (int) carry;

        carry = (carry>>>32) + (lhsWords[8]&0xffffffffL) + (rhsWords[8]&0xffffffffL);
        resultWords[8] = (int) carry;

        return result;
    }

    /**
     * Plain out of place addition.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    public final NineWordFieldElement plus2( WordArrayElement rhs )
    {
        // A fresh nine-word array is needed because addInto writes into result's existing array;
        // the private no-argument constructor would leave it null.
        return addInto( new NineWordFieldElement( new int[9] ), this, rhs );
    }

    /**
     * Plain in place addition. Result in this.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    public final NineWordFieldElement addAssign2( WordArrayElement rhs )
    {
        // The sum overwrites this array, so any element wrapping the same array sees the new
        // value.
        return addInto( this, this, rhs );
    }

    /**
     * Plain out of place subtraction without reduction.
     * @param result Result holder.
     * @param lhs Left hand operand. It must have at least {@code wordCount} elements.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    private static NineWordFieldElement subtractInto( NineWordFieldElement result, WordArrayElement lhs,
        WordArrayElement rhs )
    {
        // Computes lhs minus rhs over nine words modulo 2^288, bottom word first, so result may be
        // lhs as in subtractAssign2.
        int[] resultWords = result.words;
        int[] lhsWords = lhs.words;
        int[] rhsWords = rhs.words;

        // A negative difference signals a borrow. Example: lhs word 0 is 0 and rhs word 0 is 1, so
        // carry is -1, result word 0 becomes 0xffffffff, and the next step's carry>>63 is -1,
        // which takes one from word 1.
        long carry = (lhsWords[0]&0xffffffffL) - (rhsWords[0]&0xffffffffL);
        resultWords[0] = (int) carry;

        // carry>>63 is an arithmetic shift: it is -1 after a borrow and 0 otherwise. The terms
        // added afterwards are each below 2^32 in size, so the long never overflows.
        carry = (carry>>63) + (lhsWords[1]&0xffffffffL) - (rhsWords[1]&0xffffffffL);
        resultWords[1] = (int) carry;

        carry = (carry>>63) + (lhsWords[2]&0xffffffffL) - (rhsWords[2]&0xffffffffL);
        resultWords[2] = (int) carry;

        carry = (carry>>63) + (lhsWords[3]&0xffffffffL) - (rhsWords[3]&0xffffffffL);
        resultWords[3] = (int) carry;

        carry = (carry>>63) + (lhsWords[4]&0xffffffffL) - (rhsWords[4]&0xffffffffL);
        resultWords[4] = (int) carry;

        carry = (carry>>63) + (lhsWords[5]&0xffffffffL) - (rhsWords[5]&0xffffffffL);
        resultWords[5] = (int) carry;

        carry = (carry>>63) + (lhsWords[6]&0xffffffffL) - (rhsWords[6]&0xffffffffL);
        resultWords[6] = (int) carry;

        carry = (carry>>63) + (lhsWords[7]&0xffffffffL) - (rhsWords[7]&0xffffffffL);
        resultWords[7] = (int) carry;

        carry = (carry>>63) + (lhsWords[8]&0xffffffffL) - (rhsWords[8]&0xffffffffL);
        resultWords[8] = (int) carry;
        // dirty marks a borrow out of word 8, meaning lhs was below rhs and the nine words hold
        // lhs - rhs + 2^288; no reduction is done here.
        result.dirty = carry < 0;

        return result;
    }

    /**
     * Plain subtraction in place without reduction. Result in this.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    public final NineWordFieldElement subtractAssign2( WordArrayElement rhs )
    {
        return subtractInto( this, this, rhs );
    }



    /**
     * Plain out of place subtraction without reduction.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    public final NineWordFieldElement minus2( WordArrayElement rhs )
    {
        // Uses a fresh nine-word array, because subtractInto writes into result's existing array.
        return subtractInto( new NineWordFieldElement( new int[9] ), this, rhs );
    }

    /**
     * Simple O(n^2) multiplication of the lower 8 words into a 16 word result.
     * @param result Result holder.
     * @param lhs Left hand operand. It must have at least {@code wordCount} elements.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    private static NineWordFieldElement multiplyInto( NineWordFieldElement result, NineWordFieldElement lhs,
        NineWordFieldElement rhs )
    {
        // Schoolbook product of words 0 to 7 of lhs and rhs into 16 words; word 8 of either
        // operand is ignored. Row i adds lhs word i times every rhs word into result words i to
        // i+7 and stores its last carry in word i+8, which no earlier row has written.
        long carry = 0;
        // The product is built in a new array and swapped in at the end, so result may be lhs or
        // rhs without operand words being overwritten while still being read.
        int[] resultWords = new int[16];
        int[] lhsWords = lhs.words;
        int[] rhsWords = rhs.words;

        long multiplier = (long)(lhsWords[0]&0xffffffffL);
        // Bound: a word product is at most (2^32-1)^2 = 2^64 - 2^33 + 1. Adding a stored word and
        // a carry, each at most 2^32-1, gives at most 2^64-1, so the sum fits an unsigned long and
        // >>>32 extracts the carry exactly.
        carry += multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[0] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[1] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[2] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[7] = (int) carry;
        resultWords[8] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(lhsWords[1]&0xffffffffL);
        // From the second row on, each step also adds the partial word that earlier rows already
        // stored at that position.
        carry += (resultWords[1]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[1] = (int) carry;
        carry = (carry>>>32) + (resultWords[2]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[2] = (int) carry;
        carry = (carry>>>32) + (resultWords[3]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[8] = (int) carry;
        resultWords[9] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(lhsWords[2]&0xffffffffL);
        carry += (resultWords[2]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[2] = (int) carry;
        carry = (carry>>>32) + (resultWords[3]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[9] = (int) carry;
        resultWords[10] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(lhsWords[3]&0xffffffffL);
        carry += (resultWords[3]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[10] = (int) carry;
        resultWords[11] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(lhsWords[4]&0xffffffffL);
        carry += (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[11] = (int) carry;
        resultWords[12] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(lhsWords[5]&0xffffffffL);
        carry += (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[11] = (int) carry;
        carry = (carry>>>32) + (resultWords[12]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[12] = (int) carry;
        resultWords[13] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(lhsWords[6]&0xffffffffL);
        carry += (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[11] = (int) carry;
        carry = (carry>>>32) + (resultWords[12]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[12] = (int) carry;
        carry = (carry>>>32) + (resultWords[13]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[13] = (int) carry;
        resultWords[14] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(lhsWords[7]&0xffffffffL);
        carry += (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[11] = (int) carry;
        carry = (carry>>>32) + (resultWords[12]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[12] = (int) carry;
        carry = (carry>>>32) + (resultWords[13]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[13] = (int) carry;
        carry = (carry>>>32) + (resultWords[14]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[14] = (int) carry;
        resultWords[15] = (int)(carry>>>32);

        // Replaces result's array, so result ends up with 16 words. The old array is left as it
        // was, and any other element wrapping it keeps the old value.
        result.words= resultWords;

        return result;
    }

    /**
     * Simple O(n^2) multiplication using plain arithmetic.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    public final NineWordFieldElement times2( Copyable rhs )
    {
        // The no-argument constructor is enough because multiplyInto installs its own array. rhs
        // must really be a NineWordFieldElement, or the cast throws ClassCastException.
        return multiplyInto( new NineWordFieldElement(), this, (NineWordFieldElement)rhs );
    }

    /**
     * In place super simple O(n^2) multiplication using plain arithmetic.
     * @param rhs Right hand operand. It must have at least {@code wordCount} elements.
     */
    public final NineWordFieldElement multiplyAssign2( Copyable rhs )
    {
        // this is both holder and left operand; multiplyInto's new array keeps the operand words
        // intact until the swap.
        return multiplyInto( this, this, (NineWordFieldElement)rhs );
    }

    /**
     * Simple O(n^2) squaring using plain arithmetic.
     * @param rhs Result holder.
     * @param res Operand. It must have at least {@code wordCount} elements.
     */
    final static NineWordFieldElement squareInto( NineWordFieldElement rhs, NineWordFieldElement res )
    {
        // Note the names: rhs is the result holder and res is the operand. The rows match
        // multiplyInto with res on both sides, so each cross product a_i*a_j is formed in both row
        // i and row j, and word 8 of res is ignored.
        int[] rhsWords = res.words;

        // A new 16-word array, so rhs and res may be the same element, as in squareAssign2.
        int[] resultWords = new int[16];

        long carry = 0;

        long multiplier = (long)(rhsWords[0]&0xffffffffL);
        carry += multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[0] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[1] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[2] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[7] = (int) carry;
        resultWords[8] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(rhsWords[1]&0xffffffffL);
        carry += (resultWords[1]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[1] = (int) carry;
        carry = (carry>>>32) + (resultWords[2]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[2] = (int) carry;
        carry = (carry>>>32) + (resultWords[3]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[8] = (int) carry;
        resultWords[9] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(rhsWords[2]&0xffffffffL);
        carry += (resultWords[2]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[2] = (int) carry;
        carry = (carry>>>32) + (resultWords[3]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[9] = (int) carry;
        resultWords[10] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(rhsWords[3]&0xffffffffL);
        carry += (resultWords[3]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[3] = (int) carry;
        carry = (carry>>>32) + (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[10] = (int) carry;
        resultWords[11] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(rhsWords[4]&0xffffffffL);
        carry += (resultWords[4]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[4] = (int) carry;
        carry = (carry>>>32) + (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[11] = (int) carry;
        resultWords[12] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(rhsWords[5]&0xffffffffL);
        carry += (resultWords[5]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[5] = (int) carry;
        carry = (carry>>>32) + (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[11] = (int) carry;
        carry = (carry>>>32) + (resultWords[12]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[12] = (int) carry;
        resultWords[13] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(rhsWords[6]&0xffffffffL);
        carry += (resultWords[6]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[6] = (int) carry;
        carry = (carry>>>32) + (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[11] = (int) carry;
        carry = (carry>>>32) + (resultWords[12]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[12] = (int) carry;
        carry = (carry>>>32) + (resultWords[13]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[13] = (int) carry;
        resultWords[14] = (int)(carry>>>32);
        carry = 0;

        multiplier = (long)(rhsWords[7]&0xffffffffL);
        carry += (resultWords[7]&0xffffffffL) + multiplier * (rhsWords[0]&0xffffffffL);
        resultWords[7] = (int) carry;
        carry = (carry>>>32) + (resultWords[8]&0xffffffffL) + multiplier * (rhsWords[1]&0xffffffffL);
        resultWords[8] = (int) carry;
        carry = (carry>>>32) + (resultWords[9]&0xffffffffL) + multiplier * (rhsWords[2]&0xffffffffL);
        resultWords[9] = (int) carry;
        carry = (carry>>>32) + (resultWords[10]&0xffffffffL) + multiplier * (rhsWords[3]&0xffffffffL);
        resultWords[10] = (int) carry;
        carry = (carry>>>32) + (resultWords[11]&0xffffffffL) + multiplier * (rhsWords[4]&0xffffffffL);
        resultWords[11] = (int) carry;
        carry = (carry>>>32) + (resultWords[12]&0xffffffffL) + multiplier * (rhsWords[5]&0xffffffffL);
        resultWords[12] = (int) carry;
        carry = (carry>>>32) + (resultWords[13]&0xffffffffL) + multiplier * (rhsWords[6]&0xffffffffL);
        resultWords[13] = (int) carry;
        carry = (carry>>>32) + (resultWords[14]&0xffffffffL) + multiplier * (rhsWords[7]&0xffffffffL);
        resultWords[14] = (int) carry;
        resultWords[15] = (int)(carry>>>32);

        // rhs now holds the 16-word square; res is unchanged unless it is the same object.
        rhs.words = resultWords;

        return rhs;
    }

    /**
     * In place super simple O(n^2) squaring using plain arithmetic.
     */
    public final NineWordFieldElement squareAssign2()
    {
        // Holder and operand are both this. The new array in squareInto makes that work and leaves
        // this with 16 words.
        return squareInto( this, this );
    }

    /**
     * Simple O(n^2) squaring using plain arithmetic.
     * @return Result in a new NineWordFieldElement.
     */
    public final NineWordFieldElement squared2()
    {
        // The null array from the private constructor is fine here because squareInto installs its
        // own result array.
        return squareInto( new NineWordFieldElement(), this );
    }

    /**
     * Multiply-accumulate: with X the value of words 0 to 7 of this and m the multiplier, it forms
     * X*(m + 2^32). It adds the product's low eight words into summand words 0 to 8, keeps the top
     * two words in this, and returns summand.
     */
    @Override
    public WordArrayElement addShifted( long multiplier, WordArrayElement summand )
    {
        long carry = 0;

        // Of these eight words only words 0 and 1 are ever set; the rest stay zero once the array
        // replaces this.words.
        int[] t1 = new int[8];
        int[] summandWords = summand.words;

        long ths = 0;

        // Unsigned copies of words 0 to 7; word 8 of this takes no part.
        long ma = (long)(words[0]&0xffffffffL);
        long mb = (long)(words[1]&0xffffffffL);
        long mc = (long)(words[2]&0xffffffffL);
        long md = (long)(words[3]&0xffffffffL);
        long me = (long)(words[4]&0xffffffffL);
        long mf = (long)(words[5]&0xffffffffL);
        long mh = (long)(words[6]&0xffffffffL);
        long mi = (long)(words[7]&0xffffffffL);
        // Example: X = 1 and m = 3 give th0 = 3 and th1 = 1 (from the 2^32 term), with all other
        // words 0, i.e. 3 + 2^32.
        ths = ma * multiplier;
        int th0 = (int)ths;
        // Each step adds the previous carry, word i-1 of X for the 2^32 term, and word i times m.
        // With m below 2^32 this is at most (2^32-1) + (2^32-1) + (2^32-1)^2 = 2^64-1, so it fits
        // an unsigned long.
        ths = (ths>>>32) + ma + mb * multiplier;
        int th1 = (int)ths;
        ths = (ths>>>32) + mb + mc * multiplier;
        int th2 = (int)ths;
        ths = (ths>>>32) + mc + md * multiplier;
        int th3 = (int)ths;
        ths = (ths>>>32) + md + me * multiplier;
        int th4 = (int)ths;
        ths = (ths>>>32) + me + mf * multiplier;
        int th5 = (int)ths;
        ths = (ths>>>32) + mf + mh * multiplier;
        int th6 = (int)ths;
        ths = (ths>>>32) + mh + mi * multiplier;
        int th7 = (int)ths;
        ths = (ths>>>32) + mi;
        // the two top words of the product stay in this element
        t1[0] = (int)ths;
        t1[1] = (int) (ths>>>32);

        // From here this holds an 8-word array with the product's two top words in words 0 and 1
        // and zeros above.
        words = t1;

        // Adds product words 0 to 7 into summand, which is changed in place.
        carry = (summandWords[0]&0xffffffffL) + (th0&0xffffffffL);
        summandWords[0] = (int) carry;
        carry = (carry>>>32) + (summandWords[1]&0xffffffffL) + (th1&0xffffffffL);
        summandWords[1] = (int) carry;
        carry = (carry>>>32) + (summandWords[2]&0xffffffffL) + (th2&0xffffffffL);
        summandWords[2] = (int) carry;
        carry = (carry>>>32) + (summandWords[3]&0xffffffffL) + (th3&0xffffffffL);
        summandWords[3] = (int) carry;
        carry = (carry>>>32) + (summandWords[4]&0xffffffffL) + (th4&0xffffffffL);
        summandWords[4] = (int) carry;
        carry = (carry>>>32) + (summandWords[5]&0xffffffffL) + (th5&0xffffffffL);
        summandWords[5] = (int) carry;
        carry = (carry>>>32) + (summandWords[6]&0xffffffffL) + (th6&0xffffffffL);
        summandWords[6] = (int) carry;
        carry = (carry>>>32) + (summandWords[7]&0xffffffffL) + (th7&0xffffffffL);
        summandWords[7] = (int) carry;
        // The last carry goes into word 8 of summand without further propagation, so a carry out
        // of word 8 is dropped.
        summandWords[8] = (int) ((carry>>>32) + (summandWords[8]&0xffffffffL));

        return summand;
    }

    /**
     * Tests, whether this NineWordFieldElement is 1.
     * @return True, if this NineWordFieldElement is 1.
     */
    @Override
    public boolean isOne()
    {
        // Only words 0 to 7 are tested; word 8 may hold anything.
        return words[0] == 1 && words[1] == 0 && words[2] == 0 && words[3] == 0 && words[4] == 0
            && words[5] == 0 && words[6] == 0 && words[7] == 0;
    }

    /**
     * Tests, whether this NineWordFieldElement is 0.
     * @return True, if this NineWordFieldElement is 0.
     */
    @Override
    public boolean isZero()
    {
        // As in isOne, word 8 is not examined, so an element whose only nonzero word is word 8,
        // for example the value 2^256, counts as zero.
        return words[0] == 0 && words[1] == 0 && words[2] == 0 && words[3] == 0 && words[4] == 0
            && words[5] == 0 && words[6] == 0 && words[7] == 0;
    }

    /**
     * Shift left into by a given number of bits.
     * @param l Left operand.
     * @param r Result holder.
     * @param units Shift by how much?
     * @return Result in r.
     */
    private static NineWordFieldElement shiftLeftInto( NineWordFieldElement r,
        NineWordFieldElement l, int units )
    {
        // Shifts words 0 to 7 of l left into words 0 to 8 of r. Word 8 of l is not read, and word
        // 8 of r receives the bits pushed out of word 7. units must lie in 1 to 31: Java uses only
        // the low five bits of an int shift count, so units = 0 gives upshift 32, which shifts by
        // 0 and ORs whole neighbouring words in.
        int[] rWords = r.words;
        int[] lWords = l.words;

        int upshift = 32 - units;

        // Computed from the top word down, so with r == l each source word is read before it is
        // overwritten. Example: units = 4 moves the top 4 bits of word 7 into word 8.
        rWords[8] = lWords[7] >>> upshift;
        rWords[7] = (lWords[7] << units) | (lWords[6] >>> upshift);
        rWords[6] = (lWords[6] << units) | (lWords[5] >>> upshift);
        rWords[5] = (lWords[5] << units) | (lWords[4] >>> upshift);
        rWords[4] = (lWords[4] << units) | (lWords[3] >>> upshift);
        rWords[3] = (lWords[3] << units) | (lWords[2] >>> upshift);
        rWords[2] = (lWords[2] << units) | (lWords[1] >>> upshift);
        rWords[1] = (lWords[1] << units) | (lWords[0] >>> upshift);
        rWords[0] = (lWords[0] << units);

        return r;
    }

    /**
     * Shift left in place by a given number of bits.
     * @param units The number of bits to shift.
     * @return Result in this.
     */
    public final NineWordFieldElement shiftLeftAssign2( int units )
    {
        // r and l are both this; the top-down order in shiftLeftInto allows that.
        return shiftLeftInto( this, this, units );
    }

    /**
     * Shift left out of place by a given number of bits.
     * @param units The number of bits to shift.
     * @return Result in a new NineWordFieldElement.
     */
    public final NineWordFieldElement shiftLeft2( int units )
    {
        // Uses a fresh nine-word array, because shiftLeftInto writes into r's existing array.
        return shiftLeftInto( new NineWordFieldElement( new int[9] ), this, units );
    }

    /**
     * Shift left in place by a given number of bits, which may span whole words.
     * @param units The number of bits to shift.
     * @return Result in this.
     */
    public final NineWordFieldElement shiftLeftMulti2( int units )
    {
        // units>>>5 is the whole-word offset, so units = 70 gives 2; bits is units masked with
        // indexMask. The local words shadows the field, so the array is reached as this.words.
        int words = units >>> 5;
        int bits = units & indexMask;
        // Clearing words 9 to 15 needs a 16-word array and leaves zeros above the shifted value.
        // Word 8 is not cleared here.
        this.words[15] = 0;
        this.words[14] = 0;
        this.words[13] = 0;
        this.words[12] = 0;
        this.words[11] = 0;
        this.words[10] = 0;
        this.words[9] = 0;
        // Writes go from the highest target down. Each target index words+k is at least the source
        // indices k and k-1, so no source word is overwritten before it is read. The highest index
        // written is words+8, which must stay at most 15.
        if(bits > 0)
        {
            int upShift = 32 - bits;
            this.words[words + 8] = this.words[7] >>> upShift;
            this.words[words + 7] = this.words[7] << bits | this.words[6] >>> upShift;
            this.words[words + 6] = this.words[6] << bits | this.words[5] >>> upShift;
            this.words[words + 5] = this.words[5] << bits | this.words[4] >>> upShift;
            this.words[words + 4] = this.words[4] << bits | this.words[3] >>> upShift;
            this.words[words + 3] = this.words[3] << bits | this.words[2] >>> upShift;
            this.words[words + 2] = this.words[2] << bits | this.words[1] >>> upShift;
            this.words[words + 1] = this.words[1] << bits | this.words[0] >>> upShift;
            this.words[words] = this.words[0] << bits;
        }
        else
        {
            // With no bit remainder the eight words move as a block. Index words+8 is not written;
            // for words >= 1 it is one of the words cleared above, and for words = 0 the old word
            // 8 remains.
            this.words[words + 7] = this.words[7];
            this.words[words + 6] = this.words[6];
            this.words[words + 5] = this.words[5];
            this.words[words + 4] = this.words[4];
            this.words[words + 3] = this.words[3];
            this.words[words + 2] = this.words[2];
            this.words[words + 1] = this.words[1];
            this.words[words] = this.words[0];
        }
        // Zeros the vacated words below the offset; when words = 0 nothing is cleared.
        for(int i = 0; i < words; ++i)
            this.words[i] = 0;
        return this;
    }

    /**
     * Multiply by 2 into a different holder.
     * @param l Operand.
     * @param r Result holder, must have at least n elements.
     * @return Result in r.
     */
    private final static NineWordFieldElement doubleInto( NineWordFieldElement r,
        NineWordFieldElement l )
    {
        // The same as shiftLeftInto with a shift of 1, top word first so r and l may be the same
        // element. The top bit of word 7 becomes word 8, and l's word 8 is dropped. Example: word
        // 0 = 0x80000000 becomes 0 and adds 1 to word 1.
        int[] rWords = r.words;
        int[] lWords = l.words;

        rWords[8] = lWords[7] >>> 31;
        rWords[7] = (lWords[7] << 1) | (lWords[6] >>> 31);
        rWords[6] = (lWords[6] << 1) | (lWords[5] >>> 31);
        rWords[5] = (lWords[5] << 1) | (lWords[4] >>> 31);
        rWords[4] = (lWords[4] << 1) | (lWords[3] >>> 31);
        rWords[3] = (lWords[3] << 1) | (lWords[2] >>> 31);
        rWords[2] = (lWords[2] << 1) | (lWords[1] >>> 31);
        rWords[1] = (lWords[1] << 1) | (lWords[0] >>> 31);
        rWords[0] = (lWords[0] << 1);

        return r;
    }

    /**
     * Multiply this NineWordFieldElement by 2, in place.
     * @return Result in this.
     */
    public final NineWordFieldElement doubleAssign2()
    {
        // In place; the top-down order in doubleInto keeps this intact until each word is read.
        return doubleInto( this, this );
    }

    /**
     * Multiply by 2 into a new holder.
     * @return Result in a new NineWordFieldElement.
     */
    public final NineWordFieldElement doubled2()
    {
        // Uses a fresh nine-word array, because doubleInto writes into r's existing array.
        return doubleInto( new NineWordFieldElement( new int[9] ), this );
    }

    /**
     * Fast shift left of a single word.
     * @return this.
     */
    public final NineWordFieldElement shiftLeftWord2()
    {
        // Multiplies words 0 to 7 by 2^32 in place, top word first so every word is moved before
        // it is overwritten. The old word 8 is discarded.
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
     * Shift right in place by a given number of bits. This removes the k rightmost bits.
     * @param k The number of bits to shift.
     * @return Result in this.
     */
    public final NineWordFieldElement shiftRight2( int k )
    {
        // sk is the complementary left shift for the bits that move down from the next word. Words
        // are updated bottom-up, so word i+1 still has its old value when it feeds word i. Word 8
        // takes part, so its low bits enter word 7.
        int sk = 32 - (k & indexMask);
        words[0] = (words[0] >>> k) | (words[1] << sk);
        words[1] = (words[1] >>> k) | (words[2] << sk);
        words[2] = (words[2] >>> k) | (words[3] << sk);
        words[3] = (words[3] >>> k) | (words[4] << sk);
        words[4] = (words[4] >>> k) | (words[5] << sk);
        words[5] = (words[5] >>> k) | (words[6] << sk);
        words[6] = (words[6] >>> k) | (words[7] << sk);
        words[7] = (words[7] >>> k) | (words[8] << sk);
        words[8] >>>= k;

        return this;
    }

    /**
     * Divide by 2 in place.
     * @return Result in this.
     */
    public final NineWordFieldElement halve2()
    {
        // Shifts right by one bit over all nine words, bottom word first so each word reads its
        // upper neighbour before that neighbour changes. The lowest bit of word 0 is dropped.
        // Example: word 1 = 1 and word 0 = 0 give word 0 = 0x80000000 and word 1 = 0.
        words[0] = (words[0] >>> 1) | (words[1] << 31);
        words[1] = (words[1] >>> 1) | (words[2] << 31);
        words[2] = (words[2] >>> 1) | (words[3] << 31);
        words[3] = (words[3] >>> 1) | (words[4] << 31);
        words[4] = (words[4] >>> 1) | (words[5] << 31);
        words[5] = (words[5] >>> 1) | (words[6] << 31);
        words[6] = (words[6] >>> 1) | (words[7] << 31);
        words[7] = (words[7] >>> 1) | (words[8] << 31);
        words[8] >>>= 1;

        return this;
    }

    /**
     * Copies the 8 words starting at word 8 into the lower words of a new element.
     * @return Result in a new NineWordFieldElement.
     */
    public final NineWordFieldElement upperHalf2()
    {
        // this must have at least 16 words. The copy gets words 8 to 15 in its words 0 to 7 and
        // zero in word 8, i.e. the 16-word value shifted right by 256 bits. this is unchanged.
        int[] words = new int[9];

        System.arraycopy( this.words, 8, words, 0, 8 );

        return new NineWordFieldElement( words );
    }

    /**
     * Returns a new element holding only word 8 of this element as its lowest word.
     * @return Result in a new NineWordFieldElement.
     */
    public final NineWordFieldElement highLimb()
    {
        // Only word 8 survives, moved to word 0. For a nine-word array this equals the value
        // shifted right by 256 bits.
        int[] words = new int[9];
        words[0] = this.words[8];
        return new NineWordFieldElement( words );
    }

    /**
     * Fast shift right of a single word.
     * @return this.
     */
    public final NineWordFieldElement shiftRightWord()
    {
        // Moves words 1 to 7 down one place, bottom-up. Words 7 and 8 both become zero, so the old
        // word 8 is not carried into word 7 as it is in shiftRight2.
        words[0] = words[1];
        words[1] = words[2];
        words[2] = words[3];
        words[3] = words[4];
        words[4] = words[5];
        words[5] = words[6];
        words[6] = words[7];
        words[7] = 0;
        words[8] = 0;

        return this;
    }

    /**
     * Tests, whether the lower 8 words of this and {@code other} are equal.
     * @param other Operand to compare with.
     * @return True, if equal.
     */
    @Override
    public final boolean equals( Object other )
    {
        // The cast has no type check: another type throws ClassCastException, and null throws
        // NullPointerException. Only words 0 to 7 are compared, so elements differing only in word
        // 8 are equal, while compareMagnitude ranks them apart.
        int[] otherWords = ((NineWordFieldElement)other).words;

        boolean result = words[0] == otherWords[0] && words[1] == otherWords[1];
        result = result && words[2] == otherWords[2] && words[3] == otherWords[3];
        result = result && words[4] == otherWords[4] && words[5] == otherWords[5];
        result = result && words[6] == otherWords[6] && words[7] == otherWords[7];

        return result;
    }

    /**
     * Gets the 32 bits starting at bit n if n lies in word 7, else the top word.
     * @param n Index of the first bit.
     * @return The extracted word.
     */
    @Override
    public final int getBit( int n )
    {
        // Bits 224 to 255 lie in word 7, where n>>>5 == 7. For any other n, the whole of word 8 is
        // returned as it is.
        if( (n >>> 5) != 7 )
        {
            return (words[8]);
        }

        // n is now the bit offset inside word 7.
        n &= 0x1f;

        // The 32-n left shift of word 8 is split into <<1 and <<(31-n) because Java reduces an int
        // shift count to its low five bits. A single <<32 at n = 0 would leave word 8 unshifted,
        // while <<1<<31 gives 0. Example: n = 230 has offset 6 and yields (word 8 << 26) | (word 7
        // >>> 6).
        return (words[8] << 1 << (31 - n)) | (words[7] >>> n);
    }

    /**
     * Copies the lower 8 words into a new element.
     * @return The copy.
     */
    public final NineWordFieldElement copy2()
    {
        // Only words 0 to 7 are copied. Word 8 of the copy is 0, and words 9 and up of a 16-word
        // source are not kept, since the copy always has nine words.
        int[] words = new int[9];
        System.arraycopy( this.words, 0, words, 0, 8 );

        return new NineWordFieldElement( words );
    }

    /**
     * Compare the absolute values of two instances of the {@code WordArrayElement} class.
     * @param other An instance of the WordArrayElement class to compare with.
     * @return 0, -1, 1, depending on whether {@code this} is equal, less than, or greater than
     * {@code other} w.r.t. the absolute value.
     */
    @Override
    public final int compareMagnitude( WordArrayElement other )
    {
        // XOR with 0x80000000 flips the sign bit so that signed int comparison follows unsigned
        // order: 0xffffffff becomes 0x7fffffff and ranks above 1, which becomes 0x80000001. Words
        // are compared from word 8 down, and the first difference decides; words 9 and above are
        // ignored.
        int a = words[8] ^ 0x80000000;
        int b = other.words[8] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[7] ^ 0x80000000;
        b = other.words[7] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[6] ^ 0x80000000;
        b = other.words[6] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[5] ^ 0x80000000;
        b = other.words[5] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[4] ^ 0x80000000;
        b = other.words[4] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[3] ^ 0x80000000;
        b = other.words[3] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[2] ^ 0x80000000;
        b = other.words[2] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[1] ^ 0x80000000;
        b = other.words[1] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }
        a = words[0] ^ 0x80000000;
        b = other.words[0] ^ 0x80000000;
        if( a < b )
        {
            return -1;
        }
        if( a > b )
        {
            return 1;
        }

        // All nine words match; unlike equals, word 8 was included.
        return 0;
    }

    /**
     * Copies through copy2, so the copy holds words 0 to 7 only, in its own nine-word array.
     */
    @Override
    public WordArrayElement copy()
    {
        return copy2();
    }

    @Override
    public WordArrayElement complement()
    {
        return upperHalf2();
    }

    @Override
    public WordArrayElement decrement()
    {
        return highLimb();
    }

    @Override
    public WordArrayElement increment()
    {
        return shiftRightWord();
    }

    /**
     * Halves this in place and returns it, not a new element.
     */
    @Override
    public WordArrayElement halve()
    {
        return halve2();
    }

    @Override
    public WordArrayElement shiftLeftInPlace( int k )
    {
        return shiftRight2( k );
    }

    @Override
    public WordArrayElement twice()
    {
        return shiftLeftWord2();
    }

    @Override
    public WordArrayElement squareRoot()
    {
        return doubled2();
    }

    @Override
    public WordArrayElement negate()
    {
        return doubleAssign2();
    }

    @Override
    public WordArrayElement shiftRightInPlace( int units )
    {
        return shiftLeft2( units );
    }

    /**
     * Shifts this in place by 1 to 31 bits, as shiftLeftInto requires, and returns this.
     */
    @Override
    public WordArrayElement shiftLeft( int units )
    {
        return shiftLeftAssign2( units );
    }

    @Override
    public WordArrayElement invert()
    {
        return squared2();
    }

    /**
     * Squares in place; this ends up with a 16-word array holding the full product.
     */
    @Override
    public WordArrayElement square()
    {
        return squareAssign2();
    }

    @Override
    public WordArrayElement subtractValue( Copyable rhs )
    {
        return times2( rhs );
    }

    @Override
    public WordArrayElement addValue( Copyable rhs )
    {
        return multiplyAssign2( rhs );
    }

    @Override
    public WordArrayElement shiftRight( int units )
    {
        return shiftLeftMulti2( units );
    }

    @Override
    public WordArrayElement modularReduce( WordArrayElement rhs )
    {
        return minus2( rhs );
    }

    @Override
    public WordArrayElement remainder( WordArrayElement rhs )
    {
        return subtractAssign2( rhs );
    }

    @Override
    public WordArrayElement divide( WordArrayElement rhs )
    {
        return addAssign2( rhs );
    }

    @Override
    public WordArrayElement multiply( WordArrayElement rhs )
    {
        return plus2( rhs );
    }

    @Override
    public WordArrayElement subtract( WordArrayElement other )
    {
        return addSmall2( other );
    }

    /**
     * Goes through addInPlace2, so both operands need 16 words and this receives the upper half of
     * their sum.
     */
    @Override
    public WordArrayElement add( WordArrayElement other )
    {
        return addInPlace2( other );
    }

    /**
     * Casts to WordArrayElement and compares unsigned magnitudes over words 0 to 8.
     */
    @Override
    public int compareTo( Object other )
    {
        return compareMagnitude( (WordArrayElement)other );
    }

    /**
     * Returns a copy2 copy instead of calling Object.clone, so no CloneNotSupportedException is
     * thrown from here and the clone has its own nine-word array.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy2();
    }

}
