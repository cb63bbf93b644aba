package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.BaseList;
import com.torvatec.psdz.util.XMLHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class represents a standard SVT.
 * <p/> It holds a list of ECUs together with a HOSignature + date.
 */
public class StandardSVT 
{
	private static final Logger sLogger = Logger.getLogger(StandardSVT.class);

    /** The lowest allowed version. */
    public static final int MIN_VERSION = 0;

    /** The highest allowed version. */
    public static final int MAX_VERSION = 0xFF;

    /** The maximum allowed number of ECUs. */
    private static final int MAX_ECUS = 0xFF;

    /** The size of the HOSignature. */
    public static final int HO_SIGNATURE_SIZE = 6;

    /** The size of the SVT header (Version + #ECUs). */
    private static final int SVT_HEADER_SIZE = 1 + 2;

    /** The size of the fixed per-ECU header in the stream. */
    private static final int ECU_HEADER_SIZE = 2 + 1;

    /** The size of the date. */
    private static final int HO_SIGNATURE_DATE_SIZE = 4;

    /** The size of the HO signature including its date. */
    private static final int HO_SIGNATURE_TOTAL_SIZE = HO_SIGNATURE_SIZE + HO_SIGNATURE_DATE_SIZE;

    /** The date format used for the HOSignature. */
    private static final String HO_FORMAT = "ddMMyyyy";

    /** The version. */
    private int mVersion;

    /** The ECUs. */
    private List mECUs = new ECUList();

    /** True if HO signature is set */
    protected boolean mHOSet;

    /** The HOSignature. */
    private byte[] mHOSignature;

    /** The date of the HOSignature. */
    private Date mHOSignatureDate;

    /**
     * Creates a new object.
     */
    public StandardSVT() 
    {
        // Both constructors start with a blank signature of six spaces dated now. mHOSet stays
        // false, so getAsString leaves the signature out until setHOSignature is called.
        super();
        mHOSignature = new byte[HO_SIGNATURE_SIZE];
        Arrays.fill(mHOSignature, (byte) ' ');
        mHOSignatureDate = new Date();
    }

    /**
     * Creates a new object.
     * 
     * @param pECUs The ECUs.
     */
    public StandardSVT(ECU[] pECUs) 
    {
        super();
        // Each ECU passes through the list's add checks, so an invalid or duplicate ECU makes
        // construction throw. A null array throws NullPointerException.
        for (int i = 0; i < pECUs.length; i++) {
            mECUs.add(pECUs[i]);
        }
        mHOSignature = new byte[HO_SIGNATURE_SIZE];
        Arrays.fill(mHOSignature, (byte) ' ');
		mHOSignatureDate = new Date();
    }

    /**
   	 * Checks if the SVT is valid.
   	 * 
   	 * @return True, if the entity is valid
   	 */
    public boolean isValid() 
    {
        return isStandardValid();
    }

    /**
     * Performs the actual SVT consistency check.
   	 * 
   	 * @return True, if SVT is valid
   	 */
    public final boolean isStandardValid() 
    {
        // Returns true for every SVT. Because the method is final, an isValid override cannot
        // change what getAsString and getAsStream check.
        boolean valid = true; // initial guess
        return valid;
    }

    /**
     * Checks if a given object is a valid ECU.
     * 
     * @param pElement The object to check.
     * @return True, if a valid ECU.
   	 */
    private static boolean isValidECU(Object pElement) 
    {
        // Null and non-ECU objects are rejected here before ECU.isValid is called.
        if (!(pElement instanceof ECU)) {
            return false;
        }

        return ((ECU) pElement).isValid();
    }

    /**
	 * Get the entity as a string.
     * 
     * @return The string representation of the entity
     */
    public String getAsString() 
    {
        if (!isStandardValid()) {
            throw new PSdZStateException("L_2_2", 226, "no valid SVT", -1);
        }
        StringBuffer sb = new StringBuffer();
        sb.append("SVT[ecus=").append(mECUs);
		// mHOSet is only set by setHOSignature, so a signature filled in by parseStream is not
		// shown here.
		if (mHOSet) {
			sb.append(",HO-Signature=").append(new String(mHOSignature));
			DateFormat formatter = new SimpleDateFormat(HO_FORMAT);
			String hoDate = formatter.format(mHOSignatureDate);
			sb.append(",HO-Date=").append(hoDate);
        }
		sb.append("]");
        return sb.toString();
    }

    /**
     * Returns the standard SVT as a byte stream, including the HOSignature
     * and its date.
     * 
     * @return As byte stream.
     */
    public byte[] getAsStream() 
    {

        if (!isStandardValid()) {
            throw new PSdZStateException("L_2_2", 226, "no valid SVT", -1);
        }

        // The buffer size is computed before anything is written, so every byte written below must
        // be counted here.
        int numberECUs = mECUs.size();
        int totalBytes = 0;
        totalBytes += SVT_HEADER_SIZE;
        totalBytes += 2 * numberECUs;
        totalBytes += 2;
        totalBytes += numberECUs * (mVersion == 1 ? ECU_HEADER_SIZE : ECU_HEADER_SIZE - 1);

        for (int i = 0; i < numberECUs; i++) {
            ECU ecu = (ECU) mECUs.get(i);
            totalBytes += 1;
            totalBytes += ecu.getDiagAddresses().size();
            totalBytes += 1;
            totalBytes += ecu.getBusConnections().size();
            totalBytes += ecu.getSVK().getStreamSize();
        }
		totalBytes += HO_SIGNATURE_TOTAL_SIZE;

        byte[] back = new byte[totalBytes];
        int offset = 0;
        // setVersion keeps the version in 0..255, so this cast to one byte loses nothing.
        back[offset++] = (byte) mVersion;
        // The ECU count is written as two bytes, big-endian.
        back[offset++] = (byte) ((numberECUs & (0xFF << 8)) >> 8);
        back[offset++] = (byte) (numberECUs & 0xFF);
        // skip the offset table (one entry per ECU plus one for the HO signature)
        offset += 2 + 2 * numberECUs;
        for (int i = 0; i < numberECUs; i++) {
            // Table entry i holds the absolute, big-endian start of ECU i. For example, with 2
            // ECUs the table covers bytes 3..8 and the first ECU starts at 9.
            back[SVT_HEADER_SIZE + i * 2] = (byte) ((offset & (0xFF << 8)) >> 8);
            back[SVT_HEADER_SIZE + i * 2 + 1] = (byte) (offset & 0xFF);
            ECU ecu = (ECU) mECUs.get(i);
            // Version 1 streams carry one extra leading zero byte per ECU, and parseStream skips
            // it.
            if (mVersion == 1) {
                back[offset++] = 0;
            }

            // A missing detail or status info is written as 0.
            if (ecu.getDetailInfo() == null) {
                back[offset++] = 0;
            } else {
				back[offset++] = ecu.getDetailInfo().getValue();
            }

            ECUStatusInfo statusInfo = ecu.getStatusInfo();
            if (statusInfo != null) {
                back[offset++] = ecu.getStatusInfo().getValue();
            } else {
                back[offset++] = 0;
            }

            List diagAddresses = ecu.getDiagAddresses();
            int numberDiagAddress = diagAddresses.size();
            // Counts and ids are single bytes, so only the low 8 bits of each value are stored.
            back[offset++] = (byte) numberDiagAddress;
            for (int j = 0; j < numberDiagAddress; j++) {
                back[offset++] = (byte) ((DiagAddress) diagAddresses.get(j)).getOffsetAsInt();
            }
            List busConnections = ecu.getBusConnections();
            int numberBusConnections = busConnections.size();
            back[offset++] = (byte) numberBusConnections;
            for (int j = 0; j < numberBusConnections; j++) {
                back[offset++] = (byte) ((BusName) busConnections.get(j)).getId();
            }
            byte[] svk = ecu.getSVK().getAsStream();
            System.arraycopy(svk, 0, back, offset, svk.length);
            offset += svk.length;
        }
        // The last table entry points at the HO signature. parseStream also uses it as the end of
        // the last ECU's SVK.
        back[SVT_HEADER_SIZE + numberECUs * 2] = (byte) ((offset & (0xFF << 8)) >> 8);
        back[SVT_HEADER_SIZE + numberECUs * 2 + 1] = (byte) (offset & 0xFF);
        System.arraycopy(mHOSignature, 0, back, offset, HO_SIGNATURE_SIZE);
        offset += HO_SIGNATURE_SIZE;

        // the date digits are written as hex digits (BCD-like)
        DateFormat formatter = new SimpleDateFormat(HO_FORMAT);
        String hoDate = formatter.format(mHOSignatureDate);
        // The eight ddMMyyyy digits are read as hex, so each pair of decimal digits becomes the
        // two nibbles of one byte and the date fills exactly four bytes.
        long hoDateHex = Long.parseLong(hoDate, 16);
        // The four date bytes are stored big-endian.
        for (int i = 3; i >= 0; i--) {
            back[offset + i] = (byte) (hoDateHex & 0xFF);
            hoDateHex >>= 8;
        }
        offset += 4;

		return back;
	}

    /**
     * Parse a byte stream and store the results in this class.
	 * 
     * @param pSVT Byte stream.
   	 */
    public void parseStream(byte[] pSVT) 
    {

        if (pSVT == null) {
            throw new PSdZArgumentException("L_2_1", 227, "SVT must not be null", -1);
        }

        if (pSVT.length < SVT_HEADER_SIZE) {
            throw new PSdZArgumentException("L_2_2", 228, "SVT too small", -1);
        }

        // Version and ECU list are replaced as parsing proceeds. If an exception is thrown part
        // way, the new version and the ECUs parsed so far remain.
        mECUs.clear();
        int offset = 0;

        // Adding 256 and taking modulo 256 turns a signed byte into 0..255. For example, -1
        // becomes 255.
        setVersion((pSVT[offset++] + 256) % 256);
        int numberECUs = ((pSVT[offset++] + 256) % 256) << 8;
        numberECUs += (pSVT[offset++] + 256) % 256;
        // The offset table has one entry per ECU plus a final entry for the HO signature, and all
        // of it must lie inside the stream.
        checkStreamRange(pSVT, SVT_HEADER_SIZE, 2 * numberECUs + 2);
        for (int i = 0; i < numberECUs; i++) {
            int ecuOffset = ((pSVT[SVT_HEADER_SIZE + i * 2] + 256) % 256) << 8;
            ecuOffset += (pSVT[SVT_HEADER_SIZE + i * 2 + 1] + 256) % 256;

            // An offset equal to the length passes here but fails the range check below.
            if (ecuOffset > pSVT.length) {
                throw new PSdZArgumentException("L_2_2",
                                                229,
						"ECU " + i + " offset too large: " + ecuOffset,
						-1,
                                                null,
                                                String.valueOf(i),
                                                String.valueOf(ecuOffset));
            }

            // fetch ECU data
            ECU ecu = new ECU();
            // Skips the version 1 padding byte that getAsStream writes.
            if (mVersion == 1) {
                ecuOffset++;
            }

            checkStreamRange(pSVT, ecuOffset, 3);
            ecu.setDetailInfo(new ECUDetailInfo(pSVT[ecuOffset++]));
            ecu.setStatusInfo(new ECUStatusInfo(pSVT[ecuOffset++]));
            int numberDiagAddress = (pSVT[ecuOffset++] + 256) % 256;
            // The extra byte is the bus-connection count that follows the addresses.
            checkStreamRange(pSVT, ecuOffset, numberDiagAddress + 1);
            for (int j = 0; j < numberDiagAddress; j++) {
                DiagAddress diagAddress = new DiagAddress((pSVT[ecuOffset++] + 256) % 256);
                ecu.addDiagAddress(diagAddress);
            }
            int numberBusConnections = (pSVT[ecuOffset++] + 256) % 256;
            checkStreamRange(pSVT, ecuOffset, numberBusConnections);
            for (int j = 0; j < numberBusConnections; j++) {
                BusName busConnection = BusName.parse((pSVT[ecuOffset++] + 256) % 256);
                ecu.addBusConnection(busConnection);
            }
            // For the last ECU this reads the HO signature entry, so that entry also marks where
            // the last SVK ends.
            int nextOffset = ((pSVT[SVT_HEADER_SIZE + (i + 1) * 2] + 256) % 256) << 8;
            nextOffset += (pSVT[SVT_HEADER_SIZE + (i + 1) * 2 + 1] + 256) % 256;
            // A next offset below the current position gives a negative length, which
            // checkStreamRange rejects.
            checkStreamRange(pSVT, ecuOffset, nextOffset - ecuOffset);
            StandardSVK svk = new StandardSVK();
            svk.parseStream(pSVT, ecuOffset, nextOffset - ecuOffset);
            ecu.setSVK(svk);

            // Adding goes through ECUList, so duplicate primary diag addresses in the stream make
            // parsing throw.
            mECUs.add(ecu);
        }
        int hoOffset = ((pSVT[SVT_HEADER_SIZE + numberECUs * 2] + 256) % 256) << 8;
        hoOffset += (pSVT[SVT_HEADER_SIZE + numberECUs * 2 + 1] + 256) % 256;
        // Checks the signature and its date together, 6 + 4 bytes.
        checkStreamRange(pSVT, hoOffset, HO_SIGNATURE_TOTAL_SIZE);
        System.arraycopy(pSVT, hoOffset, mHOSignature, 0, HO_SIGNATURE_SIZE);

		// detect date from HO signature
        long hoDateHex = 0;
        for (int i = 0; i < HO_SIGNATURE_DATE_SIZE; i++) {
            hoDateHex = (hoDateHex << 8) + (pSVT[hoOffset + HO_SIGNATURE_SIZE + i] & 0xFF);
        }
        // A negative value is logged and replaced by zero rather than rejected.
        if (hoDateHex < 0) {
			sLogger.log(Appender.WARN, "Invalid date for HO signature");
			hoDateHex = 0;
        }

        String hoDate = XMLHelper.getEightDigitHex((int) hoDateHex);
        DateFormat formatter = new SimpleDateFormat(HO_FORMAT);
        try {
            mHOSignatureDate = formatter.parse(hoDate);
        } catch (ParseException e) {
            throw new PSdZStateException("L_2_2", 230, "invalid date", -1, e);
		}
    }

    /**
     * Checks that a range of bytes lies within the stream.
     * 
     * @param pSVT Byte stream.
     * @param pOffset Start of the range.
     * @param pLength Length of the range.
     */
    private static void checkStreamRange(byte[] pSVT, int pOffset, int pLength) 
    {
        // Written as a subtraction so that a large offset plus length cannot overflow int and pass
        // the check.
        if ((pOffset < 0) || (pLength < 0) || (pOffset > pSVT.length - pLength)) {
            throw new PSdZArgumentException("L_2_2", 228, "SVT too small", -1);
        }
    }

    /**
     * Returns the version.
     * 
     * @return The version.
     */
    public int getVersion() 
    {
        return mVersion;
    }

    /**
     * Sets the version.
     * 
     * @param pVersion The version to set.
     */
    public void setVersion(int pVersion) 
    {
        // The range is 0..255 because the version is stored in one byte.
        if ((pVersion < MIN_VERSION) || (pVersion > MAX_VERSION)) {
            throw new PSdZArgumentException("L_2_2",
                                            220,
                                            "version " + pVersion + " is out of range",
                                            -1,
                                            null,
                                            String.valueOf(pVersion));
        }
        mVersion = pVersion;
    }

    /**
     * Returns the ECUs.
     * 
     * @return The ECUs.
     */
    public List getECUs() 
    {
        // Returns the live list. Changes made through it go through the ECUList checks.
        return mECUs;
    }

    /**
     * Sets the ECUs.
     * 
     * @param pECUs The ECUs to set.
     */
    public void setECUs(List pECUs) 
    {
        if (pECUs == null) {
            throw new PSdZArgumentException("L_2_1", 231, "ECU list must not be null", -1);
        }
        // The list is cleared first. If an element is rejected, the elements added before it
        // remain.
        mECUs.clear();
        mECUs.addAll(pECUs);
    }

    /**
     * Returns the HO signature.
     * 
     * @return The HO signature.
     */
    public byte[] getHOSignature() 
    {
        // Returns the internal array itself, not a copy.
        return mHOSignature;
    }

    /**
     * Sets the HO signature.
     * 
     * @param pHOSignature The HO signature to set.
     */
    public void setHOSignature(byte[] pHOSignature) 
    {
        if (pHOSignature == null) {
            throw new PSdZArgumentException("L_2_1", 232, "HOSignature must not be null", -1);
        }
        if (pHOSignature.length != HO_SIGNATURE_SIZE) {
            throw new PSdZArgumentException("L_2_2",
                                            233,
                                            "HOSignature size " + pHOSignature.length + " invalid",
                                            -1,
                                            null,
                                            String.valueOf(pHOSignature.length));
        }
		mHOSet = true;
        // The caller's array is stored without copying, so later changes to it change this SVT.
        mHOSignature = pHOSignature;
    }

    /**
     * Returns the HO signature date.
     * 
     * @return The HO signature date.
     */
    public Date getHOSignatureDate() 
    {
        return mHOSignatureDate;
    }

    /**
     * Sets the HO signature date.
     * 
     * @param pHOSignatureDate The HO signature date to set.
     */
    public void setHOSignatureDate(Date pHOSignatureDate) 
    {
        if (pHOSignatureDate == null) {
            throw new PSdZArgumentException("L_2_1",
                                            234,
                                            "HOSignatureDate must not be null",
                                            -1);
        }
        mHOSignatureDate = pHOSignatureDate;
    }

    /** 
     * List implementation for {@link ECU}s.
     */
    private static class ECUList extends BaseList {
        /**
		 * Checks the elements before they are added.
         * 
         * @param pElementList The list to check.
         */
        protected void checkElements(Collection pElementList) {
            // Rejects a bulk add that would push the list past MAX_ECUS (255).
            if (size() + pElementList.size() > MAX_ECUS) {
                throw new PSdZArgumentException("L_2_2", 235, "to many DiagAddresses", -1);
            }

            super.checkElements(pElementList);
        }

        /**
		 * Checks the element before it is added.
         * 
         * @param pElement The entity to check.
		 */
        protected void checkElement(Object pElement) {
            if (!isValidECU(pElement)) {
                throw new PSdZArgumentException("L_2_2",
                                                236,
                                                pElement + " is not a valid ECU",
                                                -1,
                                                null,
                                                String.valueOf(pElement));
            }

            // Keeps the count within 255 so that it fits the count field in the stream.
            if (size() >= MAX_ECUS) {
                throw new PSdZArgumentException("L_2_2", 237, "to many ECU's", -1);
            }

			// check, if a duplicate element is added
            int diagAddress = ((ECU) pElement).getPrimaryDiagAddress().getOffsetAsInt();
            // Duplicates are detected by the integer offset of the primary diag address.
            int n = size();
            for (int i = 0; i < n; i++) {
                ECU ecu = (ECU) get(i);
                if (ecu.getPrimaryDiagAddress().getOffsetAsInt() == diagAddress) {
                    throw new PSdZArgumentException("L_2_2",
                                                    238,
							"duplicate ECU entry for diag address" + diagAddress,
							diagAddress,
                                                    null,
                                                    String.valueOf(diagAddress));
                }
            }
        }
    }

    /**
	 * Remove the identified ECU.
     * 
     * @param pPrimaryDiagAddress the primary diag address of the ECU.
     * @return true, if the ECU was removed.
     */
    public boolean removeECU(DiagAddress pPrimaryDiagAddress) 
    {

        // Removes at most the first ECU whose primary diag address is equal. Returns false if none
        // matches.
        Iterator iterator = mECUs.iterator();
        while (iterator.hasNext()) {
            ECU ecu = (ECU) iterator.next();
            if (ecu.getPrimaryDiagAddress().equals(pPrimaryDiagAddress)) {
                iterator.remove();
                return true;
            }
        }
        return false;

    }
}
