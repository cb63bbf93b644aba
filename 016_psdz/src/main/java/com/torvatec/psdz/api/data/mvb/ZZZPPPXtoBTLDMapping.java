/*
 * Keeps a two-way map between HWRef and BTLD id, filled only by addEntry; a repeated key replaces
 * the earlier value, and both lookups return null for unknown keys.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for the mapping information of zzz_ppp_x to BTLD.
 */
public class ZZZPPPXtoBTLDMapping
{
	private Map /*<HWRef,SGBMID>*/	mMapping	= new HashMap();
	private Map /*<SGBMID,HWRef>*/	mReverse	= new HashMap();

	public SGBMID map(HWRef pHWRef)
	{
		return (SGBMID) this.mMapping.get(pHWRef);
	}

	public void addEntry(HWRef pHWRef, SGBMID pBTLD)
	{
		this.mMapping.put(pHWRef, pBTLD);
		this.mReverse.put(pBTLD, pHWRef);
	}

	public HWRef doReverseMap(SGBMID pBTLD)
	{
		return (HWRef) this.mReverse.get(pBTLD);
	}
}
