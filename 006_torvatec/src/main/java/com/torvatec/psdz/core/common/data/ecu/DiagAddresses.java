package com.torvatec.psdz.core.common.data.ecu;

import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

public final class DiagAddresses {

    private DiagAddresses() {
    }

    /** Creates a DiagAddress from an input String (Hex without any prefix). */
    public static DiagAddress createForHexString(String pInputString) {
        int asInt = Integer.parseInt(pInputString, 16);
        return new DiagAddress(asInt);
    }

    /**
     * @return the elements in allDiagAddrs that are not in diagAddrsToRemove
     */
    public static Collection<DiagAddress> getDivergentAddresses(Collection<DiagAddress> allDiagAddrs,
            Collection<DiagAddress> diagAddrsToRemove) {
        // Keeps the order and any duplicates of allDiagAddrs.
        Collection<DiagAddress> filteredFsCSMs = new ArrayList<>();
        for (DiagAddress currFsCSMAddr : allDiagAddrs) {
            if (!diagAddrsToRemove.contains(currFsCSMAddr)) {
                filteredFsCSMs.add(currFsCSMAddr);
            }
        }
        return filteredFsCSMs;
    }

    /**
     * Creates a DiagAddress from an input String (Hex with any prefix or 10 based).
     */
    public static DiagAddress createForExtendedHexString(String pInputString) {
        int asInt = Integer.decode(pInputString);
        return new DiagAddress(asInt);
    }

    /**
     * Formate the given diag addresses to a readable format.
     * 
     * @param pDiagAddressCollection the collection with the diag address
     * @return the formatted string
     */
    public static String formatHexString(Collection<DiagAddress> pDiagAddressCollection) {
        // Null and empty inputs give different results: "null" and "" respectively.
        if (pDiagAddressCollection == null) {
            return "null";
        } else if (pDiagAddressCollection.isEmpty()) {
            return "";
        }

        final StringBuilder stringBuilder = new StringBuilder();

        final Iterator<DiagAddress> iterator = pDiagAddressCollection.iterator();
        // The first element is written without a separator and every later one with ", " before
        // it, so there is no trailing comma.
        stringBuilder.append(ByteUtil.HEX_PREFIX + iterator.next().getOffsetAsHex());

        while (iterator.hasNext()) {
            stringBuilder.append(", " + ByteUtil.HEX_PREFIX + iterator.next().getOffsetAsHex());
        }

        return stringBuilder.toString();

    }

    /**
     * Formate the given diag address to a readable format.
     * 
     * @param pDiagAddress the diag address
     * @return the formatted string
     */
    public static String formatHexString(DiagAddress pDiagAddress) {
        // Wrapping the single address in a list reuses the collection formatting, so the output
        // matches a one-element collection.
        Collection<DiagAddress> singleDiagAddressColl = new ArrayList<>(Arrays.asList(pDiagAddress));
        return formatHexString(singleDiagAddressColl);
    }

    /**
     * @return the given Collection of diag addresses. The diag addresses are internally stored as
     *         int (4 bytes), but only used as a Byte array (1 byte)
     */
    public static byte[] convertToByteArray(Collection<DiagAddress> pDiagAddrs) {
        // The array order follows the iteration order of the collection.
        byte[] das = new byte[pDiagAddrs.size()];
        int index = 0;
        int ida;
        for (DiagAddress diagAddress : pDiagAddrs) {
            ida = diagAddress.getOffsetAsInt();
            // Only the low 8 bits are kept. For example, offset 0x1A3 becomes 0xA3, which is the
            // byte -93.
            das[index] = (byte) (ida & 0xFF);
            index++;
        }
        return das;
    }

    /**
     * Creates a {@link Set} with DiagAddress instances from the given {@link Collection} of
     * {@link ECUIdentifier}s.
     * 
     * @param pToBeExtractedFrom the expected source from which the DiagAddresses shall be
     *            extracted. Must not be <null> nor an empty collection.
     * @return the set of DiagAddress instances.
     */
    public static Set<DiagAddress> createFrom(@Nonnull Collection<ECUIdentifier> pToBeExtractedFrom) {
        Precondition.notNull(pToBeExtractedFrom, "pToBeExtractedFrom");
        Precondition.notEmptyCollection(pToBeExtractedFrom, "pToBeExtractedFrom");

        // ECU identifiers that share a diag address contribute one entry.
        Set<DiagAddress> result = new HashSet<>();
        for (ECUIdentifier currentEcuIdentifier : pToBeExtractedFrom) {
            result.add(currentEcuIdentifier.getDiagAddress());
        }
        return result;
    }

    /** Returns all FS_CSM diag addresses within the SVT. */
    public static List<DiagAddress> getFsCSMAddrsFromSVT(@Nonnull StandardSVT pSVT) {
        List<DiagAddress> result = new ArrayList<>();

        List<ECU> ecusToExtractFrom = pSVT.getECUs();

        for (ECU tempECU : ecusToExtractFrom) {
            if (tempECU.isSecurityEnabled()) {
                result.add(tempECU.getPrimaryDiagAddress());
            }
        }

        return result;
    }
}
