package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * 
 * Class for CRC-32 calculation.
 * 
 */
public class CRC32Calculator
{

	/**
	 * Width of CRC
	 */
	private static int WIDTH = 32;
	private static final String DEFAULT_XOR_MASK = "FFFFFFFF";
	/**
	 * Decimal 4294967295 is 0xFFFFFFFF, the same all-ones value as the XOR mask.
	 */
	private static final String DEFAULT_INITIAL_VALUE = "4294967295";
	/**
	 * This is the CRC-32 polynomial in its normal, non-reflected form. The top x^32 term is
	 * implied by topBit.
	 */
	private static long DEFAULT_POLYNOM = 0x04C11DB7L;
	private static boolean DEFAULT_BYTE_ORDER = true;
	private long mLength;

	private boolean mBigEndian;
	private final long mPolynom;
	private long mValue = 0L;
	private final long mInitialValue;

	private long[] mPrecomputedTable;

	private long topBit;
	private long maskAllBits;
	private long maskHelp;

	private final long xorOut;
	private final boolean refOut;

	/**
	 * Constructor for a generator.
	 */
	public CRC32Calculator()
	{
		this(DEFAULT_POLYNOM, Long.parseLong(DEFAULT_INITIAL_VALUE), DEFAULT_BYTE_ORDER, true,
				Long.parseLong(DEFAULT_XOR_MASK, 16));
	}

	/**
	 * Constructor for a generator.
	 * 
	 */
	public CRC32Calculator(long pInitialValue)
	{
		this(DEFAULT_POLYNOM, pInitialValue, DEFAULT_BYTE_ORDER, true, Long.parseLong(DEFAULT_XOR_MASK, 16));

	}

	/**
	 * Constructor for a generator. The polynom, initial value and xorOut must fit into the CRC width.
	 * 
	 * @param pPolynom
	 * @param pInitialValue
	 * @param pBigEndian
	 * @param pRefOut
	 * @param pXorOut
	 */

	public CRC32Calculator(long pPolynom, long pInitialValue, boolean pBigEndian, boolean pRefOut, long pXorOut)
	{
		mPolynom = pPolynom;
		mInitialValue = pInitialValue;
		mBigEndian = pBigEndian;
		refOut = pRefOut;
		xorOut = pXorOut;
		init();
	}

	/**
	 * With a width of 32, topBit is 0x80000000, maskAllBits is 0xFFFFFFFF and maskHelp is
	 * 0x00FFFFFF.
	 */
	private void init()
	{
		// Highest bit
		topBit = 1L << (WIDTH - 1);

		// Bits of mask is 1
		maskAllBits = (-1L) >>> (64 - WIDTH);

		// All bits of the mask without the top 8 bits
		maskHelp = maskAllBits >>> 8L;

		// check() needs maskAllBits, so it must run after the masks are set. It throws before any
		// table is built.
		check();
		// Computed polynom is build, initial value is set
		fillTable();
		reset();
	}

	/**
	 * reset the generator All CRC-Data erase, for a new CRC-Check.
	 */
	public void reset()
	{
		mLength = 0;
		mValue = mInitialValue;
		// reflect the initial value when big endian byte order is used
		if (mBigEndian)
		{
			// In big endian mode the register is kept reflected, so the initial value is reflected
			// too. 0xFFFFFFFF is unchanged by this.
			mValue = reflect(mValue, WIDTH);
		}
	}

	/**
	 * Updates the current CRC-check value with the given bytes. The method includes every single bit and calculates the
	 * CRC-32 with the polynom the user gave in the constructor.
	 * 
	 * @param bytes
	 *            The bytes for the update.
	 */
	public void update(byte[] bytes)
	{
		update(bytes, 0, bytes.length);
	}

	/**
	 * Updates the current CRC-check value with the next byte. The method includes every single bit and calculates the
	 * CRC-32 with the polynom the user gave in the constructor.
	 * 
	 * @param bytes
	 *            The array of byte for the update.
	 * @param offset
	 *            from begin of array
	 * @param length
	 *            of bytes to use for calc.
	 */
	public void update(byte[] bytes, int offset, int length)
	{

		// There is no range check of its own. An offset plus length past the array end throws
		// ArrayIndexOutOfBoundsException.
		for (int i = offset; i < length + offset; i++)
		{
			update(bytes[i]);
		}

	}

	private void update(byte b)
	{
		int index;
		if (mBigEndian)
		{
			// The byte is sign-extended when it is combined with the long. The & 0xff keeps the
			// index in 0..255.
			index = ((int) (mValue ^ b) & 0xff);
			// moves CRC32 (32bit value) 8 bit to right
			mValue >>>= 8;
			// clears the top 8 bits
			mValue &= maskHelp;
		} else
		{
			// Bits shifted above the CRC width stay in mValue. They are only dropped by the mask
			// in getValue.
			index = ((int) ((mValue >>> (WIDTH - 8)) ^ b) & 0xff);
			// moves CRC32 (32bit value) 8 bit to left
			mValue <<= 8;
		}

		mValue ^= mPrecomputedTable[index];

		mLength++;

	}

	/**
	 * Delivers the state of mBigEndian Byte order, if mBigEndian is true Byte order are big endian else little endian.
	 * 
	 * @return mBigEndian.
	 */
	public boolean isBigEndian()
	{
		return mBigEndian;
	}

	/**
	 * Sets the state of mBigEndian Byte order, if mBigEndian is true Byte order are big endian else little endian.
	 * 
	 * @param pBigEndian
	 *            The same like mBigEndian
	 */
	public void setBigEndian(boolean pBigEndian)
	{
		if (mBigEndian != pBigEndian)
		{
			mBigEndian = pBigEndian;
			fillTable();
			reset();
		}
	}

	/**
	 * Filling the table with the computed bits of the input to deliver the output. The table has 256 slots for the
	 * possible 8 bit input. It is filled corresponding to the polynom given by the user.
	 * 
	 */
	private void fillTable()
	{
		// The table is indexed by the input byte, 0..255. Each entry is the remainder of that byte
		// under the polynomial.
		mPrecomputedTable = new long[256];

		// dividend = precomputed remainder (as he explores all possible values)
		for (int dividend = 0; dividend < 256; ++dividend)
		{

			// remainder.... dimension of CRC is 32 bit, but data is 8 bit long, after sum all
			// remainders must be 32 bit long.
			long remainder = dividend;

			// Reflect the input byte
			if (mBigEndian)
			{
				// In big endian mode the byte is reflected in and the result is reflected back.
				// This lets the table serve a register that shifts right.
				remainder = reflect(remainder, 8);
			}
			// Move to the Top
			remainder = remainder << (WIDTH - 8);

			// Perform modulo-2 division, a bit at a time.
			for (int bit = 8; --bit >= 0;)
			{

				// Try to divide the current data bit.
				boolean mybit = ((remainder & topBit) != 0);

				// Bits pushed past bit 31 are not cleared here. Only the mask applied when the
				// entry is stored removes them.
				remainder <<= 1;

				if (mybit)
				{
					remainder ^= this.mPolynom;
				}
			}

			// Turn value from Big Endian (BE) to Little Endian (LE)
			if (mBigEndian)
			{
				remainder = reflect(remainder, WIDTH);
			}

			// Set table, keeping only the bits within the CRC width.
			mPrecomputedTable[dividend] = (remainder) & maskAllBits;
		}

	}

	/**
	 * This method reflects the bits of a value. The value must have the passed bit length.
	 * 
	 * @param value
	 *            The value to be reflected.
	 * @param width
	 *            The length of the value.
	 * @return The reflected value.
	 */
	private static long reflect(long value, int width)
	{
		int i;
		long temp = 0;

		for (i = 0; i < width; i++)
		{
			temp <<= 1;
			// Reverses the low width bits. For example, reflect(0x01, 8) is 0x80.
			temp |= value & 0x0001;
			value >>>= 1;
		}

		// Bits above the width are kept in place and are not reversed.
		return temp | (value << (long) width);
	}

	/**
	 * allows only polynoms & initilaValues with the defined bit-length
	 * 
	 * @throws PSdZArgumentException
	 *             if a parameter does not fit into the CRC width.
	 */
	private void check()
	{

		// Polynomial, initial value and xorOut must fit in 32 bits. Any negative long fails,
		// because its high bits are set.
		if (mPolynom != (mPolynom & maskAllBits))
		{
			throw new PSdZArgumentException(PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__, "Polynom"); //$NON-NLS-N$
		}
		if (mInitialValue != (mInitialValue & maskAllBits))
		{
			throw new PSdZArgumentException(PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__, "initialValue"); //$NON-NLS-N$
		}
		if (xorOut != (xorOut & maskAllBits))
		{
			throw new PSdZArgumentException(PSdZErrorCodes.INVALID_CRC32_CHECKSUM_PARAMETER__, "XOROut"); //$NON-NLS-N$
		}
	}

	public String getValue()
	{
		long remainder = mValue;

		// In big endian mode the register is already reflected, so the output is reflected only
		// when refOut differs from the byte order.
		if ((mBigEndian != refOut))
			remainder = reflect(remainder, WIDTH);

		/*
		 * 2nd stage: xOUT (xor stage)
		 */
		remainder = (remainder ^ xorOut) & maskAllBits;

		// The result is lower case and has no leading zeros. For example, 0x0000ABCD gives "abcd".
		return Long.toHexString(remainder);
	}
}
