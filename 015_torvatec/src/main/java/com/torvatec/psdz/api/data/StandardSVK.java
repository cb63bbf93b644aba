package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.BaseList;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class StandardSVK
{
	private static final Logger sLogger = LoggerFactory.create();
	
	/**
	 * Version, prog-dep flag and a two-byte ID count. Four bytes in all.
	 */
	private static final int SVK_HEADER_SIZE        = 4;
	
	/// the length of a short fingerprint
	private static final int SVK_SHORT_FINGERPRINT  = 4;
	
	/// the length of a long fingerprint
	private static final int SVK_LONG_FINGERPRINT   = 13;
	
	/// the mask to check where the fingerprint is, short or long
	private static final int FINGERPRINT_LENGTH_MASK = 0x80;
	
	/**
	 * Holds only SGBMIDs; SGBMIDList rejects null and any other type. getSGBMIDs hands out this
	 * live list.
	 */
	private final SGBMIDList mSGBMIDs;
	private byte             mSVKVersion  = 1;
	private byte             mProgDepChecked = 1;
	
	private SGBMID           mMasterBTLD;
	private SGBMID           mSlaveBTLD;
	
	public StandardSVK()
	{
		mSGBMIDs = new SGBMIDList();
	}
	
	public StandardSVK(SGBMID ... pSGBMIDs)
	{
		this();
		final List<SGBMID> ids = Arrays.asList(pSGBMIDs);
		mSGBMIDs.addAll(ids);
	}
	
	/**
	 * Copies version, prog-dep flag and IDs. The master and slave BTLD are not copied.
	 */
	public StandardSVK(@Nonnull final StandardSVK pStandardSVK)
	{
		this();
		Precondition.notNull(pStandardSVK, "pStandardSVK");
		
		this.setSVKVersion(pStandardSVK.getSVKVersion());
		this.setProgDepChecked(pStandardSVK.getProgDepChecked());
		final List<SGBMID> sgbmids = pStandardSVK.getSGBMIDs();
		for (int i = 0, n = sgbmids.size(); i< n; i++)
		{
			final SGBMID sgbmid = sgbmids.get(i);
			this.add(sgbmid);
		}
	}
	
	public byte getProgDepChecked()
	{
		return mProgDepChecked;
	}
	
	public void setProgDepChecked(byte pProgDepChecked)
	{
		mProgDepChecked = pProgDepChecked;
	}
		
	public byte getSVKVersion()
	{
		return mSVKVersion;
	}

	public void setSVKVersion(byte pSVKVersion)
	{
		this.mSVKVersion = pSVKVersion;
	}

	/**
	 * Any value other than 1 counts as not checked.
	 */
	public boolean hasValidProgDeps()
	{
		return mProgDepChecked == 1;
	}
	
	/**
	 * If there were two BTLDs in the SVK while constructing, we choose one as master and the other as slave
	 */
	public SGBMID getMasterBTLD()
	{
		return mMasterBTLD;
	}

	public void setMasterBTLD(SGBMID pMasterBTLD)
	{
		this.mMasterBTLD = pMasterBTLD;
	}
	
	/**
	 * If there were two BTLDs in the SVK while constructing, we choose one as master and the other as slave
	 */
	public SGBMID getSlaveBTLD()
	{
		return mSlaveBTLD;
	}

	public void setSlaveBTLD(SGBMID pSlaveBTLD)
	{
		this.mSlaveBTLD = pSlaveBTLD;
	}

	private static boolean isValidID(@Nullable final Object pElement)
	{
		return pElement instanceof SGBMID;
	}

	/**
	 * Header, plus 4 for the short fingerprint unless ignored, plus 8 per ID. Tester lookup tables
	 * and tester programs are not counted. Example: three IDs, one of them PC_TPRG, with
	 * fingerprint: 4 + 4 + 2*8 = 24.
	 */
	public int getStreamSize(boolean pIgnoreFingerprint)
	{
		int totalSize = SVK_HEADER_SIZE;
		if (!pIgnoreFingerprint)
		{
			totalSize += SVK_SHORT_FINGERPRINT;
		}
		for (int j = 0; j < mSGBMIDs.size(); j++)
		{
			final SGBMID sgbmid = mSGBMIDs.get(j);
			
			if (!(sgbmid.getProcessClass() == ProcessClass.PC_TLRT || sgbmid.getProcessClass() == ProcessClass.PC_TPRG))
			{
				totalSize += 8;
			}
		}
		
		return totalSize;
	}

	/**
	 * create the SVK for sending to the ECU.
	 * @return the stream
	 */
	public byte[] getAsStream()
	{
		return this.getAsStream(false);
	}
	
	/**
	 * create the SVK for sending to the ECU.
	 * @param pIgnoreFingerprint should the fingerprint be ignored?
	 * @return the stream
	 */
	public byte[] getAsStream(boolean pIgnoreFingerprint)
	{
		final byte[] back = new byte[getStreamSize(pIgnoreFingerprint)];
		int offset = 0;
		final int numberSGBMIDs = mSGBMIDs.size();

		back[offset++] = mSVKVersion;
		back[offset++] = mProgDepChecked;
		
		int numberOfSGBMIDsInStream = numberSGBMIDs;
		for (int j = 0; j < numberSGBMIDs; j++)
		{
			final SGBMID sgbmid = mSGBMIDs.get(j);

			if (sgbmid.getProcessClass() == ProcessClass.PC_TLRT || sgbmid.getProcessClass() == ProcessClass.PC_TPRG)
			{
				numberOfSGBMIDsInStream--;
			}
		}
		
		// count without the tester lookup table and tester program identifiers
		back[offset++] = (byte) ((numberOfSGBMIDsInStream & 0xFF00) >> 8);
		back[offset++] = (byte) (numberOfSGBMIDsInStream & 0xFF);

		if (!pIgnoreFingerprint)
		{
			// Empty fingerprint, no fingerprint calculation is done.
	        Arrays.fill(back, offset, offset + SVK_SHORT_FINGERPRINT, (byte) 0);
	        offset += 4;
		}
        
        for (int j = 0; j < numberSGBMIDs; j++)
        {
        	final SGBMID sgbmid = mSGBMIDs.get(j);
        	
        	if (!(sgbmid.getProcessClass() == ProcessClass.PC_TLRT || sgbmid.getProcessClass() == ProcessClass.PC_TPRG))
        	{
        		final byte[] sgbmidBytes = sgbmid.getAsBytes();
        		System.arraycopy(sgbmidBytes, 0, back, offset, 8);
        		offset += 8;
        	}
        }
        return back;
	}
	
	/**
	 * Parses the SVK as sent from the ecu.
	 * 
	 * @param pSVK the SVK bytes
	 * @param pOffset the offset to read from
	 * @param pLength the length to read
	 */
	public void parseStream(@Nonnull final byte[] pSVK, final int pOffset, final int pLength)
	{
		this.parseStream(pSVK, pOffset, pLength, false);
	}
	
	/**
	 * Parses the SVK as sent from the ecu.
	 * 
	 * @param pSVK the SVK bytes
	 * @param pOffset the offset to read from
	 * @param pLength the length to read
	 * @param pIgnoreFingerprint should the fingerprint be ignored
	 */
	public void parseStream(@Nonnull final byte[] pSVK, final int pOffset, final int pLength, boolean pIgnoreFingerprint)
	{
		Precondition.notNull(pSVK, "pSVK");
		
		int offset = pOffset;
		
		// Only the bounds are checked here. The header is then read from pOffset.
		if (pSVK.length < offset + pLength)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.SVK_TOO_SMALL_FOR_OFFSET_AND_LENGTH);
		}

		final int minFingerprintLength = pIgnoreFingerprint ? 0 : SVK_SHORT_FINGERPRINT;
		if (pLength < SVK_HEADER_SIZE + minFingerprintLength)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.SVK_TOO_SMALL);
		}
		
		//first we want to parse the mandatory data
		this.setSVKVersion(pSVK[offset++]);
		this.setProgDepChecked(pSVK[offset++]);
		
		//we determine the number of SGBMIDs
		int numberSGBMIDs = ((pSVK[offset++] + 0x100) % 0x100) << 8;
		numberSGBMIDs += ((pSVK[offset++] + 0x100) % 0x100);
		
		//validation of data size and fingerprint size
		if (!pIgnoreFingerprint)
		{
			final int sgbmidsSize = numberSGBMIDs * 8;
			// This only checks room for a short fingerprint. A long one that overruns the array
			// fails later in the arraycopy.
			if (pSVK.length < offset + SVK_SHORT_FINGERPRINT + sgbmidsSize)
			{
				throw new PSdZArgumentException(PSdZErrorCodes.SVK_TOO_SMALL_FOR__SGBMIDS, Integer.valueOf(sgbmidsSize));
			}
			
			//usually the fingerprint has len 4, the short fingerprint
			int fingerPrintSize;

			// The top bit of the fourth fingerprint byte selects the 13-byte long fingerprint.
			if ((pSVK[offset + 3] & FINGERPRINT_LENGTH_MASK) == 0x00)
			{
				fingerPrintSize = SVK_SHORT_FINGERPRINT;
			}
			else
			{
				fingerPrintSize = SVK_LONG_FINGERPRINT;
			}
			
			// 17 is the header plus a long fingerprint. If the SVK length is exactly that plus
			// the IDs, a long fingerprint is assumed even when the bit is clear.
			if (fingerPrintSize == 4 && pLength == 17 + sgbmidsSize)
			{
				fingerPrintSize = SVK_LONG_FINGERPRINT;
			}
			
			//we skip the fingerprint data
			offset += fingerPrintSize;
		}
		
		// The list is cleared only after the size checks. An earlier exception keeps the old IDs,
		// but a failure inside the loop leaves a partial list.
		mSGBMIDs.clear();
		this.setMasterBTLD(null);
		this.setSlaveBTLD(null);
		
		final List<SGBMID> btlds = new ArrayList<SGBMID>();
		final int[] positions = new int[numberSGBMIDs];
		
		final BlupBCI mBlupBCI = Registry.getInstance().get(BlupBCI.class);
		final StringBuilder ids = new StringBuilder("found the following BTLDs in SVK: ");

		for (int i = 0; i < numberSGBMIDs; i++)
		{
			final byte[] parseAsSgbmid = new byte[8];
			try
			{
				System.arraycopy(pSVK, offset, parseAsSgbmid, 0, 8);
			}
			catch (final Exception e)
			{
				throw new PSdZRuntimeException(PSdZErrorCodes.ECU_RESPONSE_TOO_LESS_DATA__);
			}
			
			final SGBMID sgbmid = SGBMID.valueOf(parseAsSgbmid);
			// Known BLUPs stay in stream order. Other BTLDs are held back with their stream index
			// in positions and are re-inserted after the loop.
			if (sgbmid.getProcessClass() == ProcessClass.PC_BTLD)
			{
				if (mBlupBCI.isKnownBlup(sgbmid.getIDAsLong()))
				{
					ids.append(sgbmid).append(" (a BLUP), ");
					mSGBMIDs.add(sgbmid);
				}
				else
				{
					btlds.add(sgbmid);
					positions[btlds.size() - 1] = i;
					ids.append(sgbmid).append(' ');
				}
			}
			else
			{
				mSGBMIDs.add(sgbmid);
			}
			offset += 8;
		}
		
		// A single BTLD goes back at its stream index, which restores its original place, and it
		// becomes master. No slave is set.
		if (btlds.size() == 1)
		{
			mSGBMIDs.add(positions[0], btlds.get(0));
			this.setMasterBTLD(btlds.get(0));
		}
		else if (btlds.size() > 1)
		{
			String btldIds = this.handleMultipleBTLDs(btlds, positions);
			ids.append(btldIds);
			sLogger.warn(ids);
		}
	}
	
	/**
	 * Picks the smallest BTLD by unsigned byte order as master, keeping the first of equal ones.
	 * The last one that lost a comparison becomes slave. Only these two are put back into the
	 * list; with three or more BTLDs the rest appear only in the log text.
	 */
	private String handleMultipleBTLDs(@Nonnull final List<SGBMID> pBTLDs, @Nonnull int[] pPostitions)
	{
		final StringBuilder svkIds = new StringBuilder(32);
		SGBMID masterID = null, slaveID = null;
		int masterIDPos = 0, slaveIDPos = 0;
		
		for (int i = 0; i < pBTLDs.size(); i++)
		{
			final SGBMID sgbmid = pBTLDs.get(i);
			if (masterID == null)
			{
				masterID = sgbmid;
				masterIDPos = i;
				this.setMasterBTLD(sgbmid);
			}
			else if (this.cmp(masterID, sgbmid) > 0)
			{
				this.setSlaveBTLD(this.getMasterBTLD());
				slaveID = masterID;
				slaveIDPos = masterIDPos;
				masterID = sgbmid;
				masterIDPos = i;
				this.setMasterBTLD(sgbmid);
			}
			else
			{
				this.setSlaveBTLD(sgbmid);
				slaveID = sgbmid;
				slaveIDPos = i;
			}
		}
		svkIds.append("chose ").append(masterID).append(" as master BTLD.");
		// The BTLD that comes first in the stream is inserted first, so the stream indices are
		// applied in ascending order.
		if (masterIDPos < slaveIDPos)
		{
			this.addBTLDtoSGMBIDs(pPostitions, masterIDPos, masterID);
			this.addBTLDtoSGMBIDs(pPostitions, slaveIDPos, slaveID);
		}
		else
		{
			this.addBTLDtoSGMBIDs(pPostitions, slaveIDPos, slaveID);
			this.addBTLDtoSGMBIDs(pPostitions, masterIDPos, masterID);
		}
		return svkIds.toString();
	}
	
	/**
	 * Compares two ID-objects by comparing their byte representation.
	 *
	 * @param pId1    the first instance
	 * @param pId2 the second instance
	 *
	 * @return 1 if pId1 is bigger than pId2, 0 if both are equal, -1 if pId1 is smaller than pId2
	 */
	public int cmp(@Nonnull final SGBMID pId1, @Nonnull final SGBMID pId2)
	{
		final byte[] first = pId1.getAsBytes();
		final byte[] second = pId2.getAsBytes();

		// Compares bytes unsigned, so 0x80 sorts above 0x7F. The length of pId1 drives the loop,
		// so pId2 must be at least as long.
		for (int i = 0; i < first.length; i++)
		{
			final int b1 = first[i] & 0xFF;
			final int b2 = second[i] & 0xFF;
			if (b1 < b2)
			{
				return -1;
			}
			else if (b1 > b2)
			{
				return 1;
			}
		}
		return 0;
	}
	
	private void addBTLDtoSGMBIDs(@Nonnull final int[] pPostitions, @Nonnull final int pIDPos, @Nonnull final SGBMID pID)
	{
		// An index past the current end is appended instead of inserted, to avoid an index error.
		if (pPostitions[pIDPos] >= this.getSGBMIDs().size())
		{
			mSGBMIDs.add(pID);
		}
		else
		{
			mSGBMIDs.add(pPostitions[pIDPos], pID);
		}
	}
	
	public List<SGBMID> getSGBMIDs()
	{
		return mSGBMIDs;
	}

	public List<SGBMID> getSGBMIDsByProcessClass(@Nullable final ProcessClass pProcessClass)
	{
		final List<SGBMID> back = new ArrayList<SGBMID>();
		for (final SGBMID sgbmid : mSGBMIDs)
		{
			if (sgbmid.getProcessClass() == pProcessClass)
			{
				back.add(sgbmid);
			}
		}
		return back;
	}
	
	public void setSGBMIDs(@Nonnull final List<SGBMID> pSGBMIDs)
	{
		Precondition.notNull(pSGBMIDs, "pSGBMIDs");
		
		mSGBMIDs.clear();
		mSGBMIDs.addAll(pSGBMIDs);
	}
	
	public void add(@Nonnull final SGBMID pSGBMID)
	{
		mSGBMIDs.add(pSGBMID);
	}
	
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("SVK=[");
		
		final String attributes = "version:" + mSVKVersion + ", progDepChecked:" + mProgDepChecked + ", SGBMIDs: ";
		sb.append(attributes);
		
		final List<SGBMID> sgbmids = new ArrayList<SGBMID>(this.getSGBMIDs());
		// This sorts a copy, so calling toString keeps the order getAsStream writes.
		Collections.sort(sgbmids);
		for (final SGBMID sgbmid : sgbmids)
		{
			sb.append(sgbmid.toString()).append(", ");
		}
		if (!mSGBMIDs.isEmpty())
		{
			// Removes the trailing comma but keeps the space. Example: "a, b, " becomes "a, b ]".
			sb.deleteCharAt(sb.length() - 2);
		}
		sb.append(']');
		return sb.toString();
	}
	
	/**
	 * A positive filter keeps only the listed process classes. A negative filter removes them.
	 */
	public void filter(@Nonnull final ProcessClass.PCFilter pFilter)
	{
		for (final Iterator<SGBMID> iterator = mSGBMIDs.iterator(); iterator.hasNext();)
		{
			final SGBMID sgbmid = iterator.next();
			if (pFilter.isPositive())
			{
				if (!pFilter.getProcessClasses().contains(sgbmid.getProcessClass()))
				{
					iterator.remove();
					sLogger.debug("removed " + sgbmid + " due to positive filter " + pFilter.getName());
				}
			}
			else
			{
				if (pFilter.getProcessClasses().contains(sgbmid.getProcessClass()))
				{
					iterator.remove();
					sLogger.debug("removed " + sgbmid + " due to negative filter " + pFilter.getName());
				}
			}
		}
	}

	private static class SGBMIDList extends BaseList<SGBMID>
		{
		/*
		 * (non javadoc) 
		 * 
		 * @see com.torvatec.psdz.common.base.BaseList#checkElement(java.lang.Object)
		 */
		@Override
		protected void checkElement(final SGBMID element)
		{
			if (!isValidID(element))
			{
				throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_VALID_SGBM_ID, element);
			}
		}
	}
}
