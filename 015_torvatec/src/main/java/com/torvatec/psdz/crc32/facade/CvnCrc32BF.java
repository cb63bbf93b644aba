/*
 * Computes a CRC-32 of a byte array as a lowercase hex string with one shared Crc32BA built from
 * its defaults: polynomial 0x04C11DB7, reflected processing and output XOR 0xFFFFFFFF. Each call
 * sets the start value, resets, feeds in the array and reads the value under one lock.
 */
package com.torvatec.psdz.crc32.facade;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.crc32.ba.Crc32BA;
import com.torvatec.psdz.crc32.spec.CvnCrc32BCI;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class CvnCrc32BF implements CvnCrc32BCI {

    private static final Logger LOGGER = LoggerFactory.create();

    private final Object lock = new Object();

    private final Crc32BA mCrc32BA = new Crc32BA();

    private static final long mDefaultStartingValue = 0xFFFFFFFFL;

    @Override
    public String calculateCvnCrcDefaultStartingValue ( byte[] pInputArray ) {
        Precondition.notNull(pInputArray, "pInputArray");
        synchronized (lock) {
            LOGGER.info("START: Calculating CVN CRC32 for byte array: "
                    + Arrays.toString(pInputArray));
            // The start value stays in the shared calculator, so it is set again on each call, or
            // a value from an earlier custom call would carry over.
            mCrc32BA.setInitialValue(mDefaultStartingValue);
            // reset copies the start value into the remainder, reflected over 32 bits, so it must
            // come after setInitialValue.
            mCrc32BA.reset();
            mCrc32BA.update(pInputArray);
            LOGGER.info("END: Calculated CVN CRC32 " + mCrc32BA.getValue()
                    + " for byte array: " + Arrays.toString(pInputArray));
            return mCrc32BA.getValue();
        }
    }

    @Override
    public String calculateCvnCrcCustomStartingValue ( byte[] pInputArray,
            long pInitialValue ) {
        Precondition.notNull(pInputArray, "InputArray");
        Precondition.notNull(pInitialValue, "InitialValue");
        synchronized (lock) {
            LOGGER.info("START: Calculating CVN CRC32 for byte array: "
                    + Arrays.toString(pInputArray));
            mCrc32BA.setInitialValue(pInitialValue);
            mCrc32BA.reset();
            mCrc32BA.update(pInputArray);
            LOGGER.info("END: Calculated CVN CRC32 " + mCrc32BA.getValue()
                    + " for byte array: " + Arrays.toString(pInputArray));
            return mCrc32BA.getValue();
        }
    }

}
