package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.util.BaseList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SVK contains a list of SGBM-IDs.
 */
public class StandardSVK {

	private SGBMIDList mSGBMIDs = new SGBMIDList();

	/**
	 * The header is two version bytes and a two-byte big-endian SGBMID count. Each SGBMID then
	 * takes 8 bytes.
	 */
	private static final int SVK_HEADER_SIZE = 4;
	private static final int SVK_SHORT_FINGERPRINT = 4;
	private static final int SVK_LONG_FINGERPRINT = 13;
	private static final int FINGERPRINT_LENGTH_MASK = 0x80;
	private static final int SVK_VERSION = 1;

	/**
	 * Instantiates a new standard svk.
	 */
	public StandardSVK() {
		super();
	}

	/**
	 * Copy constructor.
	 *
	 * @param pStandardSVK the standard svk
	 * @throws PSdZArgumentException the PSdZ argument exception
	 */
	public StandardSVK(final StandardSVK pStandardSVK) {
		this();
		if (pStandardSVK == null) {
			throw new PSdZArgumentException("L_2_1", 87, "StandardSVK must not be null", -1);
		}
		List sgbmids = pStandardSVK.getSGBMIDs();
		int n = sgbmids.size();
		for (int i = 0; i < n; i++) {
			SGBMID sgbmid = (SGBMID) sgbmids.get(i);
			// validity of the copy is checked by add(...)
			add(new SGBMID(sgbmid));
		}
	}

	private static boolean isValidID(final Object pElement) {
		if (!(pElement instanceof SGBMID)) {
			return false;
		}
		return ((SGBMID) pElement).isValid();
	}

	/**
	 * @return Size in bytes of the encoded SVK.
	 */
	public int getStreamSize() {
		// This must apply the same TLRT/TPRG exclusion as getAsStream, which fills exactly this
		// many bytes. Example: three SGBMIDs, one of them TPRG, give 4 + 4 + 2 * 8 = 24 bytes.
		int totalSize = SVK_HEADER_SIZE;
		totalSize += SVK_SHORT_FINGERPRINT;
		for (int j = 0; j < mSGBMIDs.size(); j++) {
			SGBMID sgbmid = (SGBMID) mSGBMIDs.get(j);

			// exclude TLRT/TPRG
			if ((sgbmid.getProcessClass() != ProcessClass.PC_TLRT) && (sgbmid.getProcessClass() != ProcessClass.PC_TPRG)) {
				totalSize += 8;
			}
		}
		return totalSize;
	}

	public byte[] getAsStream() {
		byte[] back = new byte[getStreamSize()];
		int offset = 0;

		int numberSGBMIDs = mSGBMIDs.size();
		int encodedSGBMIDs = (back.length - SVK_HEADER_SIZE - SVK_SHORT_FINGERPRINT) / 8;

		back[offset++] = SVK_VERSION;
		back[offset++] = SVK_VERSION;
		// The count is stored big-endian, so only its low 16 bits fit.
		back[offset++] = (byte) ((encodedSGBMIDs & 0xFF00) >> 8);
		back[offset++] = (byte) (encodedSGBMIDs & 0xFF);

		// 4 byte fingerprint (empty)
		Arrays.fill(back, offset, offset + 4, (byte) 0);
		offset += 4;

		for (int j = 0; j < numberSGBMIDs; j++) {
			SGBMID sgbmid = (SGBMID) mSGBMIDs.get(j);

			// exclude TLRT/TPRG
			if ((sgbmid.getProcessClass() != ProcessClass.PC_TLRT) && (sgbmid.getProcessClass() != ProcessClass.PC_TPRG)) {
				byte[] sgbmidBytes = sgbmid.getAsStream();
				// Only the first 8 bytes of each SGBMID stream are copied.
				System.arraycopy(sgbmidBytes, 0, back, offset, 8);
				offset += 8;
			}
		}
		return back;
	}

	/**
	 * Parses the stream.
	 *
	 * @param pSVK the stream representation of the SVK
	 * @param pOffset The offset into the byte array
	 * @param pLength The length of the expected SVK
	 * @throws PSdZArgumentException the PSdZ argument exception
	 */
	public void parseStream(final byte[] pSVK, int pOffset, final int pLength) {
		if (pSVK == null) {
			throw new PSdZArgumentException("L_2_1", 88, "SVK must not be null", -1);
		}
		if (pSVK.length < pOffset + pLength) {
			throw new PSdZArgumentException("L_2_2", 89, "SVK too small for offset and length", -1);
		}
		// The smallest SVK is 8 bytes: the header plus a short fingerprint.
		if (pLength < 8) {
			throw new PSdZArgumentException("L_2_2", 90, "SVK too small", -1);
		}

		// The two version bytes are skipped unchecked, so pOffset now points at the count.
		pOffset += SVK_HEADER_SIZE - 2;
		int numberSGBMIDs = ((pSVK[pOffset++] + 256) % 256) << 8;
		numberSGBMIDs += (pSVK[pOffset++] + 256) % 256;

		// Example: count bytes 01 02 mean 258 SGBMIDs, which take 2064 bytes.
		int sgbmidsSize = numberSGBMIDs * 8;
		if (pSVK.length < pOffset + SVK_SHORT_FINGERPRINT + sgbmidsSize) {
			throw new PSdZArgumentException("L_2_2", 222, "SVK too small for " + sgbmidsSize + " SGBMIDs",
					-1, null, String.valueOf(sgbmidsSize));
		}

		// peek for short or long fingerprint: the high bit of the fourth fingerprint byte marks a long fingerprint
		int fingerPrintSize;
		// This byte is in range because the check above guarantees four bytes after the count.
		if ((pSVK[pOffset + 3] & FINGERPRINT_LENGTH_MASK) == 0) {
			fingerPrintSize = SVK_SHORT_FINGERPRINT;
		} else {
			fingerPrintSize = SVK_LONG_FINGERPRINT;
		}

		// if the total length fits exactly a long fingerprint, the long fingerprint is assumed
		if (fingerPrintSize == SVK_SHORT_FINGERPRINT
				&& pLength == SVK_HEADER_SIZE + SVK_LONG_FINGERPRINT + sgbmidsSize) {
			fingerPrintSize = SVK_LONG_FINGERPRINT;
		}

		// The long-fingerprint rule above compares the expected SVK length pLength with
		// 17 + 8 * count bytes.
		pOffset += fingerPrintSize;

		// read the SGBMIDs
		mSGBMIDs.clear();
		// The old list is cleared only after the size checks. If parsing or adding an SGBMID
		// throws, the list keeps the ones read before it.
		for (int i = 0; i < numberSGBMIDs; i++) {
			SGBMID sgbmid = new SGBMID();
			sgbmid.parseStream(pSVK, pOffset);
			mSGBMIDs.add(sgbmid);
			pOffset += 8;
		}
	}

	/**
	 * Returns the modifiable list of SGBMIDs.
	 * 
	 * @return The list of SGBMIDs
	 */
	public List getSGBMIDs() {
		// Returns the live list. Additions through it are still validated by SGBMIDList.
		return mSGBMIDs;
	}

	/**
	 * Returns all SGBMIDs contained in the SVK for the given {@link ProcessClass}.
	 * 
	 * @param pProcessClass The Process Class for which we want the matching SGBMIDs
	 * @return A list of SGBMIDs having the given process class identifier
	 */
	public List getSGBMIDsByProcessClass(final ProcessClass pProcessClass) {
		List back = new ArrayList(mSGBMIDs.size());
		int n = mSGBMIDs.size();
		for (int i = 0; i < n; i++) {
			SGBMID sgbmid = (SGBMID) mSGBMIDs.get(i);
			if (sgbmid.getProcessClass() == pProcessClass) {
				back.add(sgbmid);
			}
		}
		return back;
	}

	public void setSGBMIDs(final List pSGBMIDs) {
		if (pSGBMIDs == null) {
			throw new PSdZArgumentException("L_2_1", 224, "SGBMIDs must not be null", -1);
		}
		mSGBMIDs.clear();
		mSGBMIDs.addAll(pSGBMIDs);
	}

	public void add(final SGBMID pSGBMID) {
		mSGBMIDs.add(pSGBMID);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("SVK=[");
		for (int i = 0; i < mSGBMIDs.size(); i++) {
			SGBMID sgbmid = (SGBMID) mSGBMIDs.get(i);
			sb.append(sgbmid.getAsStringDec()).append(",");
		}
		if (mSGBMIDs.size() > 0) {
			// Removes the comma after the last entry.
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]");
		return sb.toString();
	}

	private static class SGBMIDList extends BaseList {

		@Override
		protected void checkElement(final Object element) {
			// Rejects anything that is not an SGBMID, or whose isValid() returns false.
			if (!StandardSVK.isValidID(element)) {
				throw new PSdZArgumentException("L_2_2", 225, element + " is not a valid SGBM-ID", -1, null,
						String.valueOf(element));
			}
		}
	}

}
