package com.torvatec.psdz.vehicle.base.cvn;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Class responsible for generation of CVN.
 *
 */
public class CvnGenerator {

    private static final Logger sLogger = LoggerFactory.create();

    private static final String DAFAULT_CVN = "0";

    /**
     * This field is shared by all calls and replaced on each one, so both generateCVN methods are
     * synchronized.
     */
    private static CRC32Calculator mCrcCalculator;

    /**
     * Entry point for calculating Checksum 'CVN' of the transmitted SWT-SW based on {@link NCD}.
     *
     * @param pNCD for obd related relevant coding data (ncd-data).
     * @return The CVN as {@link SubCVN}.
     */
    public static synchronized SubCVN generateCVN(NCD pNCD) {
        // A new calculator is created on every call, so nothing carries over from earlier
        // checksums.
        initializeCRC32Calculator(pNCD);
        byte[] toBeCalculated = obtainBytesFromNCD(pNCD);
        SubCVN calculatedCVN = calculateCVNwithDefaultValues(toBeCalculated);
        sLogger.info("Calculated CVN :" + calculatedCVN.getValue());
        return calculatedCVN;
    }

    private static void initializeCRC32Calculator(final NCD pNCD) {
        // initialize Calculator with the OBDCRC32-Attribute of the NCD-Object
        // as initial value if it exists,
        // else the default calculator will be used with the
        // default initialValue
        if (pNCD.getOBDCRC32() == null) {
            mCrcCalculator = new CRC32Calculator();
        } else {
            // OBDCRC32 is parsed as hex and used as the initial value. Non-hex text throws
            // NumberFormatException, and values wider than 32 bits are rejected by the calculator.
            mCrcCalculator = new CRC32Calculator(Long.parseLong(pNCD.getOBDCRC32(), 16));
        }
    }

    /**
     * Entry point for calculating Checksum 'CVN' of the transmitted SWT-SW based on {@link NCD}.
     *
     * @param pNCD for obd related relevant coding data (ncd-data).
     * @param pPolynom Polynom value
     * @param pInitializeValue initial value
     * @param pBigEnddian bitOrder (true means bitOrder1)
     * @param pRefOut refOut - reflect the output value
     * @param pXorOut XorOut
     * @return The CVN as {@link SubCVN}.
     */
    public static synchronized SubCVN generateCVN(NCD pNCD, long pPolynom, long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut) {

        // Uses a calculator built from the given parameters on the same byte sequence as the
        // default variant.
        byte[] toBeCalculated = obtainBytesFromNCD(pNCD);
        return calculateCVN(toBeCalculated, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut);
    }

    private static SubCVN calculateCVNwithDefaultValues(byte[] toBeCalculated) {
        return updateChecksum(toBeCalculated);
    }

    private static SubCVN updateChecksum(byte[] toBeCalculated) {
        // A null array means no OBD-relevant values were collected, and the CVN is then "0".
        if (toBeCalculated == null) return new SubCVN(DAFAULT_CVN);
        mCrcCalculator.update(toBeCalculated);
        return new SubCVN(mCrcCalculator.getValue());
    }

    private static SubCVN calculateCVN(byte[] toBeCalculated, long pPolynom, long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut) {
        mCrcCalculator = new CRC32Calculator(pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut);
        if (toBeCalculated == null) return new SubCVN(DAFAULT_CVN);
        mCrcCalculator.update(toBeCalculated);
        return new SubCVN(mCrcCalculator.getValue());
    }

    private static byte[] obtainBytesFromNCD(final NCD pNCD) {// pNCD - Coding Data in
        // Shape of address +
        // value data
        // relevant for DEV_OBD
        // FC
        int howManyOBDBytes = pNCD.getOBDByteIndex();
        // The index is only tested for zero. The array size comes from the collected values.
        if (howManyOBDBytes == 0) {
            throw new PSdZResourceException(PSdZErrorCodes.NO_OBD_RELEVANT_VALUES__, pNCD.toString());
        }
        byte[] toBeCalculated = null; // based on data inside NCD a byte[] named toBeCalculated
        // will be generated, ordered by address
        TreeMap<Integer, List<Integer>> sorted_map = getObdRelevantsAndSortByAddress(pNCD);
        int index = 0;
        if (!sorted_map.isEmpty()) {
            List<Integer> toBeCalculatedList = new ArrayList<>();
            for (Map.Entry<Integer, List<Integer>> entry : sorted_map.entrySet()) {

                List<Integer> obdValues = entry.getValue();

                for (Integer integer : obdValues) {
                    toBeCalculatedList.add(integer);
                }
            }
            toBeCalculated = new byte[toBeCalculatedList.size()];
            for (Integer toBeAdded : toBeCalculatedList) {
                // byteValue keeps the low 8 bits, so 0x1FF becomes 0xFF and 300 becomes 44.
                toBeCalculated[index] = toBeAdded.byteValue();
                index++;
            }
        }
        return toBeCalculated;
    }

    private static TreeMap<Integer, List<Integer>> getObdRelevantsAndSortByAddress(final NCD pNCD) {

        TreeMap<Integer, List<Integer>> sorted_map = new TreeMap<>();
        Map<Integer, NCDEntry> entries = pNCD.getNCD();
        for (Map.Entry<Integer, NCDEntry> entry : entries.entrySet()) {

            int startingOffset = entry.getValue().getFirstAddress();
            int endingOffset = entry.getValue().getLastAddress();

            int obdRelevantValue = 0;

            // Values are grouped under the entry's map key, not under the address i.
            Integer key = entry.getKey();

            // Both the first and the last address are included in the range.
            for (int i = startingOffset; i <= endingOffset; i++) {
                if (entry.getValue().getOBDrelevant(i)) {
                    // A per-address list of bytes replaces the single coding value. getValue(i) is
                    // used only when that collection is empty or has no entry for i.
                    if (entry.getValue().getObdRelevants().isEmpty() || entry.getValue().getObdRelevants().get(i) == null) {
                        obdRelevantValue = entry.getValue().getValue(i);
                        addAndSort(sorted_map, obdRelevantValue, key); // add value to the
                        // list of its address
                    } else {
                        // Raw cast: every stored element must be a Byte, otherwise a
                        // ClassCastException occurs during iteration.
                        for (Byte current : (List<Byte>) (List) entry.getValue().getObdRelevants().get(i)) {
                            obdRelevantValue = current;
                            addAndSort(sorted_map, obdRelevantValue, key); // add value to the
                            // list of its address
                        }
                    }
                }
            }
        }
        return sorted_map;
    }

    /**
     * Appends the value to the list for key, creating the list on first use, so repeated keys keep
     * all values in arrival order.
     */
    private static void addAndSort(final TreeMap<Integer, List<Integer>> sorted_map, int obdRelevantValue, Integer key) { // <Adresse, Wert>
        List<Integer> codingValues;
        if (sorted_map.containsKey(key)) {
            codingValues = sorted_map.get(key);
        } else {
            codingValues = new ArrayList<>();
        }
        codingValues.add(obdRelevantValue);
        sorted_map.put(key, codingValues);
    }

}
