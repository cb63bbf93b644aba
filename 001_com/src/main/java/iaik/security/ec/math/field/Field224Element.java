/*
 * Fixed-width unsigned arithmetic on little-endian arrays of 32-bit words, with word 0 least
 * significant, using a long accumulator whose upper half carries or borrows into the next word.
 * Ordinary values are seven words long, while multiplyInto and squareInto produce twelve-word
 * products; addInPlace2, addInPlaceLow2, upperHalf2 and shiftLeftInPlace2 read or write those
 * upper words, so they need the twelve-word form. Many operations come in pairs: a private static
 * worker writes into a result element, one wrapper passes this as the result (in place), and the
 * other passes a fresh element. The overrides from copy onward each make a single call to one of
 * these helpers, so each behaves exactly like the helper in its body.
 */
package iaik.security.ec.math.field;

import java.math.BigInteger;

final class Field224Element extends WordArrayElement {

    /**
     * Leaves words unassigned; in this class only multiply2 and squareCopy use it, and their
     * workers install a fresh twelve-word array before returning.
     */
    private Field224Element() {

    }

    /**
     * Stores the given array itself, not a copy, so later in-place operations on this element also
     * change the caller's array.
     */
    Field224Element(int[] wordArray) {
        this.words = wordArray;
    }

    @Override
    public int computeWordCount() {
        // Seven words is the width these methods treat as an ordinary value; products from
        // multiplication and squaring are twelve words long.
        return 7;
    }

    /**
     * Zero gets a fresh seven-word array; any other value is converted from toByteArray's minimal
     * big-endian two's-complement bytes by the inherited bytesToWords.
     */
    Field224Element(BigInteger a) {
        if (a.signum() != 0)
            this.words = bytesToWords (a.toByteArray());
        else
            this.words = new int [7];
    }
  
    Field224Element(byte[] a) {
        this.words = bytesToWords(a);
    }

    // Adds the double-length values and keeps the words above word 5 of the sum,
    // moved down to the low end of this element.
    public Field224Element addInPlace2(WordArrayElement b) {
    	int [] result = this.words;
    	int [] input = b.words;
    	// Words 0 to 5 of the sum are computed only for their carry, which flows into the sum of
    	// words 6, the first word kept.
    	long n = (result[0] & 0xFFFFFFFFL) + (input[0] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[1] & 0xFFFFFFFFL) + (input[1] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[2] & 0xFFFFFFFFL) + (input[2] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[3] & 0xFFFFFFFFL) + (input[3] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[4] & 0xFFFFFFFFL) + (input[4] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[5] & 0xFFFFFFFFL) + (input[5] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[6] & 0xFFFFFFFFL) + (input[6] & 0xFFFFFFFFL);
    	// Sum word k is written to index k - 6 after index k has been read, and index k - 6 was
    	// already consumed earlier, so no word still needed is clobbered.
    	result[0] = (int) n;
    	n >>>= 32;

    	n += (result[7] & 0xFFFFFFFFL) + (input[7] & 0xFFFFFFFFL);
    	result[1] = (int) n;
    	n >>>= 32;

    	n += (result[8] & 0xFFFFFFFFL) + (input[8] & 0xFFFFFFFFL);
    	result[2] = (int) n;
    	n >>>= 32;

    	n += (result[9] & 0xFFFFFFFFL) + (input[9] & 0xFFFFFFFFL);
    	result[3] = (int) n;
    	n >>>= 32;

    	n += (result[10] & 0xFFFFFFFFL) + (input[10] & 0xFFFFFFFFL);
    	result[4] = (int) n;
    	n >>>= 32;

    	n += (result[11] & 0xFFFFFFFFL) + (input[11] & 0xFFFFFFFFL);
    	result[5] = (int) n;
    	n >>>= 32;

    	// The last carry, at most 1, lands in word 6, so words 7 to 11 of this keep their old
    	// contents; both arrays need at least twelve words.
    	result[6] = (int) n;

    	return this;
    }
    
    // Like addInPlace2, but the input only contributes its low six words.
    public Field224Element addInPlaceLow2 (WordArrayElement c) {
    	int[] result = this.words;
    	int[] input = c.words;
    	// The input's low six words only produce a carry, and from word 6 up only this element's
    	// words are added, so c needs just six words while this needs twelve.
    	long n = (result[0] & 0xFFFFFFFFL) + (input[0] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[1] & 0xFFFFFFFFL) + (input[1] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[2] & 0xFFFFFFFFL) + (input[2] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[3] & 0xFFFFFFFFL) + (input[3] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[4] & 0xFFFFFFFFL) + (input[4] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[5] & 0xFFFFFFFFL) + (input[5] & 0xFFFFFFFFL);
    	n >>>= 32;

    	n += (result[6] & 0xFFFFFFFFL);
    	result[0] = (int) n;
    	n >>>= 32;

    	n += (result[7] & 0xFFFFFFFFL);
    	result[1] = (int) n;
    	n >>>= 32;

    	n += (result[8] & 0xFFFFFFFFL);
    	result[2] = (int) n;
    	n >>>= 32;

    	n += (result[9] & 0xFFFFFFFFL);
    	result[3] = (int) n;
    	n >>>= 32;

    	n += (result[10] & 0xFFFFFFFFL);
    	result[4] = (int) n;
    	n >>>= 32;

    	n += (result[11] & 0xFFFFFFFFL);
    	result[5] = (int) n;
    	n >>>= 32;

    	result[6] = (int) n;

    	return this;
    }

	/**
	 * Adds two seven-word values word by word with the carry in the upper half of n. Each index is
	 * read before it is written and never touched again, so result may be the same element as b or
	 * c.
	 */
	private static Field224Element addInto(
			Field224Element result, WordArrayElement b, WordArrayElement c) {
    	int [] r = result.words;
    	int [] u = b.words;
    	int [] q = c.words;
    	// Example: 0xFFFFFFFF plus 1 gives n = 0x100000000, so r[0] is 0 and 1 carries into word
    	// 1.
    	long n = (u[0] & 0xFFFFFFFFL) + (q[0] & 0xFFFFFFFFL);
    	r[0] = (int) n;
    	n >>>= 32;

    	n += (u[1] & 0xFFFFFFFFL) + (q[1] & 0xFFFFFFFFL);
    	r[1] = (int) n;
    	n >>>= 32;

    	n += (u[2] & 0xFFFFFFFFL) + (q[2] & 0xFFFFFFFFL);
    	r[2] = (int) n;
    	n >>>= 32;

    	n += (u[3] & 0xFFFFFFFFL) + (q[3] & 0xFFFFFFFFL);
    	r[3] = (int) n;
    	n >>>= 32;

    	n += (u[4] & 0xFFFFFFFFL) + (q[4] & 0xFFFFFFFFL);
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (u[5] & 0xFFFFFFFFL) + (q[5] & 0xFFFFFFFFL);
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (u[6] & 0xFFFFFFFFL) + (q[6] & 0xFFFFFFFFL);
    	// No shift follows, so any carry out of word 6 is discarded and the sum wraps modulo
    	// 2^224.
    	r[6] = (int) n;

    	return result;
    }

    /**
     * Writes the sum into a new seven-word element, leaving this and c unchanged.
     */
    public Field224Element add2(WordArrayElement c) {
    	return addInto(new Field224Element(new int[7]), this, c);
    }

    /**
     * Overwrites this element's words with the sum and returns this.
     */
    public Field224Element addSelf2(WordArrayElement c) {
    	return addInto(this, this, c);
    }

	/**
	 * Subtracts c from b over seven words, letting n go negative to record a borrow; because n is
	 * signed, the arithmetic shift turns a borrow into -1 added at the next word.
	 */
	private static Field224Element subtractInto(
			Field224Element result, WordArrayElement b, WordArrayElement c) {
    	int [] r = result.words;
    	int [] u = b.words;
    	int [] q = c.words;
    	// Example: 0 minus 1 gives n = -1, so r[0] is 0xFFFFFFFF and n >> 32 is -1, the borrow
    	// taken from word 1.
    	long n = (u[0] & 0xFFFFFFFFL) - (q[0] & 0xFFFFFFFFL);
    	r[0] = (int) n;
    	n >>= 32;  // Signed shift.

    	n += (u[1] & 0xFFFFFFFFL) - (q[1] & 0xFFFFFFFFL);
    	r[1] = (int) n;
    	n >>= 32;

    	n += (u[2] & 0xFFFFFFFFL) - (q[2] & 0xFFFFFFFFL);
    	r[2] = (int) n;
    	n >>= 32;

    	n += (u[3] & 0xFFFFFFFFL) - (q[3] & 0xFFFFFFFFL);
    	r[3] = (int) n;
    	n >>= 32;

    	n += (u[4] & 0xFFFFFFFFL) - (q[4] & 0xFFFFFFFFL);
    	r[4] = (int) n;
    	n >>= 32;

    	n += (u[5] & 0xFFFFFFFFL) - (q[5] & 0xFFFFFFFFL);
    	r[5] = (int) n;
    	n >>= 32;

    	n += (u[6] & 0xFFFFFFFFL) - (q[6] & 0xFFFFFFFFL);
    	r[6] = (int) n;
    	// n is negative exactly when a borrow leaves word 6, that is when c exceeded b; the words
    	// then hold the difference plus 2^224, and dirty is set true only in that case.
    	result.dirty = (n < 0L);

    	return result;
    }

    /**
     * Overwrites this with the difference and sets its dirty flag.
     */
    public Field224Element subtractInPlace2(WordArrayElement c) {
    	return subtractInto(this, this, c);
    }

    /**
     * Returns the difference in a new element; this keeps its words.
     */
    public Field224Element subtract2(WordArrayElement c) {
    	return subtractInto(new Field224Element(new int[7]), this, c);
    }

	/**
	 * Schoolbook multiplication of the low six words of b and c into a new twelve-word array, one
	 * row per word of b; word 6 of either operand is not read. The array is installed only at the
	 * end, so result may be b or c without disturbing operands still being read.
	 */
	private static Field224Element multiplyInto(
			Field224Element result, Field224Element b, Field224Element c) {
    	int [] r = new int[12];
    	int [] u = b.words;
    	int [] q = c.words;

    	long n = 0;
    	// Row 0 only stores partial products; each later row adds into the words already written,
    	// one position higher per row.
    	long uh = u[0] & 0xFFFFFFFFL;

    	n += uh * (q[0] & 0xFFFFFFFFL);
    	r[0] = (int) n;
    	n >>>= 32;

    	n += uh * (q[1] & 0xFFFFFFFFL);
    	r[1] = (int) n;
    	n >>>= 32;

    	n += uh * (q[2] & 0xFFFFFFFFL);
    	r[2] = (int) n;
    	n >>>= 32;

    	n += uh * (q[3] & 0xFFFFFFFFL);
    	r[3] = (int) n;
    	n >>>= 32;

    	n += uh * (q[4] & 0xFFFFFFFFL);
    	r[4] = (int) n;
    	n >>>= 32;

    	n += uh * (q[5] & 0xFFFFFFFFL);
    	r[5] = (int) n;
    	n >>>= 32;

    	// Each row's final carry becomes the new top word of the running product, here word 6.
    	r[6] = (int) n;
    	n = 0;

    	uh = u[1] & 0xFFFFFFFFL;

    	// Each step adds a stored word, a 32-by-32 product and the carry; the maximum (2^32-1)^2 +
    	// 2(2^32-1) equals 2^64-1, which fits when the long is read as unsigned, hence >>> rather
    	// than >>.
    	n += (r[1] & 0xFFFFFFFFL) + (uh * (q[0] & 0xFFFFFFFFL));
    	r[1] = (int) n;
    	n >>>= 32;

    	n += (r[2] & 0xFFFFFFFFL) + (uh * (q[1] & 0xFFFFFFFFL));
    	r[2] = (int) n;
    	n >>>= 32;

    	n += (r[3] & 0xFFFFFFFFL) + (uh * (q[2] & 0xFFFFFFFFL));
    	r[3] = (int) n;
    	n >>>= 32;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (q[3] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (q[4] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (q[5] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	r[7] = (int) n;
    	n = 0;

    	uh = u[2] & 0xFFFFFFFFL;

    	n += (r[2] & 0xFFFFFFFFL) + (uh * (q[0] & 0xFFFFFFFFL));
    	r[2] = (int) n;
    	n >>>= 32;

    	n += (r[3] & 0xFFFFFFFFL) + (uh * (q[1] & 0xFFFFFFFFL));
    	r[3] = (int) n;
    	n >>>= 32;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (q[2] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (q[3] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (q[4] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (q[5] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	r[8] = (int) n;
    	n = 0;

    	uh = u[3] & 0xFFFFFFFFL;

    	n += (r[3] & 0xFFFFFFFFL) + (uh * (q[0] & 0xFFFFFFFFL));
    	r[3] = (int) n;
    	n >>>= 32;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (q[1] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (q[2] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (q[3] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (q[4] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	n += (r[8] & 0xFFFFFFFFL) + (uh * (q[5] & 0xFFFFFFFFL));
    	r[8] = (int) n;
    	n >>>= 32;

    	r[9] = (int) n;
    	n = 0;

    	uh = u[4] & 0xFFFFFFFFL;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (q[0] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (q[1] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (q[2] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (q[3] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	n += (r[8] & 0xFFFFFFFFL) + (uh * (q[4] & 0xFFFFFFFFL));
    	r[8] = (int) n;
    	n >>>= 32;

    	n += (r[9] & 0xFFFFFFFFL) + (uh * (q[5] & 0xFFFFFFFFL));
    	r[9] = (int) n;
    	n >>>= 32;

    	r[10] = (int) n;
    	n = 0;

    	uh = u[5] & 0xFFFFFFFFL;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (q[0] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (q[1] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (q[2] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	n += (r[8] & 0xFFFFFFFFL) + (uh * (q[3] & 0xFFFFFFFFL));
    	r[8] = (int) n;
    	n >>>= 32;

    	n += (r[9] & 0xFFFFFFFFL) + (uh * (q[4] & 0xFFFFFFFFL));
    	r[9] = (int) n;
    	n >>>= 32;

    	n += (r[10] & 0xFFFFFFFFL) + (uh * (q[5] & 0xFFFFFFFFL));
    	r[10] = (int) n;
    	n >>>= 32;

    	// After six rows the top carry fills word 11, completing the twelve-word product.
    	r[11] = (int) n;
    	// Replaces result's array, so an in-place call drops its old seven-word array and the
    	// element becomes twelve words long.
    	result.words = r;
    	return result;
    }

    /**
     * A non-null c of another type throws ClassCastException; the product replaces this element's
     * words.
     */
    public Field224Element multiplyInPlace2(Copyable c) {
    	return multiplyInto(this, this, (Field224Element)c);
    }

    /**
     * Starts from the no-argument constructor because multiplyInto unconditionally installs its
     * own array.
     */
    public Field224Element multiply2(Copyable c) {
    	return multiplyInto(new Field224Element(), this, (Field224Element)c);
    }

	/**
	 * Squares the low six words of b with the same row scheme as multiplyInto, computing all 36
	 * partial products instead of reusing symmetric ones, and installs the new twelve-word array
	 * at the end.
	 */
	static Field224Element squareInto(Field224Element result, Field224Element b) {
    	int [] u = b.words;
    	int [] r = new int[12];

    	long n = 0;
    	long uh = u[0] & 0xFFFFFFFFL;

    	n += uh * (u[0] & 0xFFFFFFFFL);
    	r[0] = (int) n;
    	n >>>= 32;

    	n += uh * (u[1] & 0xFFFFFFFFL);
    	r[1] = (int) n;
    	n >>>= 32;

    	n += uh * (u[2] & 0xFFFFFFFFL);
    	r[2] = (int) n;
    	n >>>= 32;

    	n += uh * (u[3] & 0xFFFFFFFFL);
    	r[3] = (int) n;
    	n >>>= 32;

    	n += uh * (u[4] & 0xFFFFFFFFL);
    	r[4] = (int) n;
    	n >>>= 32;

    	n += uh * (u[5] & 0xFFFFFFFFL);
    	r[5] = (int) n;
    	n >>>= 32;

    	r[6] = (int) n;
    	n = 0;

    	uh = u[1] & 0xFFFFFFFFL;

    	n += (r[1] & 0xFFFFFFFFL) + (uh * (u[0] & 0xFFFFFFFFL));
    	r[1] = (int) n;
    	n >>>= 32;

    	n += (r[2] & 0xFFFFFFFFL) + (uh * (u[1] & 0xFFFFFFFFL));
    	r[2] = (int) n;
    	n >>>= 32;

    	n += (r[3] & 0xFFFFFFFFL) + (uh * (u[2] & 0xFFFFFFFFL));
    	r[3] = (int) n;
    	n >>>= 32;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (u[3] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (u[4] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (u[5] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	r[7] = (int) n;
    	n = 0;

    	uh = u[2] & 0xFFFFFFFFL;

    	n += (r[2] & 0xFFFFFFFFL) + (uh * (u[0] & 0xFFFFFFFFL));
    	r[2] = (int) n;
    	n >>>= 32;

    	n += (r[3] & 0xFFFFFFFFL) + (uh * (u[1] & 0xFFFFFFFFL));
    	r[3] = (int) n;
    	n >>>= 32;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (u[2] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (u[3] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (u[4] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (u[5] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	r[8] = (int) n;
    	n = 0;

    	uh = u[3] & 0xFFFFFFFFL;

    	n += (r[3] & 0xFFFFFFFFL) + (uh * (u[0] & 0xFFFFFFFFL));
    	r[3] = (int) n;
    	n >>>= 32;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (u[1] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (u[2] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (u[3] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (u[4] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	n += (r[8] & 0xFFFFFFFFL) + (uh * (u[5] & 0xFFFFFFFFL));
    	r[8] = (int) n;
    	n >>>= 32;

    	r[9] = (int) n;
    	n = 0;

    	uh = u[4] & 0xFFFFFFFFL;

    	n += (r[4] & 0xFFFFFFFFL) + (uh * (u[0] & 0xFFFFFFFFL));
    	r[4] = (int) n;
    	n >>>= 32;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (u[1] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (u[2] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (u[3] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	n += (r[8] & 0xFFFFFFFFL) + (uh * (u[4] & 0xFFFFFFFFL));
    	r[8] = (int) n;
    	n >>>= 32;

    	n += (r[9] & 0xFFFFFFFFL) + (uh * (u[5] & 0xFFFFFFFFL));
    	r[9] = (int) n;
    	n >>>= 32;

    	r[10] = (int) n;
    	n = 0;

    	uh = u[5] & 0xFFFFFFFFL;

    	n += (r[5] & 0xFFFFFFFFL) + (uh * (u[0] & 0xFFFFFFFFL));
    	r[5] = (int) n;
    	n >>>= 32;

    	n += (r[6] & 0xFFFFFFFFL) + (uh * (u[1] & 0xFFFFFFFFL));
    	r[6] = (int) n;
    	n >>>= 32;

    	n += (r[7] & 0xFFFFFFFFL) + (uh * (u[2] & 0xFFFFFFFFL));
    	r[7] = (int) n;
    	n >>>= 32;

    	n += (r[8] & 0xFFFFFFFFL) + (uh * (u[3] & 0xFFFFFFFFL));
    	r[8] = (int) n;
    	n >>>= 32;

    	n += (r[9] & 0xFFFFFFFFL) + (uh * (u[4] & 0xFFFFFFFFL));
    	r[9] = (int) n;
    	n >>>= 32;

    	n += (r[10] & 0xFFFFFFFFL) + (uh * (u[5] & 0xFFFFFFFFL));
    	r[10] = (int) n;
    	n >>>= 32;

    	r[11] = (int) n;
    	result.words = r;
    	return result;
    }
    
    /**
     * In place: this element's array is replaced by the twelve-word square.
     */
    public Field224Element squareInPlace() {
    	return squareInto(this, this);
    }

    /**
     * Leaves this unchanged and returns the square in a new element.
     */
    public Field224Element squareCopy() {
    	return squareInto(new Field224Element(), this);
    }

	/**
	 * Multiplies the low six words of this by m + 2^32, each step adding a word times m to the
	 * previous word, which gives an eight-word product. The low six product words are added into
	 * z, with the carry going into z's word 6 only. This element's array is then replaced by a
	 * six-word array whose words 0 and 1 hold product words 6 and 7. Returns z, changed in place.
	 */
	@Override
	public WordArrayElement addShifted(long m, WordArrayElement z) {
		int[] u = new int[6];
		int[] b = z.words;
		long ml = m;
		long uh = words[0] & 0xFFFFFFFFL;
		long vh = words[1] & 0xFFFFFFFFL;
		long wh = words[2] & 0xFFFFFFFFL;
		long xh = words[3] & 0xFFFFFFFFL;
		long yh = words[4] & 0xFFFFFFFFL;
		long zh = words[5] & 0xFFFFFFFFL;

		// Example: this = 1 and m = 3 give t = 3 and v = 1 with zeros above, which is 3 + 2^32
		// times the value.
		long n = uh * ml;
		int t = (int) n;
		n >>>= 32;

		// A step stays within 64 unsigned bits only while m is below 2^32: (2^32-1)^2 plus one
		// word and one carry reaches 2^64-1 at most.
		n += uh + vh * ml;
		int v = (int) n;
		n >>>= 32;

		n += vh + wh * ml;
		int w = (int) n;
		n >>>= 32;

		n += wh + xh * ml;
		int x = (int) n;
		n >>>= 32;

		n += xh + yh * ml;
		int y = (int) n;
		n >>>= 32;

		n += yh + zh * ml;
		int a = (int) n;
		n >>>= 32;

		// The top word has no higher neighbour times m, so only its shifted copy is added; its
		// carry becomes u[1].
		n += zh;
		u[0] = (int) n;
		n >>>= 32;

		u[1] = (int) n;

		// A new carry chain adds the six low product words into z's words 0 to 5.
		n = (b[0] & 0xFFFFFFFFL) + (t & 0xFFFFFFFFL);
		b[0] = (int) n;
		n >>>= 32;

		n += (b[1] & 0xFFFFFFFFL) + (v & 0xFFFFFFFFL);
		b[1] = (int) n;
		n >>>= 32;

		n += (b[2] & 0xFFFFFFFFL) + (w & 0xFFFFFFFFL);
		b[2] = (int) n;
		n >>>= 32;

		n += (b[3] & 0xFFFFFFFFL) + (x & 0xFFFFFFFFL);
		b[3] = (int) n;
		n >>>= 32;

		n += (b[4] & 0xFFFFFFFFL) + (y & 0xFFFFFFFFL);
		b[4] = (int) n;
		n >>>= 32;

		n += (b[5] & 0xFFFFFFFFL) + (a & 0xFFFFFFFFL);
		b[5] = (int) n;
		n >>>= 32;

		// z's word 6 takes only the carry, and no carry beyond it is kept.
		n += (b[6] & 0xFFFFFFFFL);
		b[6] = (int) n;

		this.words = u;
		return z;
	}

    /**
     * Only words 0 to 5 are tested, so word 6 does not affect the result; the non-short-circuit &
     * evaluates every comparison.
     */
    @Override
    public boolean isOne() {
        return ((words[0] == 1) & (words[1] == 0) & (words[2] == 0) & (words[3] == 0) &
        		(words[4] == 0) & (words[5] == 0));
    }

    /**
     * Like isOne, tests words 0 to 5 only, with every comparison evaluated.
     */
    @Override
    public boolean isZero() {
        return ((words[0] == 0) & (words[1] == 0) & (words[2] == 0) & (words[3] == 0) &
        		(words[4] == 0) & (words[5] == 0));
    }

	/**
	 * Shifts b left by n bits into result over seven words: word 6 receives the bits pushed out of
	 * word 5, and b's word 6 is not read. Words are written from the top down, each reading only
	 * its own index and the next lower one, so result may be b. Java masks int shift counts to
	 * five bits, so n is expected in 1 to 31.
	 */
	private static Field224Element shiftLeftSmallInto(
			Field224Element result, Field224Element b, int n) {
        int[] r = result.words;
        int[] u = b.words;
        int n2 = 32 - n;

        // Example with n = 4: r[6] takes the top four bits of u[5], and r[0] is u[0] times 16,
        // modulo 2^32.
        r[6] =  u[5] >>> n2;
        r[5] = (u[5] <<  n) | (u[4] >>> n2);
        r[4] = (u[4] <<  n) | (u[3] >>> n2);
        r[3] = (u[3] <<  n) | (u[2] >>> n2);
        r[2] = (u[2] <<  n) | (u[1] >>> n2);
        r[1] = (u[1] <<  n) | (u[0] >>> n2);
        r[0] =  u[0] <<  n;

        return result;
	}

    public Field224Element shiftLeftSmallInPlace2(int n) {
	    return shiftLeftSmallInto(this, this, n);
    }

    /**
     * Writes the shifted value into a new seven-word element; this is unchanged.
     */
    public Field224Element shiftLeftSmallCopy (int n) {
	    return shiftLeftSmallInto(
	    		new Field224Element(new int[7]), this, n);
    }

    /**
     * Shifts the low six words left by n bits inside a twelve-word array: i is the whole-word part
     * (n / 32) and r the in-word part taken through indexMask. Words 7 to 11 are cleared first,
     * words are then written from the top down so lower sources are still intact, and the i
     * vacated low words are zeroed last. When r is nonzero the top index written is 6 + i, so i
     * can be at most 5.
     */
    public Field224Element shiftLeftInPlace2(int n) {
        int i = n >>> 5;
        int r = n &  indexMask;

        words[11] = 0;
        words[10] = 0;
        words[9] = 0;
        words[8] = 0;
        words[7] = 0;

        // When r is 0 the else branch copies whole words, since r2 would be 32 and Java would mask
        // that shift to 0.
        if (r > 0) {
            int r2 = 32 - r;

            words[6 + i] =  words[5] >>> r2;
            words[5 + i] = (words[5] <<  r) | (words[4] >>> r2);
            words[4 + i] = (words[4] <<  r) | (words[3] >>> r2);
            words[3 + i] = (words[3] <<  r) | (words[2] >>> r2);
            words[2 + i] = (words[2] <<  r) | (words[1] >>> r2);
            words[1 + i] = (words[1] <<  r) | (words[0] >>> r2);
            words[0 + i] =  words[0] <<  r;
        } else {
        	words[5 + i] = words[5];
        	words[4 + i] = words[4];
        	words[3 + i] = words[3];
        	words[2 + i] = words[2];
        	words[1 + i] = words[1];
        	words[0 + i] = words[0];
        }

        // Clears the i bottom words that neither branch wrote.
        for (int k = 0; k < i; k++)
            words[k] = 0;

        return this;
    }

	/**
	 * The one-bit case of shiftLeftSmallInto: word 5's top bit moves into word 6, b's word 6 is
	 * not read, and the top-down order allows result to be b.
	 */
	private static Field224Element doubleInto(
			Field224Element result, Field224Element b) {
        int[] r = result.words;
        int[] u = b.words;

        // Example: u[5] = 0x80000000 with u[4]'s top bit clear gives r[6] = 1 and r[5] = 0.
        r[6] = u[5] >>> 31;
        r[5] = (u[5] << 1) | (u[4] >>> 31);
        r[4] = (u[4] << 1) | (u[3] >>> 31);
        r[3] = (u[3] << 1) | (u[2] >>> 31);
        r[2] = (u[2] << 1) | (u[1] >>> 31);
        r[1] = (u[1] << 1) | (u[0] >>> 31);
        r[0] = u[0] << 1;

        return result;
	}

    /**
     * Doubles this element's seven words in place.
     */
    public Field224Element doubleInPlace () {
    	return doubleInto(this, this);
    }

    /**
     * Returns the doubled value in a new seven-word element.
     */
    public Field224Element doubled () {
    	return doubleInto(new Field224Element(new int[7]), this);
    }

    /**
     * Multiplies by 2^32 over seven words: the old word 6 is lost, word 0 becomes 0, and copying
     * from the top down reads every word before it is overwritten.
     */
    public Field224Element shiftWordUpInPlace() {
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
     * Shifts all seven words right by n bits from the bottom up, each word taking the low bits of
     * the next higher one, while word 6 fills with zeros. r is 32 minus the masked n, and Java
     * masks shift counts to five bits, so n is expected in 1 to 31.
     */
    public Field224Element shiftRightInPlace3 (int n) {
    	int r = 32 - (n &  indexMask);
        words[0] = (words[0] >>> n) | (words[1] << r);
        words[1] = (words[1] >>> n) | (words[2] << r);
        words[2] = (words[2] >>> n) | (words[3] << r);
        words[3] = (words[3] >>> n) | (words[4] << r);
        words[4] = (words[4] >>> n) | (words[5] << r);
        words[5] = (words[5] >>> n) | (words[6] << r);
        words[6] = (words[6] >>> n);
        return this;
    }
    
    /**
     * Halves the seven-word value; the bit shifted out of word 0 is discarded, so an odd value
     * rounds down. Example: words[1] = 1, words[0] = 0 give words[0] = 0x80000000.
     */
    public Field224Element halve2 () {
        words[0] = (words[0] >>> 1) | (words[1] << 31);
        words[1] = (words[1] >>> 1) | (words[2] << 31);
        words[2] = (words[2] >>> 1) | (words[3] << 31);
        words[3] = (words[3] >>> 1) | (words[4] << 31);
        words[4] = (words[4] >>> 1) | (words[5] << 31);
        words[5] = (words[5] >>> 1) | (words[6] << 31);
        words[6] = (words[6] >>> 1);
        return this;
    }

    /**
     * Copies words 6 to 11 of a twelve-word value, the upper part of a product, into a new
     * seven-word element whose word 6 is zero.
     */
    public Field224Element upperHalf2() {
    	int[] r = new int[7];
    	System.arraycopy(words, 6, r, 0, 6);
    	return new Field224Element(r);
	}

    /**
     * Returns word 6 alone as a new element, for example the final carry word that addInPlace2
     * leaves there.
     */
    public Field224Element topLimb() {
    	int[] r = new int[7];
    	r[0] = words[6];
    	return new Field224Element(r);
    }

    /**
     * Divides the low six words by 2^32: word 0 is lost, each word moves down one place, and words
     * 5 and 6 become 0.
     */
    public Field224Element shiftWordDown() {
    	words[0] = words[1];
    	words[1] = words[2];
    	words[2] = words[3];
    	words[3] = words[4];
    	words[4] = words[5];
    	words[5] = 0;
    	words[6] = 0;

    	return this;
    }

    /**
     * An object of another type throws ClassCastException, and null throws NullPointerException at
     * .words; only words 0 to 5 are compared, all evaluated, so word 6 takes no part.
     */
    @Override
    public boolean equals(Object object) {
        int[] u = ((Field224Element) object).words;
        return ((words[0] == u[0]) & (words[1] == u[1]) & (words[2] == u[2]) &
                (words[3] == u[3]) & (words[4] == u[4]) & (words[5] == u[5]));
    }

	/**
	 * i is the word index of bit n. Any n outside word 5 returns the whole of word 6; n from 160
	 * to 191 returns the 32 bits starting at bit n, spliced from words 5 and 6. Example: n = 165
	 * gives r = 5 and returns words[5] >>> 5 with the low five bits of words[6] in the top five
	 * positions.
	 */
	@Override
	public int getBit(int n) {
		int i = n >>> 5;
		if (i != 5)
			return words[6];

		// For n = 160, r is 0 and Java masks the shift by 32 to 0, so words 5 and 6 are ORed
		// together unshifted.
		int r = n &  0x1F;
		return (words[6] << (32 - r)) | (words[5] >>> r);
	}

	/**
	 * Returns a new seven-word element with words 0 to 5 copied and word 6 zero; this element is
	 * not changed.
	 */
	public Field224Element lowerHalf() {
		int[] r = new int[7];
    	System.arraycopy(words, 0, r, 0, 6);
		return new Field224Element(r);
	}

    /**
     * Unsigned comparison from word 6 down, returning at the first word that differs. Flipping the
     * sign bit maps unsigned order onto signed int order: 0xFFFFFFFF becomes 0x7FFFFFFF, the
     * largest int, and 0 becomes 0x80000000, the smallest. It returns 0 only when all seven words
     * match.
     */
    @Override
    public int compareMagnitude(WordArrayElement z) {
        int r = words[6] ^ 0x80000000;
        int u = z.words[6] ^ 0x80000000;
        if (r < u) {
            return -1;
        }
        if (r > u) {
            return 1;
        }
        r = words[5] ^ 0x80000000;
        u = z.words[5] ^ 0x80000000;
        if (r < u) {
            return -1;
        }
        if (r > u) {
            return 1;
        }
        r = words[4] ^ 0x80000000;
        u = z.words[4] ^ 0x80000000;
        if (r < u) {
            return -1;
        }
        if (r > u) {
            return 1;
        }
        r = words[3] ^ 0x80000000;
        u = z.words[3] ^ 0x80000000;
        if (r < u) {
            return -1;
        }
        if (r > u) {
            return 1;
        }
        r = words[2] ^ 0x80000000;
        u = z.words[2] ^ 0x80000000;
        if (r < u) {
            return -1;
        }
        if (r > u) {
            return 1;
        }
        r = words[1] ^ 0x80000000;
        u = z.words[1] ^ 0x80000000;
        if (r < u) {
            return -1;
        }
        if (r > u) {
            return 1;
        }
        r = words[0] ^ 0x80000000;
        u = z.words[0] ^ 0x80000000;
        if (r < u) {
            return -1;
        }
        if (r > u) {
            return 1;
        }
        return 0;
    }
    
	/**
	 * Returns lowerHalf: a new element with the low six words and word 6 cleared.
	 */
	@Override
	public WordArrayElement copy() {
		return lowerHalf();
	}

	/**
	 * Returns upperHalf2, so this element must hold twelve words.
	 */
	@Override
	public WordArrayElement complement() {
		return upperHalf2();
	}

	/**
	 * Returns a new element holding only word 6 of this.
	 */
	@Override
	public WordArrayElement decrement() {
		return topLimb();
	}

	/**
	 * Shifts this down by one word in place through shiftWordDown.
	 */
	@Override
	public WordArrayElement increment() {
		return shiftWordDown();
	}
   
	/**
	 * Halves this in place through halve2.
	 */
	@Override
	public WordArrayElement halve() {
		return halve2();
	}

	/**
	 * Moves the words toward word 0 by n bits in place through shiftRightInPlace3.
	 */
	@Override
	public WordArrayElement shiftLeftInPlace(int n) {
		return shiftRightInPlace3(n);
	}

	/**
	 * Shifts this up by one whole word in place through shiftWordUpInPlace.
	 */
	@Override
	public WordArrayElement twice() {
		return shiftWordUpInPlace();
	}

	/**
	 * Returns a new element holding twice this value, through doubled.
	 */
	@Override
	public WordArrayElement squareRoot() {
		return doubled();
	}

	/**
	 * Doubles this in place through doubleInPlace.
	 */
	@Override
	public WordArrayElement negate() {
		return doubleInPlace();
	}

	/**
	 * Returns a new element holding this shifted left by n bits; this is unchanged.
	 */
	@Override
	public WordArrayElement shiftRightInPlace(int n) {
		return shiftLeftSmallCopy(n);
	}

	/**
	 * Shifts this left by n bits in place through shiftLeftSmallInPlace2.
	 */
	@Override
	public WordArrayElement shiftLeft(int n) {
		return shiftLeftSmallInPlace2(n);
	}

	/**
	 * Returns the twelve-word square of this in a new element; this is unchanged.
	 */
	@Override
	public WordArrayElement invert() {
		return squareCopy();
	}

	/**
	 * Squares in place, after which this element's array is twelve words long.
	 */
	@Override
	public WordArrayElement square() {
		return squareInPlace();
	}

	/**
	 * Returns the product of this and k2 in a new element through multiply2; k2 must be a
	 * Field224Element.
	 */
	@Override
	public WordArrayElement subtractValue(Copyable k2) {
		return multiply2(k2);
	}

	/**
	 * Multiplies this by k2 in place through multiplyInPlace2.
	 */
	@Override
	public WordArrayElement addValue(Copyable k2) {
		return multiplyInPlace2(k2);
	}

	/**
	 * Shifts left by n bits in place through shiftLeftInPlace2, which needs the twelve-word array.
	 */
	@Override
	public WordArrayElement shiftRight(int n) {
		return shiftLeftInPlace2(n);
	}

	/**
	 * Returns this minus m in a new element, with dirty set on a borrow out of word 6.
	 */
	@Override
	public WordArrayElement modularReduce(WordArrayElement m) {
		return subtract2(m);
	}

	/**
	 * Subtracts u from this in place through subtractInPlace2.
	 */
	@Override
	public WordArrayElement remainder(WordArrayElement u) {
		return subtractInPlace2(u);
	}

	/**
	 * Adds u into this in place, modulo 2^224, through addSelf2.
	 */
	@Override
	public WordArrayElement divide(WordArrayElement u) {
		return addSelf2(u);
	}

	/**
	 * Returns this plus u in a new seven-word element through add2.
	 */
	@Override
	public WordArrayElement multiply(WordArrayElement u) {
		return add2(u);
	}
   
	/**
	 * Adds u's low six words into twelve-word this and keeps the upper part of the sum, through
	 * addInPlaceLow2.
	 */
	@Override
	public WordArrayElement subtract(WordArrayElement b) {
		return addInPlaceLow2(b);
	}
   
	/**
	 * Adds two twelve-word values and keeps words 6 to 11 of the sum plus its final carry in words
	 * 0 to 6, through addInPlace2.
	 */
	@Override
	public WordArrayElement add(WordArrayElement b) {
		return addInPlace2(b);
	}
   
	/**
	 * Casts z to WordArrayElement and compares magnitudes over seven words.
	 */
	@Override
	public int compareTo(Object z) {
		return compareMagnitude((WordArrayElement) z);
	}
   
	/**
	 * Returns lowerHalf, a new element with the low six words; this body never throws the declared
	 * exception.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return lowerHalf();
	}
}
