/*
 * Computes a 32-bit CRC over a byte array with one shared Crc32BA set to polynomial 0xF4ACFB13,
 * start value and output XOR 0xFFFFFFFF, and reflected processing. Each call resets the
 * calculator, feeds it the whole array, then reads the result, and an all-ones result is replaced
 * by 0xFFFFFFFE. Both methods use the same calculator and hold the same lock around reset, update
 * and read.
 */
package com.torvatec.psdz.crc32.facade;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.crc32.ba.Crc32BA;
import com.torvatec.psdz.crc32.spec.AutosarCrc32BCI;

import org.apache.log4j.Logger;

public class AutosarCrc32BF implements AutosarCrc32BCI {

    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * Guards mCrc32BA, because reset, update and the reads must run as one unit or a concurrent
     * call would mix its bytes into another call's remainder.
     */
    private final Object lock = new Object();

    /**
     * With big-endian and refOut both true, the getters skip the final reflection, so the result
     * is the reflected remainder XORed with 0xFFFFFFFF, and an empty array gives 0.
     */
    private final Crc32BA mCrc32BA = new Crc32BA(0xF4ACFB13L, 0xFFFFFFFFL, true, true,
            0xFFFFFFFFL);

    private static final long   mPolynomial                 = 0xF4ACFB13L;

    private static final long   mDefaultStartingValue       = 0xFFFFFFFFL;

    private static final long   mXorOutValue                = 0xFFFFFFFFL;

    private static final boolean mIsBigEndian                = true;

    private static final boolean mRefOut                     = true;

    private static final String mDefaultValueAsString       = "ffffffff";

    private static final long   mModifiedDefaultValueAsLong = 0xFFFFFFFEL;

    /**
     * Holds the same value as mModifiedDefaultValueAsLong, with the most significant byte first as
     * in getValueAsByteArray.
     */
    private static final byte[] mModifiedValueAsByteArray   = { (byte) 0xFF, (byte) 255,
            (byte) 255, (byte) 0xFE };

    @Override
    public long calculateCrcAsLong ( byte[] pInputArray ) {
        Precondition.notNull(pInputArray, "pInputArray");
        synchronized (lock) {
            LOGGER.info("START: Calculating Autosar CRC32 for byte array: ["
                    + StringUtil.convertByteArrayToHexString(pInputArray) + "]");
            // reset the CRCBA instance
            mCrc32BA.reset();
            // calculate the CRC value
            mCrc32BA.update(pInputArray);
            // getValue uses Long.toHexString, which gives lowercase with no leading zeros, so this
            // string matches only when all 32 result bits are set.
            if (mCrc32BA.getValue().equals(mDefaultValueAsString)) {
                LOGGER.info("END: Calculated Autosar CRC32 " + mDefaultValueAsString
                        + " for byte array: ["
                        + StringUtil.convertByteArrayToHexString(pInputArray) + "]. "
                        + "Modified default value " + mDefaultValueAsString + " to "
                        + "fffffffe.");
                return mModifiedDefaultValueAsLong;
            }
            LOGGER.info("END: Calculated Autosar CRC32 [" + mCrc32BA.getValue()
                    + "] for byte array: ["
                    + StringUtil.convertByteArrayToHexString(pInputArray) + "]");
            // Reads the same state as the getValue calls above, since none of the getters change
            // mValue.
            return mCrc32BA.getValueAsLong();
        }
    }

    @Override
    public byte[] calculateCrcAsByteArray ( byte[] pInputArray ) {
        Precondition.notNull(pInputArray, "pInputArray");
        synchronized (lock) {
            LOGGER.info("START: Calculating Autosar CRC32 for byte array: ["
                    + StringUtil.convertByteArrayToHexString(pInputArray) + "]");
            // reset the CRCBA instance
            mCrc32BA.reset();
            // calculate the CRC value
            mCrc32BA.update(pInputArray);
            if (mCrc32BA.getValue().equals(mDefaultValueAsString)) {
                LOGGER.info("END: Calculated Autosar CRC32 " + mDefaultValueAsString
                        + " for byte array: ["
                        + StringUtil.convertByteArrayToHexString(pInputArray) + "]. "
                        + "Modified default value " + mDefaultValueAsString + " to "
                        + "fffffffe.");
                return mModifiedValueAsByteArray;
            }
            LOGGER.info("END: Calculated Autosar CRC32 [" + mCrc32BA.getValue()
                    + "] for byte array: ["
                    + StringUtil.convertByteArrayToHexString(pInputArray) + "]");
            return mCrc32BA.getValueAsByteArray();
        }
    }

}
