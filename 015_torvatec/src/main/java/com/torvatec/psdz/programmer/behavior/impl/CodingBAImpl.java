/*
 * Reads a coding data block (NCD) back from an ECU and splits the raw response into its parts.
 * Both public overloads collect the same four values: coding area, expected byte length, coding
 * version and signature length. One takes them from a CAF document through the coding service, the
 * other from an already prepared NCD, and both hand them to a single private method that runs the
 * READ_NCD_FROM_ECU_2 job. Depending on the coding version, that method passes the bytes to one of
 * two builders. Each builder checks the byte count first, then slices user data, an optional
 * struct hash, the CAF id and the signature in that order.
 */
package com.torvatec.psdz.programmer.behavior.impl;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.programmer.behavior.CodingBA;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class CodingBAImpl implements CodingBA {

    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * The CAF id takes a fixed 8 bytes directly before the signature in both layouts handled here.
     */
    private static final int CAF_ID_LENGTH = 8;
    /**
     * The struct hash exists only in the coding-3 layout, where it sits between the user data and
     * the CAF id.
     */
    private static final int STRUCT_HASH_LENGTH = 16;

    /**
     * Supplies every layout value in the CAF overload, and the expected length in the NCD
     * overload.
     */
    private final Coding2ServiceBCI mCodingService;
    /**
     * Opens a fresh job wrapper for each read; no wrapper is kept between calls.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public CodingBAImpl(Coding2ServiceBCI pCodingService, JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        mCodingService = pCodingService;
        mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public NCD requestNCDfromECU2(ECUIdentifier pECUIdentifier, Document pCaf) {
        // Only the CAF is checked here, under the label "pCafId".
        Precondition.notNull(pCaf, "pCafId");
        final int codingArea = mCodingService.getCodingArea(pCaf);
        final int ncdDataLength = mCodingService.calculateNcdLength(pCaf);
        final CodingVersion codingVersion = mCodingService.getCodingVersion(pCaf);
        final int signatureLength = mCodingService.getSignatureLength(pCaf);
        return requestNCDfromECU2(pECUIdentifier, codingArea, codingVersion, ncdDataLength, signatureLength);
    }

    @Override
    public NCD requestNCDfromECU2(ECUIdentifier pECUIdentifier, NCD pNcdPrepared) {
        Precondition.notNull(pNcdPrepared, "pNcdPrepared");
        final int codingArea = pNcdPrepared.getCodingArea();
        final int ncdDataLength = mCodingService.calculateNcdLength(pNcdPrepared);
        // The prepared NCD's version string picks the layout through valueOfVersionPrefix, so a
        // version-3 prefix leads to the struct-hash split.
        final CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(pNcdPrepared.getCodingVersion());
        final int signatureLength = pNcdPrepared.getSignatureLength();
        return requestNCDfromECU2(pECUIdentifier, codingArea, codingVersion, ncdDataLength, signatureLength);
    }

    private NCD requestNCDfromECU2(ECUIdentifier pECUIdentifier, int pCodingArea, CodingVersion pCodingVersion,
            int pNcdDataLength, int pSignatureLength) {
        S_LOGGER.trace("requestNCDfromECU started for " + pECUIdentifier.getBaseVariant());
        // The wrapper is closed in the finally block below, so it is released even when execute or
        // terminateOnError throws.
        final JobWrapperFactory.JobWrapper jobReadNcdFromEcu2 = mJobWrapperFactory.createJobWrapper(pECUIdentifier,
                "READ_NCD_FROM_ECU_2");
        // The ECU is asked for exactly this length and area, and the same values are checked
        // against the response afterwards.
        jobReadNcdFromEcu2.setRequestParameter("NCD_LENGTH", pNcdDataLength);
        jobReadNcdFromEcu2.setRequestParameter("CODING_AREA", pCodingArea);
        final byte[] ncdFromECU;
        try {
            // terminateOnError turns a failed job into an exception, so "NCDS" is read only after
            // a successful run.
            jobReadNcdFromEcu2.execute().terminateOnError();
            ncdFromECU = jobReadNcdFromEcu2.getResponseParameter("NCDS", ParameterConversions.asBytes());
        } finally {
            jobReadNcdFromEcu2.close();
        }
        // Only CODING_VERSION_3 selects the struct-hash layout; any other version, including null,
        // since equals returns false for it, takes the default split.
        if (CodingVersion.CODING_VERSION_3.equals(pCodingVersion)) {
            return createNcdCoding3FromEcuResponse(ncdFromECU, pNcdDataLength, pSignatureLength, pCodingArea);
        }
        return createNcdFromEcuResponse(ncdFromECU, pNcdDataLength, pSignatureLength, pCodingArea);
    }

    /**
     * Layout is [user data | 8-byte CAF id | signature]. With a length of 100 and a signature of
     * 64, user data is bytes 0..28, the CAF id 28..36 and the signature 36..100.
     */
    private static NCD createNcdFromEcuResponse(byte[] pNcdFromEcu, int pNcdDataLength, int pSignatureLength,
            int pCodingArea) {
        // A null or wrong-sized response throws with the area, the expected length and the actual
        // length (0 for null), so the offsets below rely on the buffer being exactly
        // pNcdDataLength long.
        if (pNcdFromEcu == null || pNcdFromEcu.length != pNcdDataLength) {
            throw new PSdZStateException(
                    PSdZErrorCodes.CHECK_EXPECTED_CODING_DATA_LENGTH_FAILED_FOR_CODING_DATA_BLOCK_0X__EXPECTED__BYTES_GOT__BYTES,
                    pCodingArea, pNcdDataLength, pNcdFromEcu != null ? pNcdFromEcu.length : 0);
        }
        // due to ncd encoding ncd length equals length of content + length of
        // caf + length of signature
        final int endUserData = pNcdDataLength - CAF_ID_LENGTH - pSignatureLength;
        // If the length is smaller than the CAF id plus the signature, endUserData turns negative
        // and copyOfRange throws.
        final byte[] userData = Arrays.copyOfRange(pNcdFromEcu, 0, endUserData);

        int startCafId = endUserData;
        int endCafId = startCafId + CAF_ID_LENGTH;
        byte[] cafId = Arrays.copyOfRange(pNcdFromEcu, startCafId, endCafId);

        int startSignature = endCafId;
        int endSignature = startSignature + pSignatureLength;
        byte[] signature = Arrays.copyOfRange(pNcdFromEcu, startSignature, endSignature);

        // The version string is fixed per layout, and the timestamp stays empty because the ECU
        // response carries none.
        String compatCodingDefVersionBCDCoded = "02.00.00";
        String timestamp = "";

        NCD ncdsFromEcu = new NCD(userData, pCodingArea, compatCodingDefVersionBCDCoded, timestamp, pSignatureLength,
                new byte[0], cafId, false);
        // The signature is not a constructor argument, so it is attached after construction.
        ncdsFromEcu.setSignature(signature);

        return ncdsFromEcu;
    }

    /**
     * Layout is [user data | 16-byte struct hash | 8-byte CAF id | signature]. With a length of
     * 100 and a signature of 64, user data is 0..12, the hash 12..28, the CAF id 28..36 and the
     * signature 36..100.
     */
    private static NCD createNcdCoding3FromEcuResponse(byte[] pNcdFromEcu, int pNcdDataLength, int pSignatureLength,
            int pCodingArea) {
        if (pNcdFromEcu == null || pNcdFromEcu.length != pNcdDataLength) {
            throw new PSdZStateException(
                    PSdZErrorCodes.CHECK_EXPECTED_CODING_DATA_LENGTH_FAILED_FOR_CODING_DATA_BLOCK_0X__EXPECTED__BYTES_GOT__BYTES,
                    pCodingArea, pNcdDataLength, pNcdFromEcu != null ? pNcdFromEcu.length : 0);
        }
        // due to ncd encoding ncd length equals length of content + length of
        // struct hash + length of caf + length of signature

        final int endUserData = pNcdDataLength - STRUCT_HASH_LENGTH - CAF_ID_LENGTH - pSignatureLength;
        // Here the user data must leave room for 24 fixed bytes plus the signature, otherwise
        // endUserData is negative and copyOfRange throws.
        final byte[] userData = Arrays.copyOfRange(pNcdFromEcu, 0, endUserData);

        int startStructHash = endUserData;
        int endStructHash = startStructHash + STRUCT_HASH_LENGTH;
        byte[] structHash = Arrays.copyOfRange(pNcdFromEcu, startStructHash, endStructHash);

        int startCafId = endStructHash;
        int endCafId = startCafId + CAF_ID_LENGTH;
        byte[] cafId = Arrays.copyOfRange(pNcdFromEcu, startCafId, endCafId);

        int startSignature = endCafId;
        int endSignature = startSignature + pSignatureLength;
        byte[] signature = Arrays.copyOfRange(pNcdFromEcu, startSignature, endSignature);

        String compatCodingDefVersionBCDCoded = "03.00.00";
        String timestamp = "";

        // Unlike the default layout, the struct hash is passed as an extra constructor argument.
        NCD ncdsFromEcu = new NCD(userData, pCodingArea, compatCodingDefVersionBCDCoded, timestamp, pSignatureLength,
                new byte[0], cafId, false, structHash);
        ncdsFromEcu.setSignature(signature);

        return ncdsFromEcu;
    }
}
