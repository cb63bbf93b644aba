/*
 * Guards coding data lengths after a read: each check compares an expected byte count with the
 * count actually received, logs a warning and throws a PSdZStateException. The exception's
 * arguments are the block address in hex, the expected length and the actual length. The NCDEntry
 * form derives the expected length from the entry's address range, while the int form takes it as
 * given.
 */
package com.torvatec.psdz.programmer;

import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.apache.log4j.Logger;

public final class Postconditions {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * The constructor is private, so the class is only used through its static checks.
     */
    private Postconditions() {
    }

    /** As below, for a coding block whose expected length is known. */
    public static void checkExpectedCodingDataLength(int pBlockAddress, int pExpectedDataLen, int pDataLen)
            throws PSdZStateException {
        // Any mismatch fails, whether the data is shorter or longer; equal lengths return without
        // logging.
        if (pExpectedDataLen != pDataLen) {
            sLogger.warn("checkExpectedCodingDataLength failed for coding data block 0x"
                    + Integer.toString(pBlockAddress, 16) + ": expected " + pExpectedDataLen + " bytes, got " + pDataLen
                    + " bytes");
            // This form calls the exception constructor without an ErrorCategory, while the
            // NCDEntry form passes VEHICLE_ERROR.
            throw new PSdZStateException(
                    PSdZErrorCodes.CHECK_EXPECTED_CODING_DATA_LENGTH_FAILED_FOR_CODING_DATA_BLOCK_0X__EXPECTED__BYTES_GOT__BYTES,
                    new Object[] { Integer.toString(pBlockAddress, 16), Integer.valueOf(pExpectedDataLen),
                            Integer.valueOf(pDataLen) });
        }
    }

    public static void checkExpectedCodingDataLength(NCDEntry pNCDEntry, int pDataLen) throws PSdZStateException {

        // The address range is inclusive at both ends, so a first address of 0x10 and a last
        // address of 0x1F give 0x1F - 0x10 + 1 = 16 bytes.
        final int expectedDataLen = pNCDEntry.getLastAddress() - pNCDEntry.getFirstAddress() + 1;
        if (expectedDataLen != pDataLen) {
            final StringBuilder message = new StringBuilder();
            // Integer.toString with radix 16 gives lowercase hex without leading zeros, so a block
            // address of 0x3A0 appears as "0x3a0" after the literal prefix.
            message.append("checkExpectedCodingDataLength failed for coding data block 0x")
                    .append(Integer.toString(pNCDEntry.getBlockAddress(), 16)).append(": expected ")
                    .append(expectedDataLen).append(" bytes, got ").append(pDataLen).append(" bytes");
            sLogger.warn(message.toString());
            throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR,
                    PSdZErrorCodes.CHECK_EXPECTED_CODING_DATA_LENGTH_FAILED_FOR_CODING_DATA_BLOCK_0X__EXPECTED__BYTES_GOT__BYTES,
                    new Object[] { Integer.toString(pNCDEntry.getBlockAddress(), 16),
                            Integer.valueOf(expectedDataLen), Integer.valueOf(pDataLen) });
        }
    }
}
