/*
 * Prime-field arithmetic that keeps every element's value in Montgomery form. Values are converted
 * in by `wrapElement` and out by `montgomeryReduceDiff` for bits, bytes, strings and
 * `BigInteger`s. In-place operations overwrite the first operand's `value` and return that same
 * element. `exponentiate` runs square-and-multiply on the Montgomery `one`. Multiplication by 2^k
 * shifts in chunks of at most four bits and reduces against a 16-entry `powerTable` built in the
 * constructor.
 */
package iaik.security.ec.math.field;

import iaik.security.ec.errorhandling.IllegalArithmeticalOperationException;

import java.math.BigInteger;

class WindowedPrimeField extends AbstractPrimeField {

    /**
     * Montgomery image of one. It is the start value of both `exponentiate` methods and is copied
     * by `getOne`, so it must never be changed itself.
     */
    private final WordArrayElement one;

    /**
     * Sixteen reduction operands indexed by the value read in `multiplyByPowerOf2`, capped at
     * index 15.
     */
    private final WordArrayElement[] powerTable = new WordArrayElement[16];

    WindowedPrimeField(BigInteger p) {
        super(p, false);

        // Converted once here so every later use stays in the internal representation without
        // another conversion.
        this.one = toMontgomery(elementFactory.one());

        /* Prepare table for windowed multiplications */
        this.powerTable[0] = modulus;
        // Entry i holds (i + 1) times the modulus, filling indices 0 to 15.
        for (int i = 1; i < 16; ++i) {
            // Each entry is built from the one before it and `modulus`, so the whole table is
            // fixed after construction.
            this.powerTable[i] = powerTable[i - 1].multiply(modulus);
        }
    }

    final WordArrayElement squareRaw(final WordArrayElement x) {
        // A product of two Montgomery values needs one Montgomery reduction to return to
        // Montgomery form.
        return montgomeryReduce(x.square());
    }

    final WordArrayElement squareOutOfPlaceRaw(final WordArrayElement x) {
        return montgomeryReduce(x.invert());
    }

    final WordArrayElement multiplyRaw(final WordArrayElement x, final WordArrayElement y) {
        return montgomeryReduce(x.subtractValue((Copyable) y));
    }

    @Override
    final PrimeFieldElement wrapElement(final WordArrayElement value) {
        if (value == null) {
            throw new NullPointerException("value must not be null!");
        }

        if (!isInRange(value)) {
            throw new IllegalArgumentException("Not a valid field element!");
        }

        // Null and out-of-range input fail before conversion, so every `PrimeFieldElement` built
        // here holds a reduced Montgomery value.
        return new PrimeFieldElement(this, toMontgomery(value));
    }

    @Override
    final BigInteger toBigInteger2(final WordArrayElement value) {
        // Reduces a copy rather than `value` itself, and returns the ordinary integer behind the
        // Montgomery encoding.
        return montgomeryReduceDiff(value.copy()).toBigInteger();
    }

    @Override
    public final PrimeFieldElement multiply(final GenericFieldElement x, final GenericFieldElement y) {
        PrimeFieldElement x1 = (PrimeFieldElement) x;
        PrimeFieldElement y1 = (PrimeFieldElement) y;

        // In place: `x` receives the product and is returned, while `y` is left as it was.
        x1.value = montgomeryMultiply(x1.value, y1.value);

        return x1;
    }

    @Override
    public final PrimeFieldElement multiply(final GenericFieldElement x, final BigInteger b) {
        PrimeFieldElement x1 = (PrimeFieldElement) x;

        /* Reduce BigInteger modulo p and convert to internal encoding */
        WordArrayElement montb = toMontgomery(elementFactory.fromBigInteger(b.mod(getP())));

        x1.value = montgomeryMultiply(x1.value, montb);

        return x1;
    }

    @Override
    public final PrimeFieldElement multiplyOutOfPlace(final GenericFieldElement x, final GenericFieldElement y) {
        PrimeFieldElement x1 = (PrimeFieldElement) x;
        PrimeFieldElement y1 = (PrimeFieldElement) y;

        WordArrayElement left = x1.value;
        WordArrayElement right = y1.value;

        return new PrimeFieldElement(this, multiplyRaw(left, right));
    }

    @Override
    public final PrimeFieldElement multiplyOutOfPlace(final GenericFieldElement x, final BigInteger b) {
        PrimeFieldElement x1 = (PrimeFieldElement) x;

        WordArrayElement value = x1.value;
        value = toMontgomery(elementFactory.fromBigInteger(b.mod(getP())));

        return new PrimeFieldElement(this, montgomeryMultiply(value, x1.value));
    }

    @Override
    public final PrimeFieldElement multiplyByPowerOf2(final PrimeCharacteristicFieldElement x, int k) {
        final PrimeFieldElement x1 = (PrimeFieldElement) x;

        WordArrayElement temp = x1.value;

        do {
            // Shifts at most four bits per round, so k = 10 goes through shifts of 4, 4 and 2.
            // Even k ≤ 0 runs one round, with a shift of at most 0.
            temp = temp.shiftLeft(Math.min(k, 4));
            k -= 4;

            int leftMostFourBits = temp.getBit(bitLength);
            // While the value read at position `bitLength` is positive, takes the remainder by the
            // table entry it selects, then reads again.
            while (leftMostFourBits > 0) {
                temp = temp.remainder(powerTable[Math.min(leftMostFourBits, 16) - 1]);
                leftMostFourBits = temp.getBit(bitLength);
            }
        } while (k > 0);

        // Final remainder by `modulus` so the stored value is below p.
        if (temp.compareMagnitude(modulus) >= 0) {
            temp = temp.remainder(modulus);
        }

        x1.value = temp;

        return x1;
    }

    @Override
    public final PrimeFieldElement multiplyByPowerOf2OutOfPlace(final PrimeCharacteristicFieldElement x, int k) {
        final PrimeFieldElement x1 = (PrimeFieldElement) x;

        WordArrayElement temp = x1.value;

        do {
            temp = temp.shiftRightInPlace(Math.min(k, 4));
            k -= 4;

            int leftMostFourBits = temp.getBit(bitLength);
            while (leftMostFourBits > 0) {
                temp = temp.remainder(powerTable[Math.min(leftMostFourBits, 16) - 1]);
                leftMostFourBits = temp.getBit(bitLength);
            }
        } while (k > 0);

        if (temp.compareMagnitude(modulus) >= 0) {
            temp = temp.remainder(modulus);
        }

        // Builds a new element from `temp` instead of storing into `x1`.
        return new PrimeFieldElement(this, temp);
    }

    @Override
    public final PrimeFieldElement square(final GenericFieldElement x) {
        PrimeFieldElement x1 = (PrimeFieldElement) x;

        x1.value = squareRaw(x1.value);

        return x1;
    }

    @Override
    public PrimeFieldElement squareOutOfPlace(final GenericFieldElement a) {
        WordArrayElement value = ((PrimeFieldElement) a).value;
        return new PrimeFieldElement(this, squareOutOfPlaceRaw(value));
    }

    @Override
    final boolean isOdd(WordArrayElement value) {
        // Tests bit 0 of the ordinary value, because `testBit` converts out of Montgomery form
        // first.
        return testBit(value, 0);
    }

    @Override
    public final PrimeFieldElement getOne() {
        return new PrimeFieldElement(this, one.copy());
    }

    @Override
    final boolean testBit(WordArrayElement value, final int n) {
        // Bit tests and bit reads need the ordinary integer, so a copy is reduced out of
        // Montgomery form before each query.
        value = montgomeryReduceDiff(value.copy());
        return value.testBit(n);
    }

    @Override
    final int getBit(WordArrayElement value, final int n) {
        value = montgomeryReduceDiff(value.copy());
        return value.bitValue(n);
    }

    @Override
    final String formatValue(WordArrayElement value) {
        value = montgomeryReduceDiff(value.copy());

        return value.toString();
    }

    @Override
    public final PrimeFieldElement exponentiate(final GenericFieldElement x, final BigInteger e) {
        PrimeFieldElement neu = (PrimeFieldElement) x;
        // Left-to-right square-and-multiply starting from `one`. For e = 5 (binary 101), the
        // result goes 1 → x, then x^2, then x^4 → x^5. When e = 0 the loop is skipped and `x`
        // becomes one.
        WordArrayElement res = one.copy();

        for (int i = e.bitLength() - 1; i >= 0; --i) {
            res = this.squareRaw(res);

            if (e.testBit(i)) {
                res = montgomeryMultiply(res, neu.value);
            }
        }

        neu.value = res;
        return neu;
    }

    @Override
    public final PrimeFieldElement exponentiate(final GenericFieldElement x, final int e) {
        PrimeFieldElement neu = (PrimeFieldElement) x;
        WordArrayElement res = one.copy();

        /* start at the index of the highest set bit */
        for (int i = 31 - Integer.numberOfLeadingZeros(e); i >= 0; --i) {
            res = this.squareRaw(res);

            if (((e >>> i) & 1) != 0) {
                res = montgomeryMultiply(res, neu.value);
            }
        }

        neu.value = res;
        return neu;
    }

    @Override
    public final PrimeFieldElement invert(final GenericFieldElement a) {
        // Zero has no inverse, so it is rejected before `montgomeryInverse` is reached.
        if (a.isZero()) {
            throw new IllegalArithmeticalOperationException("Division by zero!");
        }

        PrimeFieldElement a1 = (PrimeFieldElement) a;
        a1.value = montgomeryInverse(a1.value);
        return a1;
    }

    @Override
    public final byte[] toByteArray(final FieldElement a) {
        WordArrayElement temp = ((PrimeFieldElement) a).value;
        // Serialises the ordinary value, not the Montgomery form, padded to the field's
        // `byteLength`.
        temp = montgomeryReduceDiff(temp.copy());

        return temp.toBytes(byteLength);
    }

    /* These two methods should never be called. */
    @Override
    final WordArrayElement reduceShifted(final WordArrayElement temp) {
        // This class reduces only through Montgomery routines, so any call to this reduction hook
        // fails immediately.
        throw new UnsupportedOperationException("This should never occur!");
    }

    /* These two methods should never be called. */
    @Override
    final WordArrayElement reduceProduct(final WordArrayElement temp) {
        // Likewise, this hook throws on every call.
        throw new UnsupportedOperationException("This should never occur!");
    }
}
