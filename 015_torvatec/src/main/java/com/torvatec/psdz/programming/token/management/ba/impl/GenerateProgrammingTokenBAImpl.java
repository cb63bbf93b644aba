package com.torvatec.psdz.programming.token.management.ba.impl;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.programming.token.management.ba.GenerateProgrammingTokenBA;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.util.ProgrammingTokenHelper;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This is the Business Activity implementation for the generating of Programming Token (TokenSA). It works with {@link SGBMID}s.
 */
public class GenerateProgrammingTokenBAImpl implements GenerateProgrammingTokenBA {

  /**
   * Version number passed as the first ProgrammingToken constructor argument for every token.
   */
  private static final int TOKEN_VERSION = 1;

  private static final String SHA_256 = "SHA-256";

  /**
   * Every token gets this same four-byte validity start and the end below. Neither is derived from
   * the input.
   */
  private static final byte[] VALIDITY_START_TIME = { 0x00, 0x00, 0x00, 0x00 };

  private static final byte[] VALIDITY_END_TIME = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFE };

  @Deprecated
  @Override
  public List<ProgrammingToken> generateProgrammingToken(TAL pTal, SVT pSvtIst, SVT pSvtSoll, Set<ECUIdentifier> pMirrorDeployEcus, Map<ECUIdentifier, EcuUid> pEcuUIds) {
    List<ProgrammingToken> result = new ArrayList<>();

    for (ECUIdentifier ecu : pMirrorDeployEcus) {
      // Both SVTs are indexed by the same diag address offset, so the ECU must be present in IST
      // and SOLL.
      ECU currentECUIst = pSvtIst.getEcu(ecu.getDiagAddress().getOffsetAsInt());
      ECU currentECUSoll = pSvtSoll.getEcu(ecu.getDiagAddress().getOffsetAsInt());
      List<SGBMID> activeSGBMIDs = extractAndSortRelevantSGBMIDs(pSvtIst.getSGBMIDs(currentECUIst));
      List<SGBMID> newSGBMIDs = extractAndSortRelevantSGBMIDs(pSvtSoll.getSGBMIDs(currentECUSoll));
      // The deprecated path takes the VIN from the IST SVT, not from the caller.
      String vin = pSvtIst.getVIN();

      // Map.get returns null when the ECU has no entry, so the token is then built with a null
      // EcuUid.
      ProgrammingToken token = generateProgrammingToken(new VIN(vin), ecu, activeSGBMIDs, newSGBMIDs, pEcuUIds.get(ecu));
      result.add(token);
    }

    return result;
  }

  @Override
  public List<ProgrammingToken> generateProgrammingToken(VIN pVin, TAL pTal, SVT pSvtIst, SVT pSvtSoll, Set<ECUIdentifier> pMirrorDeployEcus,
      Map<ECUIdentifier, EcuUid> pEcuUIds) {
    List<ProgrammingToken> result = new ArrayList<>();

    // One token per ECU. The result order follows the Set's iteration order.
    for (ECUIdentifier ecu : pMirrorDeployEcus) {
      ECU currentECUIst = pSvtIst.getEcu(ecu.getDiagAddress().getOffsetAsInt());
      ECU currentECUSoll = pSvtSoll.getEcu(ecu.getDiagAddress().getOffsetAsInt());
      List<SGBMID> activeSGBMIDs = extractAndSortRelevantSGBMIDs(pSvtIst.getSGBMIDs(currentECUIst));
      List<SGBMID> newSGBMIDs = extractAndSortRelevantSGBMIDs(pSvtSoll.getSGBMIDs(currentECUSoll));

      ProgrammingToken token = generateProgrammingToken(pVin, ecu, activeSGBMIDs, newSGBMIDs, pEcuUIds.get(ecu));
      result.add(token);
    }

    return result;
  }

  @Override
  public ProgrammingToken generateProgrammingToken(VIN pVin, ECUIdentifier pECUIdentifier, List<SGBMID> pActiveSGBMIDs,
      List<SGBMID> pNewSGBMIDs, EcuUid pEcuUId) {
    // generateHashOfSGBMIDs filters and sorts again, so the hash is the same however the given
    // list is ordered. The token stores both lists as passed.
    byte[] hashOfCurrentSGBMIDs = generateHashOfSGBMIDs(pActiveSGBMIDs, pECUIdentifier);
    ProgrammingToken token =
        new ProgrammingToken(TOKEN_VERSION, pVin, pECUIdentifier, pEcuUId, pActiveSGBMIDs, pNewSGBMIDs, hashOfCurrentSGBMIDs,
            VALIDITY_START_TIME, VALIDITY_END_TIME, false);
    // The byte form is set after construction. GenerateSignProgrammingTokenRequestBAImpl rejects
    // tokens whose bytes are null.
    token.setProgrammingTokenAsBytes(ProgrammingTokenHelper.generateProgrammingTokenAsBytes(token));
    return token;
  }

  /**
   * As per definition with the TOKEN SA, certain SGBMID process classes are not included in any of the produce data
   * so they must be removed before sorting the list by SGBMID attributes
   * @param pListToFilterAndSort the SGBMIDs to filter and sort
   * @return a List<SGBMID> that is sorted according to the rules for TOKEN SA and filtered to not include the irrelevant process class
   * SGBMIDs
   */
  private static List<SGBMID> extractAndSortRelevantSGBMIDs(List<SGBMID> pListToFilterAndSort) {
    // Filtering comes first, so excluded process classes never take part in sorting or hashing.
    List<SGBMID> relevantSGBMIDs = pListToFilterAndSort.stream().filter(GenerateProgrammingTokenBAImpl::isRelevantProcessClass).collect(Collectors.toList());
    // With zero or one element the filtered list is already in order.
    if (relevantSGBMIDs.size() > 1) {
      // Sort key order: process class id, then ID, then main, sub and patch version. Example: two
      // SWFL entries with equal ID, versions 2.1.0 and 2.0.5, sort with 2.0.5 first.
      Comparator<ProcessClass> byProcessClass = Comparator.comparing(ProcessClass::getId);
      // @formatter:off
      Comparator<SGBMID> compareBy = Comparator.comparing(SGBMID::getProcessClass, byProcessClass)
          .thenComparing(SGBMID::getIDAsLong)
          .thenComparing(SGBMID::getMainVersionAsInt)
          .thenComparing(SGBMID::getSubVersionAsInt)
          .thenComparing(SGBMID::getPatchVersionAsInt);
      // @formatter:on
      relevantSGBMIDs = relevantSGBMIDs.stream().sorted(compareBy).collect(Collectors.toList());
    }
    return relevantSGBMIDs;
  }

  /**
   * Generate the SHA256 hash of the given ECUs currently active SGBMIDs.
   *
   * @param pActiveSGBMIDs the SGBMIDs to generate the hash for
   * @param pECUIdentifier the ecu to generate the hash for
   * @return byte[] with the created hash
   */
  private static byte[] generateHashOfSGBMIDs(List<SGBMID> pActiveSGBMIDs, ECUIdentifier pECUIdentifier) {
    Precondition.notNull(pActiveSGBMIDs, "pActiveSGBMIDs");
    List<SGBMID> sortedSGBMIDList = extractAndSortRelevantSGBMIDs(pActiveSGBMIDs);
    try {
      MessageDigest digest = MessageDigest.getInstance(SHA_256);
      // An empty list still yields a 32-byte SHA-256 digest, computed over zero input bytes.
      byte[] sgbmidsAsBytes = new byte[0];
      if (!sortedSGBMIDList.isEmpty()) {
        // watch-out for the capacity here, if you add properties to the
        // sgbmids here you have to take care of that.
        ByteBuffer byteBuff = ByteBuffer.allocate(sortedSGBMIDList.size() * 8);
        for (SGBMID singleSgbmid : sortedSGBMIDList) {
          byteBuff.put(singleSgbmid.getAsBytes());
        }
        sgbmidsAsBytes = byteBuff.array();
      }
      return digest.digest(sgbmidsAsBytes);
    } catch (NoSuchAlgorithmException pE) {
      // Every Java platform must provide SHA-256, so this path is not expected. It is still mapped
      // to a PSdZ error naming the ECU.
      throw new PSdZArgumentException(PSdZErrorCodes.MIRROR_PROTOCOL_PROGRAMMING_TOKEN_REQUEST_HASH_GENERATION_FOR_GIVEN_ECU__FAILED_WITH_EXCEPTION__,
          new Object[] { pECUIdentifier, pE });
    }
  }

  /**
   * Helper method to filter process classes that are required for programming token
   * @param pSGBMID the SGBMID
   * @return true if the SGBMID process class is relevant for Token generation
   */
  private static boolean isRelevantProcessClass(SGBMID pSGBMID) {
    // Only these process classes are kept. All others are left out of the SGBMID lists and the
    // hash.
    switch (pSGBMID.getProcessClass()) {
    case PC_GWTB:
    case PC_FLSL:
    case PC_BLUP:
    case PC_BTLD:
    case PC_SWFL:
    case PC_SWFF:
    case PC_IBAD:
    case PC_SWFK:
      return true;
    default:
      return false;
    }
  }

}
