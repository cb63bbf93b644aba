/*
 * Reads a status result out of an ASAM MCD response: three top-level strings plus a repeating
 * structure. Each element of that structure becomes a nested StatusResponse holding three texts,
 * three numbers and an optional byte array. getFromResponse is the parsing entry point and hands
 * each element to StatusResponse.getFromResponseParam. export then flattens the whole object into
 * one string, with '#' after each of the three header fields, '$' between elements, ':' between
 * element fields and '|' between bytes.
 */
package com.torvatec.psdz.jobs;

import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;

import java.util.ArrayList;
import java.util.List;

public class StatusLesenResponse {
	private String mRootCertStatus;
	private String mSigSCertStatus;
	private String mSWSigStatus;
	private List mStatuses;
	
	public StatusLesenResponse(String pRootCertStatus, String pSigSCertStatus, String pSWSigStatus, List pStatuses)
	{
		mRootCertStatus = pRootCertStatus;
		mSigSCertStatus = pSigSCertStatus; 
		mSWSigStatus = pSWSigStatus;
		mStatuses = pStatuses;
		
	}
	
	/**
	 * getFromResponse uses this constructor to get an empty instance, which it then fills field by
	 * field.
	 */
	private StatusLesenResponse()
	{
		//private c'tor to prevent instantialization
	}
	
	
	/**
	 * Entries are kept in order: element i of RC_GFSS_FSCS becomes entry i of getStatuses(). An
	 * MCDException from any access propagates to the caller, and no partial object is returned.
	 */
	public static StatusLesenResponse getFromResponse(MCDResponse pResponse) throws MCDException
	{
		StatusLesenResponse slrr = new StatusLesenResponse();
		
		MCDResponseParameters respParams = pResponse.getResponseParameters();

		slrr.mRootCertStatus = respParams.getItemByName("RC_GFSS_RCS").getValue().getUnicode2string();
		slrr.mSigSCertStatus = respParams.getItemByName("RC_GFSS_SSCS").getValue().getUnicode2string();
		slrr.mSWSigStatus = respParams.getItemByName("RC_GFSS_SWSS").getValue().getUnicode2string();
		
		MCDResponseParameters statusResponses = respParams.getItemByName("RC_GFSS_FSCS").getParameters();
		 
		slrr.mStatuses = new ArrayList();
		
		long n = statusResponses.getCount();
		 
		 for(long i = 0; i < n; i++)
		 {
		 	slrr.mStatuses.add(StatusResponse.getFromResponseParam(statusResponses.getItemByIndex(i))); 
		 }		 
		return slrr;
	}
	
	/**
	 * For header values "A", "B" and "C" with no elements, the result is "A#B#C#". With two
	 * elements it is "A#B#C#x$y", where x and y are the two elements' export texts.
	 */
	public String export()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append(mRootCertStatus).append("#");
		sb.append(mSigSCertStatus).append("#");
		sb.append(mSWSigStatus).append("#");
		for (int i=0; i<mStatuses.size(); i++)
		{
			StatusResponse statusResponse = (StatusResponse) mStatuses.get(i);
			statusResponse.export(sb);
			sb.append("$"); 
		}
		// This removes only the '$' after the last element. With no elements nothing is removed,
		// so the trailing '#' stays.
		if (mStatuses.size()>0)
		{
			sb.deleteCharAt(sb.length()-1);
		}
		
		return sb.toString();
	}
		
	/**
	 * @return Returns the mRootCertStatus.
	 */
	public String getRootCertStatus()
	{
		return mRootCertStatus;
	}
	/**
	 * @return Returns the mSigSCertStatus.
	 */
	public String getSigSCertStatus()
	{
		return mSigSCertStatus;
	}
	/**
	 * @return Returns the mSWSigStatus.
	 */
	public String getSWSigStatus()
	{
		return mSWSigStatus;
	}
	/**
	 * @return Returns the mStatuses.
	 */
	public List getStatuses()
	{
		// Returns the internal list itself, so any change a caller makes to it shows up in later
		// export output.
		return mStatuses;
	}
	
	public static class StatusResponse
	{
		private String mFSCCertStatus;
		private String mFSCStatus;
		private String mSWTType;
		private int mAppNo;
		private int mUpgrIdx;
		/**
		 * Stays null after getFromResponseParam. Only setFSC gives it a value, and export appends
		 * the bytes only when it is non-null.
		 */
		private byte[] mFSC = null;
		private int mRetainFSC;
		
		public StatusResponse(String pFSCCertStatus, String pFSCStatus, String pSWTType, int pAppNo, int pUpgrIdx, int pRetainFSC)
		{
			mFSCCertStatus = pFSCCertStatus;
			mFSCStatus = pFSCStatus;
			mSWTType = pSWTType;
			mAppNo = pAppNo;
			mUpgrIdx = pUpgrIdx;
			mRetainFSC = pRetainFSC;
		}

		private StatusResponse()
		{
			// private c'tor to prevent instantialization			
		}
		

		public static StatusResponse getFromResponseParam(MCDResponseParameter pRespParam) throws MCDException
		{
			StatusResponse sresp = new StatusResponse();

			MCDResponseParameters respParams = pRespParam.getParameters();
			sresp.mFSCCertStatus = respParams.getItemByName("FSC_SCS").getValue().getUnicode2string();
			sresp.mFSCStatus = respParams.getItemByName("FSC_S").getValue().getUnicode2string();
			sresp.mSWTType = respParams.getItemByName("FSC_ST").getValue().getUnicode2string();
			// The unsigned 32-bit values are cast to int, so values above 2147483647 wrap to
			// negative numbers. For example, 4294967295 becomes -1, and export prints the wrapped
			// number.
			sresp.mAppNo = (int) respParams.getItemByName("SWID_AN").getValue().getUint32();
			sresp.mUpgrIdx = (int) respParams.getItemByName("SWID_UI").getValue().getUint32();
			sresp.mRetainFSC = (int) respParams.getItemByName("FSC_R").getValue().getUint32();
			return sresp;			
		}

		/**
		 * Writes "certStatus:status:type:appNo:upgrIdx:retain" and, when hasFSC is true, ":"
		 * followed by the bytes. The appended text carries no element separator, because the
		 * caller adds the '$'.
		 */
		public void export(StringBuffer pSBuf)
		{
			pSBuf.append(mFSCCertStatus).append(":");
			pSBuf.append(mFSCStatus).append(":");
			pSBuf.append(mSWTType).append(":");
			pSBuf.append(mAppNo).append(":");
			pSBuf.append(mUpgrIdx).append(":");
			pSBuf.append(mRetainFSC); 
			if (hasFSC())
			{
				pSBuf.append(":").append(fsc2string());
			}
		}
		
		public boolean hasFSC()
		{
			return mFSC != null;
		}
		
		private String fsc2string()
		{
			StringBuffer sb = new StringBuffer();
			for (int i=0; i<mFSC.length; i++)
			{
				// Byte.toString prints signed decimals, so bytes above 127 appear negative, and an
				// array {1, -2} becomes "1|-2". An empty but non-null array produces "", which
				// leaves export ending with a bare ':'.
				sb.append(Byte.toString(mFSC[i])).append("|");
			}
			if (mFSC.length>0)
			{
				sb.deleteCharAt(sb.length()-1);
			}
			return sb.toString();
		}
		
		/**
		 * @return Returns the FSCCertStatus.
		 */
		public String getFSCCertStatus()
		{
			return mFSCCertStatus;
		}
		/**
		 * @return Returns the FSCStatus.
		 */
		public String getFSCStatus()
		{
			return mFSCStatus;
		}
		/**
		 * @param pFSCStatus
		 *            The FSCStatus to set.
		 */
		public void setFSCStatus(String pFSCStatus)
		{
			mFSCStatus = pFSCStatus;
		}
		/**
		 * @return Returns the mSWTType.
		 */
		public String getSWTType()
		{
			return mSWTType;
		}
		/**
		 * @return Returns the mAppNo.
		 */
		public int getAppNo()
		{
			return mAppNo;
		}
		/**
		 * @return Returns the mUpgrIdx.
		 */
		public int getUpgrIdx()
		{
			return mUpgrIdx;
		}
		/**
		 * @return Returns the mFSC.
		 */
		public byte[] getFSC()
		{
			return mFSC;
		}
		/**
		 * @param pFSC
		 *            The mFSC to set.
		 */
		public void setFSC(byte[] pFSC)
		{
			mFSC = pFSC;
		}
		/**
		 * @return Returns the RetainFSC.
		 */
		public int getRetainFSC()
		{
			return mRetainFSC;
		}
		/**
		 * @param pRetainFSC
		 *            The RetainFSC to set.
		 */
		public void setRetainFSC(int pRetainFSC)
		{
			mRetainFSC = pRetainFSC;
		}
		
		
		
	}

}
