/*
 * Parses Motorola S-record text into an NCD in two passes over the newline-split lines. The first
 * pass only takes the header from an S0 record and rejects any type other than S0, S2 and S5. The
 * second pass checks each line's checksum and byte count, writes S2 data bytes into the NCD by
 * block address and offset, and checks the S5 record count against the S2 lines seen.
 */
package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding1.ba.Ncd1BA;
import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;

public class Ncd1BAImpl implements Ncd1BA {
    private static final String LINEFEED = "\n";

    @Override
    public NCD parseMotorolaSToNCD(String pMotorolaS) {
        String header = extractHeaderFromMotorolaS(pMotorolaS);
        NCD ncd = fromString(pMotorolaS, header);
        return ncd;
    }

    /**
     * The header is the S0 text between the four address characters and the checksum, so it runs
     * from index 8 to the last two characters. If several S0 lines occur, the last one wins. Each
     * trimmed line needs at least a type digit.
     */
    private static String extractHeaderFromMotorolaS(String pMotorolaS) {
        String motorolaHeader = "";
        for (String rawLine : pMotorolaS.split(LINEFEED)) {
            String line = rawLine.trim();
            int type = Integer.parseInt(line.substring(1,2));
            switch (type) {
                case 0:
                    motorolaHeader = line.substring(8, line.length() - 2);
                    break;
                case 2:
                    //No Interpretation of the S2 Record header.
                    break;
                case 5:
                    //No Interpretation of the S5 Record header.
                    break;
                default:
                    throw new PSdZStateException(PSdZErrorCodes.INVALID_MOTOROLA_S_RECORD_TYPE);
            }
        }
        return motorolaHeader;
    }

    private static NCD fromString(String pMotorola, String pHeader) {
        String[] lines = pMotorola.split(LINEFEED);
        // The NCD starts with layout ML_UNKNOWN and zeros; only S2 bytes are set afterwards.
        NCD ncd = new NCD(pHeader, MemoryLayout.ML_UNKNOWN, 0, 0, 0);
        int s2Cnt = 0;
        for (String rawLine : lines) {
            String line = rawLine.trim();
            String forSig = line.substring(2, line.length() - 2);
            String sig = line.substring(line.length() - 2, line.length());
            // The checksum covers everything between the type and the checksum itself, and the
            // comparison is exact string equality with the formatted value.
            if (!sig.equals(getMotorolaSChecksum(forSig))) {
                throw new PSdZStateException(PSdZErrorCodes.INVALID_CHECKSUM_IN_MOTOROLA_S_FORMAT);
            }

            // The count field must equal the number of byte pairs after it, checksum included: for
            // S5030001FB, (10 - 4) / 2 = 3 matches 03.
            String cnt =  line.substring(2, 4);
            if (Integer.parseInt(cnt, 16) !=  ((line.length()-4)/2)) {
                throw new PSdZStateException(PSdZErrorCodes.INVALID_CHARACTER_PAIR_COUNT_IN_MOTOROLA_S_FORMAT);
            }

            int type = Integer.parseInt(line.substring(1,2));
            switch (type) {
                case 0:
                    // nothing to do here. header is already read
                    break;
                case 2:
                    // An S2 line is read as a 4-digit block address and a 2-digit offset; the byte
                    // pairs that follow go to consecutive offsets, up to the checksum.
                    String sBlockAddress = line.substring(4, 8);
                    int iBlockAddress = Integer.parseInt(sBlockAddress,16);

                    String sOffset = line.substring(8, 10);
                    int iOffset = Integer.parseInt(sOffset,16);

                    for (int j = 10, m = line.length() - 2; j < m; j+=2) {
                        int val = Integer.parseInt(line.substring(j,j+2), 16);
                        ncd.setValue(iBlockAddress, iOffset, val);
                        iOffset++;
                    }
                    s2Cnt++;
                    break;
                case 5:
                    // For S5030001FB, the field 0001 means exactly one S2 record must come before
                    // this line.
                    int s2CntB = Integer.parseInt(line.substring(4, line.length() - 2), 16);
                    if (s2CntB != s2Cnt) {
                        throw new PSdZStateException(PSdZErrorCodes.INVALID_LINE_COUNT_IN_S5_RECORD_IN_MOTOROLA_FORMAT);
                    }
                    break;
                default:
                    throw new PSdZStateException(PSdZErrorCodes.INVALID_MOTOROLA_S_RECORD_TYPE);
            }
        }
        return ncd;
    }

    private static String getMotorolaSChecksum(@Nonnull String pLine) {
        Precondition.notNull(pLine, "Line");
        int sum = 0;
        for (int i = 0, n = pLine.length() / 2; i < n; i++) {
            sum += Integer.parseInt(pLine.substring(2 * i, 2 * i + 2), 16);
        }
        // The checksum is 255 minus the low byte of the sum of the pairs: for 030001 the sum is 4,
        // giving 251, which is FB.
        int checksum = 0xff - sum % 0x100;
        return NumberFormats.formatAsTwoDigitHex(checksum);
    }

}
