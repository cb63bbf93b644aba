package com.torvatec.psdz.crc32.ba;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * Table-driven 32 bit CRC. The running remainder lives in mValue, so callers sharing one instance
 * must serialize reset, update and the getters, as the facades do with a lock. Big-Endian mode
 * means reflected processing, least significant bit first.
 */
public class Crc32BA {
    
    // set the CRC width (32 Bit)
          private static int     WIDTH                = 32;
    
    // default XOR mask value (used for byte reflection)
    private static final String  DEFAULT_XOR_MASK       = "FFFFFFFF";
    
    // default initial value (used in byte reflection)
    private static final String  DEFAULT_INITIAL_VALUE  = "4294967295";

    // CRC-Polynom (32 Bit, Bit 32 left out)
          private static long    DEFAULT_POLYNOM      = 0x04C11DB7;

    // default byte processing order (true for Big-Endian)
          private static boolean DEFAULT_BYTE_ORDER   = true;

    
    private final long              mPolynom;
    
    private long                    mValue         = 0;

    private long                    mInitialValue;
    
    /**
     * Derived from WIDTH in init(): topBit is bit 31, maskAllBits is 0xFFFFFFFF and maskHelp is
     * 0x00FFFFFF.
     */
    private long                    topBit;
    private long                    maskAllBits;
    private long                    maskHelp;
    private long mLength;
    private boolean                 mBigEndian;
    private final long              xorOut;
    private final boolean           refOut;
    /**
     * 256 entries, one per possible input byte value.
     */
    private long[]        mPrecomputedTable;
    
    /**
     * empty constructor
     */
    public Crc32BA () {
        // 4294967295 is 0xFFFFFFFF. These are the parameters of the common reflected CRC-32, for
        // which "123456789" gives cbf43926.
        this(DEFAULT_POLYNOM, Long.parseLong(DEFAULT_INITIAL_VALUE), DEFAULT_BYTE_ORDER, true, Long
                .parseLong(DEFAULT_XOR_MASK, 16));
    }
    
    public Crc32BA(long pInitialValue) {
        this(DEFAULT_POLYNOM, pInitialValue, DEFAULT_BYTE_ORDER, true,
Long.parseLong(DEFAULT_XOR_MASK, 16));
    }

    /**
     * Polynom, initial value and XOR mask must fit in 32 bits, otherwise check() throws
     * PSdZArgumentException.
     */
    public Crc32BA(long pPolynom, long pInitialValue, boolean pBigEndian, boolean pRefOut,
            long pXorOut) {
        mPolynom = pPolynom;
        mInitialValue = pInitialValue;
        mBigEndian = pBigEndian;
        this.refOut = pRefOut;
        this.xorOut = pXorOut;
        // Must run last: init() builds the masks before check() and fillTable() use them, and
        // reset() comes only after the table exists.
        init();
    }

    /**
     * init all helper variables and the lookup-table
     */
    private void init() {
        // initialize top bit. This bit will be used to find out wether the
        // actual residual including the coefficent from the division is needed
        // for XOR or not.
        topBit = 1L << (WIDTH - 1);

        // initialize bitmask. This mask will be used to restrict the residual
        // in order to maintain the residual's value.
        maskAllBits = (-1L >>> (64 - WIDTH));

        // help mask to cut off first byte of byte reflection.
        maskHelp = maskAllBits >>> 8;

        // check the input parameter-set
        check();

        // calculate lookup table
        fillTable();

        // reset the value variable
        reset();
    }
    

    /**
     * reset all variables to be re-used for a new calculation.
     */
    public void reset() {
        // reset counter
        mLength = 0;

        // set starting value as value
        mValue = mInitialValue;

        // The initial value is given in normal bit order and reversed here. 0xFFFFFFFF is
        // unchanged, while 0x00000001 becomes 0x80000000.
        if (mBigEndian) {
            mValue = reflect(mValue, WIDTH);
        }
    }

    
    /**
     * update CRC-Value with byte array
     * 
     * @param bytes
     *            input byte array
     */
    public void update ( byte[] bytes ) {
        // pass it on
        update(bytes, 0, bytes.length);
    }
    

    /**
     * update CRC-value with byte array only from given start index given length
     * 
     * @param bytes
     *            input byte array we want to use
     * @param offset
     *            start index within the byte array we want to calculate.
     * @param length
     *            of the analysis data
     */
    public
            void update ( byte[] bytes, int offset, int length ) {
        // go through byte array and use byte input, stop at border
        for (int i = offset; i < length + offset; i++) {
            // An offset plus length past the array end throws ArrayIndexOutOfBoundsException, but
            // only after the earlier bytes are already folded into mValue.
            update(bytes[i]);
        }
    }
    

    /**
     * update CRC-value with byte input
     * 
     * @param b
     *            input byte
     */
    private void update ( byte b ) {

        int index;

        // The reflected path consumes the low byte and shifts right. The other path consumes the
        // top byte and leaves bits above bit 31, which only the getters' mask removes. The
        // sign-extended byte is cut back to 8 bits by the & 0xff.
        if (mBigEndian) {
            // calculate the index lookup-table
            index = (int) (mValue ^ b) & 0xff;

            // shift next 8 bits right
            mValue >>>= 8;

            // remove first 8 shifted bits
            mValue &= maskHelp;
        }
        else {
            // calculate the index lookup-table
            index = (int) ((mValue >>> (WIDTH - 8)) ^ b) & 0xff;

            // shift next 8 bits to left
            mValue <<= 8;
        }

        // do the combination with the lookup-table value
        mValue ^= mPrecomputedTable[index];

        // increase length value
        mLength++;
    }
    
    

    /**
     * returns wether input bytes will be regarded as Big-Endian or not.
     * 
     * @return true if Big-Endian, false if not.
     */
    public boolean isBigEndian () {
        return mBigEndian;
    }
    
    

    /**
     * set Big-Endian or Little-Endian
     * 
     * @param bigEndian
     *            true if Big-Endian wanted, false if not.
     */
    public void setBigEndian ( boolean bigEndian ) {
        if (mBigEndian != bigEndian) {
            mBigEndian = bigEndian;
            fillTable();
            reset();
        }
    }
    

    /**
     * Initialize the lookup-table. calculate polynom division with EXOR
     * subtraction. If one polynom's bit is modified the whole table has to be
     * recalculated. For each of the 0-255 possible cases the residual for the
     * determined CRC polynom is calculated and inserted into the lookup-table.
     * 
     */
    private void fillTable () {

        // create new lookup-table byte, offset and precalculated crc value
        long remainder, bit, mybit;

        // create an array for the lookup table
        mPrecomputedTable = new long[256];

        // go through each lookup-table byte. Remember that only one byte is
        // needed since this is the maximum precalucated residual value (8 Bit).
        for (int dividend = 0; dividend < 256; dividend++) {
            // start with remainder/dividend equals dividend
            remainder = dividend;

            // do the reflection if needed
            if (mBigEndian) {
                // Reflecting the index byte here and the remainder at the end yields the LSB-first
                // table from the same MSB-first division.
                remainder = reflect(remainder, 8);
            }

            // Move top-bit in remainder/dividend to top bit of 32 bit integer
            // remainder. This is needed to start from the second byte and shift
            // it to the bit-right position.
            remainder <<= WIDTH - 8;

            // go through each of the 8 bits:
            for (bit = 0; bit < 8; bit++) {
                // check topBit is one of the true relevant bits. Remember that
                // it is not calculated for leading 0s in order to minimize the
                // CRC.
                mybit = (remainder & topBit) != 0 ? 1 : 0;

                // shift remainder left by one bit
                remainder <<= 1;

                // XOR it bei polynominal if topBit (or in XOR-Version: MSB)
                // is set to 1 (=true).
                if (mybit != 0) {
                    // The polynom lacks its x^32 term, so bits shifted past bit 31 stay in
                    // remainder until the final mask.
                    remainder ^= mPolynom;
                }
            }

            // reflect result if needed (for Big-Endian)
            if (mBigEndian) {
                // reflect keeps bits above WIDTH, so the mask below is still needed.
                remainder = reflect(remainder, WIDTH);
            }

            // copy remainder (only relevant bits) into lookup-table array
            // (if negative value occurs it is saved correctly, because of the
            // byte-width)
            mPrecomputedTable[dividend] = remainder & maskAllBits;
        }
    }

    /**
     * method to reflect value.
     * 
     * @param value
     *            input value
     * @param bits
     *            relevant bits
     * @return reflected value
     */
    private static long reflect ( long value, int bits ) {
        // Reverses only the lowest `bits` bits and keeps the higher bits in place. For example,
        // reflect(0x13, 4) = 0x1C.
        long temp = 0;

        for (int i = 0; i < bits; i++) {
            // shift temp to the left
            temp <<= 1;
            // get the next least significant bit
            temp |= (value & 0x01);
            // shift value output value to the right
            value >>>= 1;
        }

        // return the shifted original value and shifted temp.
        return (value << bits) | temp;
    }
    

    /**
     * method to check the input values.
     */
    private void check() {

        // Rejects any bit above bit 31, including negative longs such as -1L.
        if (mPolynom != (mPolynom & maskAllBits)) {
            throw new PSdZArgumentException(PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__,
                    new Object[] { "Polynom" });
        }

        if (mInitialValue != (mInitialValue & maskAllBits)) {
            throw new PSdZArgumentException(PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__,
                    new Object[] { "initialValue" });
        }

        if (xorOut != (xorOut & maskAllBits)) {
            throw new PSdZArgumentException(PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__,
                    new Object[] { "XOROut" });
        }
    }
    

    /**
     * sets starting value
     * 
     * @param pInitialValue
     *            new initial value
     */
    public void setInitialValue ( long pInitialValue ) {
        // Takes effect only at the next reset(), where it is bit-reversed in Big-Endian mode.
        mInitialValue = pInitialValue;
    }
    

    /**
     * returns current CRC remainder as a String
     * 
     * @return CRC value (unsigned 32 bit value)
     */
    public String getValue() {
        // copy value into local temp
        long temp = mValue;

        // do reflection, if Big-Endian and END result data in normal order is
        // NOT wanted (refOut)
        if (mBigEndian != refOut) {
            // Reflects only when the input order and refOut differ. With the defaults both are
            // true, so no reflection happens.
            temp = reflect(temp, WIDTH);
        }

        // return the XOR masked value and store only relevant bits (depending on
        // width).
        temp = (temp ^ xorOut) & maskAllBits;
        // Lowercase with no leading zeros: 0x0000ABCD gives "abcd".
        return Long.toHexString(temp);
    }

    

    /**
     * returns current CRC remainder as long value
     * 
     * @return CRC value as long
     */
    public long getValueAsLong () {
        // copy value into local temp
        long temp = mValue;

        // do reflection, if Big-Endian and END result data in normal order is
        // NOT wanted (refOut)
        if (mBigEndian != refOut) {
            // Always in the range 0..0xFFFFFFFF.
            temp = reflect(temp, WIDTH);
        }

        // return the XOR masked value and store only relevant bits (depending on
        // width).
        temp = (temp ^ xorOut) & maskAllBits;
        return temp;
    }
    

    /**
     * returns current CRC remainder as a byte array. Returned are only the
     * relevant bits but as full bytes.
     * 
     * @return CRC remainder value as a byte array.
     */
    public byte[] getValueAsByteArray() {
        // copy value into local temp
        long temp = mValue;

        // do reflection, if Big-Endian and END result data in normal order is
        // NOT wanted (refOut)
        if (mBigEndian != refOut) {
            temp = reflect(temp, WIDTH);
        }

        // return the XOR masked value and store only relevant bits (depending on
        // width).
        temp = (temp ^ xorOut) & maskAllBits;
        // Most significant byte first, whatever the Big-Endian setting.
        byte[] resultAsByte = new byte[]{ (byte) (temp >> 24), (byte) (temp >> 16), (byte) (temp >> 8),
                (byte) temp };
        return resultAsByte;
    }
    

}
