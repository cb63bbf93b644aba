/*
 * Serializes a programming token into a fixed binary layout and picks bootloader SGBMIDs and
 * tokens for mirror-deploy ECUs. The lookup methods share no state. They are chained by callers:
 * the ECU set from a TAL feeds the SVT lookup, and a bootloader ID then selects a token from a
 * token list. generateProgrammingTokenAsBytes checks each fixed-size field through
 * checkLengthOfInputParameter before it writes the token into a buffer sized exactly for it.
 */
package com.torvatec.psdz.programming.token.management.util;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.DatatypeConverter;

public class ProgrammingTokenHelper {

    private static final String VIN = "VIN";
    private static final String ECU_UID = "ECU-UID";
    private static final String SGBMID_HASH = "SGBMID Hash";
    private static final String VALIDITY_START_TIME = "Validity Start Time";
    private static final String VALIDITY_END_TIME = "Validity End Time";

    /**
     * Collects the ECU of every ECU_MIRROR_DEPLOY line in the TAL; the set drops an ECU that
     * appears on several lines.
     */
    public static Set<ECUIdentifier> getECUIdentifierForMirrorDeploy(TAL pTal) {
        Precondition.notNull(pTal, "pTal");
        return pTal.getLines(TACategories.ECU_MIRROR_DEPLOY).stream().map(TALLine::getECUIdentifier)
            .collect(Collectors.toSet());

    }

    /**
     * Maps each ECU to the bootloader that the actual SVT holds at the ECU's diagnostic address
     * offset; the keys come from a set, so toMap never sees a duplicate key.
     */
    public static Map<ECUIdentifier, SGBMID> getBtldForMirrorDeployECUs(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
        Precondition.notNull(pSvtIst, "pSvtIst");
        Precondition.notNull(pEcus, "pEcus");

        return pEcus.stream()
            .collect(Collectors.toMap(ecu -> ecu, ecu -> pSvtIst.getEcu(ecu.getDiagAddress().getOffsetAsInt()).getBtld()));
    }

    /**
     * Returns a map with at most one entry: the given ECU paired with the first current SGBMID
     * whose process class is in the bootloader class set, or an empty map when none matches.
     */
    public static Map<ECUIdentifier, SGBMID> getBtldForMirrorDeployECU(ECUIdentifier pECUIdentifier, List<SGBMID> pCurrentSGBMIDs) {
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");
        Precondition.notNull(pCurrentSGBMIDs, "pCurrentSGBMIDs");

        Map<ECUIdentifier, SGBMID> result = new HashMap<>();
        
        for (SGBMID sgbmid : pCurrentSGBMIDs) {
            if(ProcessClass.getBootloaderClasses().contains(sgbmid.getProcessClass())) {
                result.put(pECUIdentifier, sgbmid);
                return result;                
            }
        }        
        return result;
    }
    
    /**
     * A token matches when the first PC_BTLD entry among its new SGBMIDs has exactly the ID pBtld;
     * the first matching token in list order wins, and tokens without such an entry are skipped.
     */
    public static Optional<ProgrammingToken> getProgrammingTokenForBtld(List<ProgrammingToken> pUnsingedProgrammingTokens, String pBtld) {
        return pUnsingedProgrammingTokens.stream()
            .filter(p -> (extractBtldFromExpectedSGBMIDs(p.getNewSGBMIDs()).isPresent()
                && pBtld.equals(extractBtldFromExpectedSGBMIDs(p.getNewSGBMIDs()).get().getID())))
            .findFirst();
    }

    /**
     * Tests only for PC_BTLD, not for the wider bootloader class set used in
     * getBtldForMirrorDeployECU.
     */
    public static Optional<SGBMID> extractBtldFromExpectedSGBMIDs(List<SGBMID> expectedSGBMIDs) {
        return expectedSGBMIDs.stream()
            .filter(p -> p.getProcessClass().equals(ProcessClass.PC_BTLD))
            .findFirst();
    }

    public static byte[] generateProgrammingTokenAsBytes(ProgrammingToken pTokenToSign) {

        Precondition.notNull(pTokenToSign, "pTokenToSign");

        // Version 2, VIN 17, ECU-UID 17, SGBMID hash 32, SGBMID count 2, start time 4 and end time
        // 4 make 78 bytes; with three new SGBMIDs the token is 78 + 3*8 = 102 bytes.
        int programmingTokenFixedLength = 2 + 17 + 17 + 32 + 2 + 4 + 4; // byte size is fixed
        int programmingTokenVariableLength = (pTokenToSign.getNewSGBMIDs().size() * 8);// n*8 byte

        int programmingTokenLength = programmingTokenFixedLength + programmingTokenVariableLength;

        byte[] tokenVersionAsBytes = new byte[2];
        // The version is written low byte first, while the SGBMID count below is written high byte
        // first.
        tokenVersionAsBytes[0] = (byte) (pTokenToSign.getTokenVersion() & 0xFF);
        tokenVersionAsBytes[1] = (byte) ((pTokenToSign.getTokenVersion() & 0xFF00) >> 8);
        // getBytes() uses the platform default charset, and the result must be exactly 17 bytes.
        byte[] vinAsBytes = pTokenToSign.getVin().getVIN().getBytes();

        checkLengthOfInputParameter(17, vinAsBytes.length, VIN);

        // The hex string must encode 16 bytes: Arrays.copyOf adds one zero byte to make 17, so a
        // UID of any other length fails the check below.
        byte[] ecuUidAsBytes = DatatypeConverter.parseHexBinary(pTokenToSign.getEcuUid().getEcuUid());
        byte[] ecuUidAsBytesWithPadding = Arrays.copyOf(ecuUidAsBytes, ecuUidAsBytes.length + 1); // one zero must be added to get
                                                                                                  // a length of 17

        checkLengthOfInputParameter(17, ecuUidAsBytesWithPadding.length, ECU_UID);
        // Each length check throws PSdZArgumentException before any output buffer is filled.
        checkLengthOfInputParameter(32, pTokenToSign.getActiveSGBMIDsHash().length, SGBMID_HASH);

        byte[] numberSgbmidsAsBytes = new byte[2];
        numberSgbmidsAsBytes[0] = (byte) ((pTokenToSign.getNewSGBMIDs().size() & 0xFF00) >> 8);
        numberSgbmidsAsBytes[1] = (byte) (pTokenToSign.getNewSGBMIDs().size() & 0xFF);

        // With no new SGBMIDs this stays empty, the count field is 0x0000, and the token is the
        // bare 78 bytes.
        byte[] sgbmidsAsBytes = new byte[0];
        if (!pTokenToSign.getNewSGBMIDs().isEmpty()) {
            // The buffer holds 8 bytes per SGBMID, so each getAsBytes() result is expected to be 8
            // bytes long.
            ByteBuffer byteBuff = ByteBuffer.allocate(pTokenToSign.getNewSGBMIDs().size() * 8);
            for (SGBMID singleSgbmid : pTokenToSign.getNewSGBMIDs()) {
                byteBuff.put(singleSgbmid.getAsBytes());
            }
            sgbmidsAsBytes = byteBuff.array();
        }

        checkLengthOfInputParameter(4, pTokenToSign.getValidityStartTime().length, VALIDITY_START_TIME);
        checkLengthOfInputParameter(4, pTokenToSign.getValidityEndTime().length, VALIDITY_END_TIME);

        // The put order below fixes the field layout, and the fields fill the buffer exactly, so
        // array() returns the whole token.
        ByteBuffer programmingTokenByteBuffer = ByteBuffer.allocate(programmingTokenLength);
        programmingTokenByteBuffer.put(tokenVersionAsBytes);
        programmingTokenByteBuffer.put(vinAsBytes);
        programmingTokenByteBuffer.put(ecuUidAsBytesWithPadding);
        programmingTokenByteBuffer.put(pTokenToSign.getActiveSGBMIDsHash());
        programmingTokenByteBuffer.put(numberSgbmidsAsBytes);
        programmingTokenByteBuffer.put(sgbmidsAsBytes);
        programmingTokenByteBuffer.put(pTokenToSign.getValidityStartTime());
        programmingTokenByteBuffer.put(pTokenToSign.getValidityEndTime());

        return programmingTokenByteBuffer.array();
    }

    /**
     * Reports the expected length, the actual length and the field label in the error.
     */
    private static void checkLengthOfInputParameter(int expectedLengthOfParamter, int actualLengthOfParameter, String parameterName) {
        if (actualLengthOfParameter != expectedLengthOfParamter) {
            throw new PSdZArgumentException(
                PSdZErrorCodes.MIRROR_PROTOCOL_WRONG_PROGRAMMING_TOKEN_LENGTH_INPUT_EXPECTED__BUT_ACTUAL__,
                expectedLengthOfParamter, actualLengthOfParameter, parameterName);
        }
    }
}
