package com.torvatec.psdz.api.data.mvb;

import java.util.HashMap;
import java.util.Map;

/**
 * Data container providing mapping information from a ZBNr (SNR) to the SNRs identifying
 * mapping files needed for a programming.
 */
public class ZBNRtoTypPruefNrMapping
{
	private Map /* <SNR,SNR> */mSWNr = new HashMap();
	private Map /* <SNR,SNR> */mTPNr = new HashMap();

	public void addEntry(SNR pZBNr, SNR pSWNr, SNR pTPNr)
	{
		// Null numbers are not stored, so an earlier value for the same ZBNr is kept.
		if (pSWNr != null)
		{
			this.mSWNr.put(pZBNr, pSWNr);
		}
		if (pTPNr != null)
		{
			this.mTPNr.put(pZBNr, pTPNr);
		}
	}

	/**
	 * Returns null for an unknown ZBNr.
	 */
	public SNR getSWNr(SNR pZBNr)
	{
		return (SNR) this.mSWNr.get(pZBNr);
	}

	public SNR getTPNr(SNR pZBNr)
	{
		SNR res = (SNR) this.mTPNr.get(pZBNr);
		if (res == null)
		{
			// An unknown ZBNr gives a fixed SNR instead of null.
			return new SNR("0000000");
		}
		return res;
	}
}
