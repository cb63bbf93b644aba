/*
 * Computes a table-driven 32-bit CRC over bytes fed in one at a time, with configurable
 * polynomial, initial value, input reflection, output reflection and final XOR. The constructor
 * validates the parameters, builds a 256-entry table for the chosen bit order and loads the
 * initial value. Each update then folds its bytes into the running register through the table.
 * getValue reflects, XORs and formats a copy of the register, so more bytes may follow. reset, or
 * setBigEndian with a different order, restarts the computation.
 */
package com.torvatec.psdz.vehicle.base.cvn;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class CRC32Calculator {

    /*
     * Constants
     */
    private static int WIDTH = 8 * 4;

    private static long DEFAULT_POLYNOM = 0x04C11DB7L;

    /**
     * Default initial value (0xFFFFFFFF)
     **/
    private static final String DEFAULT_INITIAL_VALUE = "4294967295";

    private static final String DEFAULT_XOR_MASK = "FFFFFFFF";

    private static boolean DEFAULT_BYTE_ORDER = true;
    // Masks derived from WIDTH
    private long topBit;

    private long maskAllBits;

    private long maskHelp;

    // Instance Vars
    private long mPolynom;

    private long mInitialValue;

    private long xorOut;

    private long[] mPrecomputedTable;

    private long mLength;

    private long mValue = 0x0L;

    // true: reflected (LSB first) processing of the input bytes
    private boolean mBigEndian;

    // Reflected output value
    private boolean refOut;

    public CRC32Calculator() {
        // Defaults are reflected input and output and a final XOR of all ones; the initial value
        // string is parsed as decimal, the mask string as hex.
        this(DEFAULT_POLYNOM, Long.parseLong(DEFAULT_INITIAL_VALUE), DEFAULT_BYTE_ORDER, true, Long.parseLong(DEFAULT_XOR_MASK, 16));
    }

    public CRC32Calculator(long pInitialValue) {
        // check() rejects an initial value wider than 32 bits.
        this(DEFAULT_POLYNOM, pInitialValue, DEFAULT_BYTE_ORDER, true, Long.parseLong(DEFAULT_XOR_MASK, 16));
    }

    public CRC32Calculator(long pPolynom, long pInitialValue, boolean pBigEndian, boolean pRefOut, long pXorOut) {
        mPolynom = pPolynom;
        mInitialValue = pInitialValue;
        mBigEndian = pBigEndian;
        refOut = pRefOut;
        xorOut = pXorOut;
        init();
    }

    private void init() {
        // With WIDTH 32, topBit is 0x80000000, maskAllBits is 0xFFFFFFFF and maskHelp is
        // 0x00FFFFFF. check() runs before the table is built, so bad parameters fail first.
        topBit = 1L << (WIDTH - 1);
        maskAllBits = (-1L >>> (64 - WIDTH));
        maskHelp = maskAllBits >>> 8;
        check();
        fillTable();
        reset();
    }

    public void reset() {
        mLength = 0L;
        mValue = mInitialValue;
        // In reflected mode the register is kept bit-reversed, so the initial value is reversed
        // too; for example, 1 becomes 0x80000000.
        if (mBigEndian) {
            mValue = reflect(mValue, WIDTH);
        }
    }

    public void update(final byte[] bytes) {
        update(bytes, 0, bytes.length);
    }

    public void update(final byte[] bytes, int offset, final int length) {
        // Processes bytes[offset] through bytes[offset + length - 1]. A range past the array end
        // throws after the earlier bytes were already folded in.
        for (int i = offset; i < length + offset; i++) {
            update(bytes[i]);
        }
    }

    private void update(final byte b) {

        int index;

        if (mBigEndian) {
            // Reflected mode indexes by the low byte and shifts right. The & 0xFF discards the
            // sign extension of a negative byte, so b = -1 contributes 0xFF.
            index = (int) ((mValue ^ b) & 0xFF);
            mValue >>>= 8;
            // Keeps the register within 24 bits before the table entry fills the top byte.
            mValue &= maskHelp;
        } else {
            // Normal mode indexes by bits 24 to 31 and shifts left. Bits pushed above bit 31 stay
            // in the register, but they never reach the index and getValue masks them off.
            index = (int) (((mValue >>> (WIDTH - 8)) ^ b) & 0xFF);

            mValue <<= 8;
        }
        mValue ^= mPrecomputedTable[index];

        mLength++;

    }

    public boolean isBigEndian() {
        return mBigEndian;
    }

    public void setBigEndian(final boolean mBigEndian) {
        // Only an actual change rebuilds the table and resets, discarding any bytes fed so far.
        if (this.mBigEndian != mBigEndian) {
            this.mBigEndian = mBigEndian;
            fillTable();
            reset();
        }
    }

    private void fillTable() {
        mPrecomputedTable = new long[0x100];
        for (int dividend = 0; dividend < 256; dividend++) {
            long remainder = dividend;
            if (mBigEndian) {
                // A reflected table is built by reversing the byte, running the normal MSB-first
                // division, then reversing the 32-bit result.
                remainder = reflect(remainder, 8);
            }
            remainder <<= (WIDTH - 8);
            // Example in normal mode: dividend 1 starts at bit 24 and reaches bit 31 after seven
            // shifts. The eighth shift moves it to bit 32 and XORs in the polynomial, so after
            // masking entry 1 equals the polynomial.
            for (int bit = 0; bit < 8; bit++) {
                final boolean mybit = (remainder & topBit) != 0;
                remainder <<= 1;
                if (mybit) {
                    remainder ^= mPolynom;
                }
            }
            if (mBigEndian) {
                remainder = reflect(remainder, WIDTH);
            }
            mPrecomputedTable[dividend] = remainder & maskAllBits;
        }
    }

    /**
     * Reverses the low bits of value and keeps any higher bits in place; reflect(0b0110_0001, 4)
     * returns 0b0110_1000.
     */
    private static long reflect(long value, final int bits) {
        long temp = 0L;
        for (int i = 0; i < bits; i++) {
            temp <<= 1;
            temp |= (value & 1L);
            value >>>= 1;
        }
        return (value << bits) | temp;
    }

    private void check() {
        // Each parameter must fit in 32 bits, so 0x1_0000_0000 or any negative value fails.
        if (mPolynom != (mPolynom & maskAllBits)) {
            throw new PSdZArgumentException(ErrorCategory.UNDEFINED_ERROR, PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__, new Object[] {"Polynom"});
        }
        if (mInitialValue != (mInitialValue & maskAllBits)) {
            throw new PSdZArgumentException(ErrorCategory.UNDEFINED_ERROR, PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__, new Object[] {"initialValue"});
        }
        if (xorOut != (xorOut & maskAllBits)) {
            throw new PSdZArgumentException(ErrorCategory.UNDEFINED_ERROR, PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__, new Object[] {"XOROut"});
        }
    }

    public String getValue() {
        long remainder = mValue;
        // The register is already reversed in reflected mode, so it is reversed again only when
        // the input and output orders differ. With the defaults, where both are true, it is used
        // as is.
        if (mBigEndian != refOut) {
            remainder = reflect(remainder, WIDTH);
        }
        final long result = (remainder ^ xorOut) & maskAllBits;
        // Long.toHexString gives lowercase digits without leading zeros, so 0x0000ABCD prints as
        // "abcd".
        return Long.toHexString(result);
    }

}
