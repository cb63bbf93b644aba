/*
 * Static helpers that turn coding1 NCD data into per-block byte payloads and Motorola S-record
 * text. Each NCD maps block addresses to NCDEntry objects; prepareNcdDataForEcu slices each
 * entry's inclusive address range into a Coding1NcdEntry, and getAsMotorolaSString renders such a
 * list as an S0 header, S2 data records and an S5 count record, whose header extractMotorolaHeader
 * reads back. The OBD path gathers flagged bytes or bits, ordered by block key, into one array.
 * The last two methods work on the API-level NCD, reading user data into a map and writing one
 * block back.
 */
package com.torvatec.psdz.coding.coding1.util;

import com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry;
import com.torvatec.psdz.api.exceptions.PSdZVehicleException;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.data.caf.NCDEntry;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import javax.annotation.Nonnull;

/**
 * Helper methods for NCD coding data.
 */
public final class NCDManager {

    /**
     * Private so this holder of static helpers is never instantiated.
     */
    private NCDManager() {
        super();
    }

    /**
     * Returns one new NCDEntry built from each map value, in the map's iteration order; block
     * addresses are dropped, and an empty NCD yields an empty array.
     */
    public static NCDEntry[] extractNCDEntriesFromNCD(NCD pNCD) {
        Map<Integer, NCDEntry> values = pNCD.getNCD();
        NCDEntry[] result = new NCDEntry[values.size()];
        int position = 0;
        for (Entry<Integer, NCDEntry> blockAddressEntry : values.entrySet()) {
            NCDEntry oneEntry = blockAddressEntry.getValue();
            result[position] = new NCDEntry(oneEntry);
            position++;
        }
        return result;
    }

    /**
     * Produces one Coding1NcdEntry per block with its address, the bytes from first to last
     * address inclusive and the write flag; order follows pNCD.getNCD(), and an invalid range
     * throws PSdZVehicleException.
     */
    public static List<Coding1NcdEntry> prepareNcdDataForEcu(NCD pNCD) {
        List<Coding1NcdEntry> userData = new ArrayList<>();
        for (Entry<Integer, NCDEntry> blockAddressToNcdEntry : pNCD.getNCD().entrySet()) {
            int blockAddress = blockAddressToNcdEntry.getKey().intValue();
            NCDEntry ncdEntry = blockAddressToNcdEntry.getValue();
            Coding1NcdEntry coding1NcdEntry =
                    new Coding1NcdEntry(blockAddress, extractCodingDataFromNCDEntry(ncdEntry), ncdEntry.getWrite());
            userData.add(coding1NcdEntry);
        }
        return userData;
    }

    /**
     * Extracts the relevant values that are between the {@link NCDEntry#getFirstAddress()} and
     * {@link NCDEntry#getLastAddress()} (inclusive).
     *
     * @return byte array with the relevant coding values
     */
    private static byte[] extractCodingDataFromNCDEntry(NCDEntry pNCDEntry) {
        int codingStartAddress = pNCDEntry.getFirstAddress();
        // Inclusive range: first 4 and last 7 give length 4; last equal to first minus one gives
        // length 0 and an empty result.
        int codingDataLength = pNCDEntry.getLastAddress() - codingStartAddress + 1;
        byte[] ncdEntryByteArray = pNCDEntry.getByteArray();
        // Rejects a negative start and a range extending past the stored bytes.
        if (codingDataLength < 0 || codingDataLength > ncdEntryByteArray.length - codingStartAddress || codingStartAddress < 0) {
            throw new PSdZVehicleException(PSdZErrorCodes.NCDENTRY_BLOCK_ADDRESS__INVALID_FOR_FIRST_ADDRESS__LAST_ADDRESS__,
                    new Object[] {pNCDEntry.getBlockAddress(), pNCDEntry.getFirstAddress(), pNCDEntry.getLastAddress()});
        }
        byte[] codingData = new byte[codingDataLength];
        System.arraycopy(ncdEntryByteArray, codingStartAddress, codingData, 0, codingDataLength);
        return codingData;
    }

    public static byte[] obtainObdRelevantBytesFromNCD(NCD pNCD) {
        Precondition.notNull(pNCD, "pNCD");
        byte[] toBeCalculated = new byte[0];
        // A zero OBD byte index returns an empty array before any entry is scanned.
        int howManyOBDBytes = pNCD.getOBDByteIndex();
        if (howManyOBDBytes == 0) {
            return new byte[0];
        }

        // TreeMap keys make the output follow ascending block keys, while values within one block
        // keep scan order.
        Map<Integer, List<Integer>> sortedMap = getObdRelevantsAndSortByAddress(pNCD);
        int index = 0;
        // only if there are values relevant for OBD
        if (!sortedMap.isEmpty()) {
            List<Integer> toBeCalculatedList = new ArrayList<>();
            for (Entry<Integer, List<Integer>> entry : sortedMap.entrySet()) {
                List<Integer> obdValues = entry.getValue();
                for (Integer integer : obdValues) {
                    toBeCalculatedList.add(integer);
                }
            }
            toBeCalculated = new byte[toBeCalculatedList.size()];
            for (Integer toBeAdded : toBeCalculatedList) {
                // byteValue keeps the low eight bits, so a Byte stored as -1 comes back as 0xFF.
                toBeCalculated[index] = toBeAdded.byteValue();
                index++;
            }
        }
        return toBeCalculated;
    }

    /**
     * Walks each entry's addresses from first to last inclusive, skipping those getOBDrelevant
     * rejects; a flagged address contributes its whole value when getObdRelevants() is empty or
     * has nothing for it, otherwise each listed Byte, under the entry's map key.
     */
    private static Map<Integer, List<Integer>> getObdRelevantsAndSortByAddress(NCD pNCD) {
        Map<Integer, List<Integer>> sortedMap = new TreeMap<>();
        Map<Integer, NCDEntry> entries = pNCD.getNCD();

        for (Entry<Integer, NCDEntry> entry : entries.entrySet()) {
            int startingOffset = entry.getValue().getFirstAddress();
            int endingOffset = entry.getValue().getLastAddress();
            int obdRelevantValue = 0;
            Integer key = entry.getKey();
            for (int i = startingOffset; i <= endingOffset; i++) {
                if (!entry.getValue().getOBDrelevant(i)) {
                    continue;
                }
                if (entry.getValue().getObdRelevants().isEmpty() || entry.getValue().getObdRelevants().get(i) == null) { // store
                                                                                                 // byte
                    obdRelevantValue = entry.getValue().getValue(i);
                    addAndSort(sortedMap, obdRelevantValue, key);
                } else {// add bit to base byte
                    for (Byte current : entry.getValue().getObdRelevants().get(i)) {
                        obdRelevantValue = current.intValue();
                        addAndSort(sortedMap, obdRelevantValue, key);
                    }
                }
            }
        }
        return sortedMap;
    }

    /**
     * Appends the value to the key's list, creating the list on first use; the list itself is
     * never sorted, ordering comes from the TreeMap keys.
     */
    private static void addAndSort(Map<Integer, List<Integer>> sortedMap, int obdRelevantValue, Integer key) {
        List<Integer> codingValues;
        if (sortedMap.containsKey(key)) {
            codingValues = sortedMap.get(key);
        } else { // put a new key
            codingValues = new ArrayList<>();
        }
        codingValues.add(Integer.valueOf(obdRelevantValue));
        sortedMap.put(key, codingValues);
    }

    /**
     * The header must be an even-length hex string, since the checksum parses it in pairs.
     * Example: header 4142 gives count 2+3=5, record S00500004142, and a sum of 05+00+00+41+42 =
     * 0x88, so the checksum is 0xFF-0x88 = 77.
     */
    public static String getAsMotorolaSString(String pMotorolaHeader, List<Coding1NcdEntry> pBlockAddressToNcd) {
        StringBuilder sStringBuilder = new StringBuilder();

        String s0 = "S0" + NumberFormats.formatAsTwoDigitHex(pMotorolaHeader.length() / 2 + 3) + "0000"
                + pMotorolaHeader;
        s0 += getMotorolaSChecksum(s0.substring(2));
        sStringBuilder.append(s0).append("\n");

        int s2Records = 0;
        for (Coding1NcdEntry blockAddressEntry : pBlockAddressToNcd) {
            Integer blockAddress = blockAddressEntry.getBlockAddress();
            byte[] ncds = blockAddressEntry.getUserData();
            s2Records += getAsS2Records(sStringBuilder, blockAddress, ncds);
        }

        // S5 carries the S2 record count in two bytes plus checksum, hence length 03; two records
        // give S5030002 with checksum 0xFF-0x05 = FA.
        String s5 = "S503" + NumberFormats.formatAsFourDigitHex(s2Records);
        s5 += getMotorolaSChecksum(s5.substring(2));
        sStringBuilder.append(s5).append("\n");

        return sStringBuilder.toString();
    }

    /**
     * Splits data into records of at most 32 bytes and returns how many it wrote; null or empty
     * data writes nothing and returns 0.
     */
    private static int getAsS2Records(@Nonnull StringBuilder pSStringBuilder, int pBlockAddress, byte[] pNcds) {
        if (pNcds == null || pNcds.length == 0) {
            return 0;
        }
        int numberBytes = pNcds.length;
        int s2Count = 0;
        for (int offset = 0; offset < numberBytes; offset += 32) {
            StringBuilder line = new StringBuilder();
            // s2Count*32 equals offset here, so 70 bytes give lines of 32, 32 and 6.
            int numberBytesInLine = (numberBytes >= offset + 32) ? 32 : numberBytes - s2Count * 32;

            line.append("S2");
            String lineLength = NumberFormats.formatAsTwoDigitHex(3 + numberBytesInLine + 1); // N = 3 address bytes +
                                                                                             // data + checksum
            String blockAddress = NumberFormats.formatAsFourDigitHex(pBlockAddress);
            String lineOffset = NumberFormats.formatAsTwoDigitHex(offset);
            String payload = ByteUtil.asHexString(Arrays.copyOfRange(pNcds, offset, offset + numberBytesInLine));
            line.append(lineLength).append(blockAddress).append(lineOffset).append(payload);

            // substring(2) drops the record type so the checksum covers length, address and data;
            // 32 data bytes give length field 0x24.
            String motorolaSChecksum = getMotorolaSChecksum(line.toString().substring(2));
            line.append(motorolaSChecksum);
            line.append("\n");

            pSStringBuilder.append(line.toString());
            s2Count++;
        }

        return s2Count;
    }

    /**
     * Sums each pair of hex digits and returns 0xFF minus the low byte of the sum; an odd trailing
     * digit is ignored, and non-hex text makes parseInt throw NumberFormatException.
     */
    private static String getMotorolaSChecksum(@Nonnull String pLine) {
        Precondition.notNull(pLine, "Line");
        int sum = 0;
        for (int i = 0, n = pLine.length() / 2; i < n; i++) {
            sum += Integer.parseInt(pLine.substring(2 * i, (2 * i) + 2), 16);
        }
        int checksum = 0xFF - (sum % 0x100);
        return NumberFormats.formatAsTwoDigitHex(checksum);
    }

    /**
     * Takes the text from the first S0 up to the first S2, trims it, and drops eight characters
     * (S0, count, 0000 address) plus the two checksum characters: S0050000414277 yields 4142. Null
     * or short input, or no S2 record, yields an empty string.
     */
    public static String extractMotorolaHeader(String pMotorolaSString) {
        if (pMotorolaSString == null || pMotorolaSString.length() < 10) {
            return "";
        }
        int startHeader = pMotorolaSString.indexOf("S0");
        int endHeader = pMotorolaSString.indexOf("S2");
        if (startHeader == -1 || endHeader == -1) {
            return "";
        }
        String motorolaHeader = pMotorolaSString.substring(startHeader, endHeader).trim();
        if (motorolaHeader.length() < 10) {
            return "";
        }
        return motorolaHeader.substring(8, motorolaHeader.length() - 2);
    }

    /**
     * Keys by block address in getUserDataCoding1() order; a repeated block address keeps the last
     * entry's data.
     */
    public static Map<Integer, byte[]> getUserDataFromNcd(com.torvatec.psdz.api.data.caf.NCD pNCD) {
        Map<Integer, byte[]> ncdEntries = new LinkedHashMap<>();
        for (Coding1NcdEntry ncdEntry : pNCD.getUserDataCoding1()) {
            ncdEntries.put(ncdEntry.getBlockAddress(), ncdEntry.getUserData());
        }
        return ncdEntries;
    }

    /**
     * A TLID block address of 0 leaves the NCD unchanged; otherwise each user-data entry with that
     * address gets the map's bytes for it.
     */
    public static void replaceTlidDataBlock(com.torvatec.psdz.api.data.caf.NCD pNCD, Map<Integer, byte[]> pNcdEntries) {
        Precondition.notNull(pNCD, "pNCD");
        Precondition.notNull(pNcdEntries, "pNcdEntries");
        if (pNCD.getTlidBlockAddress() == 0) { // not relevant
            return;
        }

        for (Coding1NcdEntry ncdEntry : pNCD.getUserDataCoding1()) {
            if (ncdEntry.getBlockAddress() == pNCD.getTlidBlockAddress()) {
                ncdEntry.setUserData(pNcdEntries.get(pNCD.getTlidBlockAddress()));
            }
        }
    }

}
