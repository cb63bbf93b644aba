/*
 * Indexes records of a PAF id, a DAF id and lists of HWAP and HWFR ids, keyed by a HWRef (the
 * ZBNR), a PrgRef and a DatenRef, and answers lookups in both directions. addEntry is the only
 * writer: each call builds one MapEntry and files that same object into every map, so entries must
 * be added through it before any lookup. doMap goes forward from ZBNR, PrgRef and DatenRef to a
 * MapResult, falling back to other entries when an exact index misses. The two doReverseMap
 * methods scan the stored entries one by one and either return the HWRef of a match or write its
 * refs into an ECUIdentBN2000.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class contains various maps that translate from a given ZBNR to a SWFL/SWFL/HWAP/HWFR tuple and back.
 */
public class ZBNRtoSWFLSWFLHWAPHWFRMapping
{
	/**
	 * One registered record; the same instance is shared by every list and map that addEntry
	 * fills, and is the key in mReverseMap and mFullReverse.
	 */
	private static class MapEntry
	{
		private SGBMID mPAF;
		private SGBMID mDAF;
		/**
		 * addEntry replaces these initial lists with the caller's own lists as given, without
		 * copying them.
		 */
		private List mHWAPs = new ArrayList();
		private List mHWFRs = new ArrayList();

		public MapEntry()
		{
		}

		/**
		 * Two entries are equal when PAF and DAF are equal and each list holds the same elements
		 * in any order, counting duplicates once; e.g. HWAPs [A, B, A] equals [B, A]. Equal
		 * entries collide as hash keys, so a later addEntry with such an entry replaces the
		 * earlier value in mReverseMap and mFullReverse.
		 */
		public boolean equals(Object pO)
		{
			if (pO == null || !(pO instanceof MapEntry))
			{
				return false;
			}

			MapEntry b = (MapEntry) pO;

			boolean r = b.mPAF.equals(mPAF) && b.mDAF.equals(mDAF) && this.mHWAPs.containsAll(b.mHWAPs)
					&& b.mHWAPs.containsAll(this.mHWAPs) && this.mHWFRs.containsAll(b.mHWFRs)
					&& b.mHWFRs.containsAll(this.mHWFRs);

			return r;
		}

		/**
		 * The lists are hashed as sets, to match equals.
		 */
		public int hashCode()
		{
			int r = (mPAF == null) ? 0 : mPAF.hashCode();
			r = 31 * r + ((mDAF == null) ? 0 : mDAF.hashCode());
			r = 31 * r + ((mHWAPs == null) ? 0 : new HashSet(mHWAPs).hashCode());
			r = 31 * r + ((mHWFRs == null) ? 0 : new HashSet(mHWFRs).hashCode());
			return r;
		}
	}

	/**
	 * Result of mapping
	 */
	public static class MapResult
	{
		/**
		 * Any of the four fields may stay null, since doMap leaves DAF, HWAP or HWFR unset when
		 * nothing supplies them.
		 */
		private SGBMID mSWFLPAF;
		private SGBMID mSWFLDAF;
		private SGBMID mHWAP;
		private SGBMID mHWFR;

		public int hashCode()
		{
			// + binds tighter than ^, so this is HWAP ^ HWFR ^ (SWFLDAF + SWFLPAF). A null
			// field counts as 0, matching equals, which accepts null fields.
			return hash(mHWAP) ^ hash(mHWFR) ^ hash(mSWFLDAF) + hash(mSWFLPAF);
		}

		private static int hash(Object pO)
		{
			return pO == null ? 0 : pO.hashCode();
		}

		public boolean equals(Object o)
		{
			MapResult b = (MapResult) o;
			if (b == null)
			{
				return false;
			}

			if (this.mSWFLPAF == null)
			{
				if (b.mSWFLPAF != null)
				{
					return false;
				}
			}
			else if (!mSWFLPAF.equals(b.mSWFLPAF))
			{
				return false;
			}

			if (this.mSWFLDAF == null)
			{
				if (b.mSWFLDAF != null)
				{
					return false;
				}
			}
			else if (!mSWFLDAF.equals(b.mSWFLDAF))
			{
				return false;
			}

			if (this.mHWAP == null)
			{
				if (b.mHWAP != null)
				{
					return false;
				}
			}
			else if (!mHWAP.equals(b.mHWAP))
			{
				return false;
			}

			if (this.mHWFR == null)
			{
				if (b.mHWFR != null)
				{
					return false;
				}
			}
			else if (!mHWFR.equals(b.mHWFR))
			{
				return false;
			}

			return true;
		}

		public SGBMID getSWFLPAF()
		{
			return this.mSWFLPAF;
		}

		public SGBMID getSWFLDAF()
		{
			return this.mSWFLDAF;
		}

		/**
		 * Returns one id only: the first HWAP of the first entry registered for the ZBNR.
		 */
		public SGBMID getHWAPs()
		{
			return this.mHWAP;
		}

		public SGBMID getHWFRs()
		{
			return this.mHWFR;
		}
	}

	// maps the ZBNR number on a prg ref to a set of entries
	private Map /*<ZBNR,<ProgRef,<MapEntry>> */mMapPrgRef = new HashMap();
	// maps the ZBNR number on a data ref to a set of entries
	private Map /*<ZBNR,<DatRef,<MapEntry>> */mMapDatRef = new HashMap();
	// maps the programming ref to a list of entries
	private Map /*<ProgRef,List<MapEntry> > */mPrgRefMap = new HashMap();
	// maps the data ref to a list of entries
	private Map /*<DatRef ,List<MapEntry>> */mDatRefMap = new HashMap();
	// maps the ZBNR to the last entry registered for it
	private Map /*<HWRef,MapEntry> */mMapLast = new HashMap();
	// maps the ZBNR to the first entry registered for it
	private Map /*<HWRef,MapEntry> */mMapFirst = new HashMap();

	/**
	 * Maps each entry back to the ZBNR it was added under; only the four-id doReverseMap reads it.
	 */
	private Map /* <MapEntry,HWRef> */mReverseMap = new HashMap();

	// maps a PAF id to the prog ref
	private Map /* <PAF,PrgRef> */mProgRef = new HashMap();
	// maps each entry <SWFLPAF,SWFLDAF,HWAPs,HWFRs> to its
	// <PrgRef,DatRef,ZBNR>
	private Map /* <MapEntry,List<PrgRef,DatRef,HWRef> > */mFullReverse = new HashMap();

	/**
	 * Throws rather than returning null for an unknown PAF; when several addEntry calls share a
	 * PAF, the last PrgRef wins.
	 */
	public PrgRef getPrgRef(SGBMID pPAF)
	{
		PrgRef res = (PrgRef) this.mProgRef.get(pPAF);
		if (res == null)
		{
			throw new PSdZArgumentException("2_3", 778, "No programming reference known for this PAF id", -1);
		}
		return res;
	}

	/**
	 * Matches each stored entry by PAF and DAF equality and by list membership of HWAP and HWFR; a
	 * null HWAP or HWFR matches only an entry whose list is null or empty. HashMap iteration order
	 * is unspecified, so when several entries match, which ZBNR comes back is not defined. Throws
	 * if none matches.
	 */
	public HWRef doReverseMap(SGBMID pPAF, SGBMID pDAF, SGBMID pHWAP, SGBMID pHWFR)
	{
		MapResult me = new MapResult();
		me.mSWFLPAF = pPAF;
		me.mSWFLDAF = pDAF;
		me.mHWAP = pHWAP;
		me.mHWFR = pHWFR;
		HWRef res = null;
		Iterator it = this.mReverseMap.entrySet().iterator();
		while (res == null && it.hasNext())
		{
			Map.Entry e = (Map.Entry) it.next();
			MapEntry entry = (MapEntry) e.getKey();
			if (sameId(entry.mPAF, me.mSWFLPAF) && sameId(entry.mDAF, me.mSWFLDAF)
					&& listMatches(entry.mHWAPs, me.mHWAP) && listMatches(entry.mHWFRs, me.mHWFR))
			{
				res = (HWRef) e.getValue();
			}
		}
		if (res == null)
		{
			throw new PSdZArgumentException("2_3", 777, "No entry found for reverse mapping.", -1);
		}
		return res;
	}

	private static boolean sameId(SGBMID pA, SGBMID pB)
	{
		return pA == null ? pB == null : pA.equals(pB);
	}

	private static boolean listMatches(List pList, SGBMID pId)
	{
		if (pId == null)
		{
			return pList == null || pList.isEmpty();
		}
		return pList != null && pList.contains(pId);
	}

	/**
	 * Compares by getID alone, so ids that differ only in versions or process class count as
	 * equal; needs non-null elements and a non-null pSGBMID.
	 */
	private boolean weakContains(List /* <SGBMID> */pA, SGBMID pSGBMID)
	{
		for (int i = 0; i < pA.size(); i++)
		{
			SGBMID sgbmid = (SGBMID) pA.get(i);
			if (sgbmid.getID().equals(pSGBMID.getID()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True when every id in pB has an id-equal in pA; an empty pB gives true.
	 */
	private boolean weakContainsAll(List pA, List pB)
	{
		for (int i = 0; i < pB.size(); i++)
		{
			SGBMID sgbmid = (SGBMID) pB.get(i);
			if (!weakContains(pA, sgbmid))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Looks for an entry whose PAF id is among pSWFLs; with more than one SWFL its DAF id must be
	 * there too, and every given HWAP and HWFR must appear in the entry's lists, while null or
	 * empty pHWAPs or pHWFRs add no check. On a match pECUID gets the PrgRef, DatenRef and ZBNR
	 * stored for that entry; with no match pECUID is left unchanged and nothing is thrown.
	 */
	public void doReverseMap(List /* <SGBMID> */pSWFLs, List /* <SGBMID> */pHWAPs, List /* <SGBMID> */pHWFRs,
			ECUIdentBN2000 pECUID)
	{
		if (pSWFLs == null || pSWFLs.size() == 0)
		{
			throw new PSdZRuntimeException("2_3", 793, "No valid SWFL.", -1);
		}
		Iterator it = this.mFullReverse.keySet().iterator();
		boolean found = false;

		MapEntry mr = null;
		// found only becomes true when the PAF test passes, and a failing later check sets it back
		// to false, so the loop breaks only on a full match and mr then holds that entry.
		while (it.hasNext())
		{
			mr = (MapEntry) it.next();
			if (weakContains(pSWFLs, mr.mPAF))
			{
				found = true;
				if (pSWFLs.size() > 1)
					found = found && weakContains(pSWFLs, mr.mDAF);

				if (pHWAPs != null && pHWAPs.size() > 0)
				{
					found = found && weakContainsAll(mr.mHWAPs, pHWAPs);
				}

				if (pHWFRs != null && pHWFRs.size() > 0)
				{
					found = found && weakContainsAll(mr.mHWFRs, pHWFRs);
				}
			}
			if (found)
				break;
		}
		if (found)
		{// the SGBMIDs in pSWFLs etc. have been seen, so take the
			// matching tuple <PrgRef, DatRef, ZBNR> for them.

			ArrayList al = (ArrayList) this.mFullReverse.get(mr);

			// Index order 0 PrgRef, 1 DatenRef, 2 HWRef follows the list built at the end of
			// addEntry.
			pECUID.setProgrammRef((PrgRef) al.get(0));
			pECUID.setDatenRef((DatenRef) al.get(1));
			pECUID.setZBNr(new SNR(((HWRef) al.get(2)).getZZZPPPX()));
		}
	}

	/**
	 * Resolves the PAF through the ZBNR's PrgRef index, the DAF through its DatenRef index, and
	 * HWAP and HWFR from the ZBNR's first entry; a null pDatRef skips the by-ref DAF lookup.
	 */
	public MapResult doMap(HWRef pZBNR, PrgRef pPrgRef, DatenRef pDatRef)
	{
		if (pZBNR == null)
		{
			throw new PSdZArgumentException("2_1", 761, "pZBNR must not be null", -1);
		}

		if (pPrgRef == null)
		{
			throw new PSdZArgumentException("2_1", 762, "pPrgRef must not be null", -1);
		}

		MapResult mr = new MapResult();
		Map submap = (Map) this.mMapPrgRef.get(pZBNR);
		List list = null;
		// ZBNR never added: fall back to the newest entry for this PrgRef under any ZBNR, and
		// throw if the PrgRef is unknown as well.
		if (submap == null)
		{
			list = (List) this.mPrgRefMap.get(pPrgRef);
			if (list == null || list.size() == 0)
			{
				throw new PSdZArgumentException("2_3", 765, "No mapping possible with this data (ZBNR=\"" + pZBNR
						+ "\", ProgRef=\"" + pPrgRef + "\")", -1);
			}

			MapEntry me = (MapEntry) list.get(list.size() - 1);
			mr.mSWFLPAF = me.mPAF;
		}
		else
		{
			list = (List) submap.get(pPrgRef);
			if (list == null || list.size() == 0)
			{
				// ZBNR known but not with this PrgRef: build a PAF with the id of the ZBNR's last
				// entry, versions 0.0.0 and class PC_SWFL. mMapLast is set here, since addEntry
				// fills it together with mMapPrgRef.
				MapEntry me = (MapEntry) this.mMapLast.get(pZBNR);
				SGBMID paf = new SGBMID();
				paf.setMainVersion(0);
				paf.setPatchVersion(0);
				paf.setSubVersion(0);
				paf.setID(me.mPAF.getID());
				paf.setProcessClass(ProcessClass.PC_SWFL);
				mr.mSWFLPAF = paf;
			}
			else
			{
				MapEntry me = (MapEntry) list.get(list.size() - 1);
				mr.mSWFLPAF = me.mPAF;
			}
		}

		submap = (Map) this.mMapDatRef.get(pZBNR);
		if (submap == null)
		{
			// Unlike the PAF, a missing DAF is not an error; mSWFLDAF just stays null.
			if (pDatRef != null)
			{
				list = (List) this.mDatRefMap.get(pDatRef);
				if (list != null && list.size() != 0)
				{
					MapEntry me = (MapEntry) list.get(list.size() - 1);
					mr.mSWFLDAF = me.mDAF;
				}
			}
		}
		else
		{
			list = null;
			if (pDatRef != null)
			{
				list = (List) submap.get(pDatRef);
			}
			if (list == null || list.size() == 0)
			{
				// Same synthesized form as the PAF; if that last entry has no DAF, mSWFLDAF stays
				// null.
				MapEntry me = (MapEntry) this.mMapLast.get(pZBNR);
				SGBMID daf = new SGBMID();
				daf.setMainVersion(0);
				daf.setPatchVersion(0);
				daf.setSubVersion(0);
				if (me.mDAF != null)
				{
					daf.setID(me.mDAF.getID());
					daf.setProcessClass(ProcessClass.PC_SWFL);
					mr.mSWFLDAF = daf;
				}
			}
			else
			{
				MapEntry me = (MapEntry) list.get(list.size() - 1);
				mr.mSWFLDAF = me.mDAF;
			}
		}

		// Only the first entry of the ZBNR feeds HWAP and HWFR, and only the first element of each
		// list; e.g. entries added with HWAPs [H1, H2] then [H3] give H1.
		MapEntry me = (MapEntry) this.mMapFirst.get(pZBNR);
		if (me != null)
		{
			if (me.mHWAPs != null && me.mHWAPs.size() > 0)
			{
				mr.mHWAP = (SGBMID) me.mHWAPs.get(0);
			}
			if (me.mHWFRs != null && me.mHWFRs.size() > 0)
			{
				mr.mHWFR = (SGBMID) me.mHWFRs.get(0);
			}
		}
		return mr;
	}

	/**
	 * Repeated calls with the same ZBNR and refs append, so the newest entry sits at the end of
	 * each list, which doMap reads as the current one.
	 */
	public void addEntry(HWRef pZBNR, PrgRef pPrgR, DatenRef pDatenRef, SGBMID pPAF, SGBMID pDAF, List /*<SGBMID> */pHWAPs,
			List /*<SGBMID> */pHWFRs)
	{
		this.mProgRef.put(pPAF, pPrgR);
		Map submap = (Map) this.mMapPrgRef.get(pZBNR);
		if (submap == null)
		{
			this.mMapPrgRef.put(pZBNR, submap = new HashMap());
		}

		List list = (List) submap.get(pPrgR);
		if (list == null)
		{
			submap.put(pPrgR, list = new ArrayList());
		}

		MapEntry me = new MapEntry();
		me.mPAF = pPAF;
		me.mDAF = pDAF;
		me.mHWAPs = pHWAPs;
		me.mHWFRs = pHWFRs;
		list.add(me);
		this.mReverseMap.put(me, pZBNR);

		submap = (Map) this.mMapDatRef.get(pZBNR);
		if (submap == null)
		{
			this.mMapDatRef.put(pZBNR, submap = new HashMap());
		}

		list = (List) submap.get(pDatenRef);
		if (list == null)
		{
			submap.put(pDatenRef, list = new ArrayList());
		}

		list.add(me);

		list = (List) this.mPrgRefMap.get(pPrgR);
		if (list == null)
		{
			this.mPrgRefMap.put(pPrgR, list = new ArrayList());
		}
		list.add(me);

		list = (List) this.mDatRefMap.get(pDatenRef);
		if (list == null)
		{
			this.mDatRefMap.put(pDatenRef, list = new ArrayList());
		}
		list.add(me);

		// mMapLast moves to the newest entry on every call, while mMapFirst keeps the first one
		// ever added for the ZBNR.
		this.mMapLast.put(pZBNR, me);
		if (this.mMapFirst.get(pZBNR) == null)
		{
			this.mMapFirst.put(pZBNR, me);
		}

		// This order fixes the indexes read by the list-based doReverseMap.
		ArrayList al = new ArrayList();
		al.add(pPrgR);
		al.add(pDatenRef);
		al.add(pZBNR);
		this.mFullReverse.put(me, al);
	}
}
