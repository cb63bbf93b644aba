/*
 * Indexes mapping entries that tie a ZB number, a program reference and an optional data reference
 * to PAF and DAF SGBMIDs plus HWAP and HWFR lists, then answers lookups in both directions.
 * addEntry builds one MapEntry per call and puts that same object into every index: per ZB number
 * and reference, per reference alone, first and last per ZB number, and a reverse table. doMap
 * resolves references to a MapResult, falling back through those indices when an exact match is
 * missing. doReverseMap searches the reverse table and writes the match into an ECUIdentBN2000.
 * All state sits in HashMaps filled only by addEntry, so entries must be added before lookups.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.mvb.HWRef;
import com.torvatec.psdz.api.data.mvb.PrgRef;
import com.torvatec.psdz.api.data.mvb.SNR;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

public class ZBNRtoSWFLSWFLHWAPHWFRMapping {
  /**
   * Per ZB number, entries grouped by program reference; lists keep insertion order, and lookups
   * take the last element.
   */
  private final Map<HWRef, Map<PrgRef, List<MapEntry>>> mMapPrgRef =
      new HashMap<HWRef, Map<PrgRef, List<MapEntry>>>();
  /**
   * Same grouping by data reference, but only entries added with a non-null data reference appear
   * here, so a ZB number whose entries all lacked one has no submap at all.
   */
  private final Map<HWRef, Map<DatenRef, List<MapEntry>>> mMapDatRef =
      new HashMap<HWRef, Map<DatenRef, List<MapEntry>>>();
  /**
   * Entries by program reference across all ZB numbers, used by doMap when the ZB number is
   * unknown.
   */
  private final Map<PrgRef, List<MapEntry>> mPrgRefMap =
      new HashMap<PrgRef, List<MapEntry>>();
  private final Map<DatenRef, List<MapEntry>> mDatRefMap =
      new HashMap<DatenRef, List<MapEntry>>();
  /**
   * Most recently added entry per ZB number, the source of fallback PAF and DAF values in doMap.
   */
  private final Map<HWRef, MapEntry> mMapLast = new HashMap<HWRef, MapEntry>();
  /**
   * First entry added per ZB number; doMap reads HWAP and HWFR only from it.
   */
  private final Map<HWRef, MapEntry> mMapFirst = new HashMap<HWRef, MapEntry>();
  /**
   * Keys compare by content, so adding an entry equal to an earlier one replaces the earlier value
   * list.
   */
  private final Map<MapEntry, List<Object>> mFullReverse =
      new HashMap<MapEntry, List<Object>>();

  public void doReverseMap(final List<SGBMID> pSWFLs,
      final List<SGBMID> pHWAPs, final List<SGBMID> pHWFRs,
      final ECUIdentBN2000 pECUID) {
    if ((pSWFLs == null) || pSWFLs.isEmpty()) {
      throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
          PSdZErrorCodes.NO_VALID_SWFL);
    }
    // Iteration follows HashMap order, not insertion order, and stops at the first entry passing
    // every filter.
    Iterator<MapEntry> it = this.mFullReverse.keySet().iterator();
    MapEntry me = null;
    while (it.hasNext()) {
      MapEntry mapEntry = it.next();
      // The PAF must be among the given SWFLs in every case; the DAF is checked as well only when
      // more than one SWFL is given, so a single SWFL matches on PAF alone.
      boolean ok = pSWFLs.contains(mapEntry.mPAF);
      if (!ok) {
        continue;
      }
      if (pSWFLs.size() > 1) {
        ok = pSWFLs.contains(mapEntry.mDAF);
      }
      // A null or empty HWAP or HWFR argument skips that filter; otherwise the entry's list must
      // contain every given ID, and extra IDs in the entry are allowed.
      if (ok && (pHWAPs != null) && !pHWAPs.isEmpty()) {
        ok = mapEntry.mHWAPs.containsAll(pHWAPs);
      }
      if (ok && (pHWFRs != null) && !pHWFRs.isEmpty()) {
        ok = mapEntry.mHWFRs.containsAll(pHWFRs);
      }
      if (!ok) {
        continue;
      }
      me = mapEntry;
      break;
    }
    // With no match, pECUID is left untouched and no error is raised.
    if (me != null) {
      pECUID.setPAFSGBMID(me.mPAF);
      pECUID.setDAFSGBMID(me.mDAF);
      List<Object> list = this.mFullReverse.get(me);
      PrgRef PrgR = (PrgRef) list.get(0);
      pECUID.setProgrammRef(PrgR);
      DatenRef datR = (DatenRef) list.get(1);
      pECUID.setDatenRef(datR);
      HWRef zbnr = (HWRef) list.get(2);
      // The ZB number is passed on as a new SNR built from the HWRef's ZZZPPPX string.
      pECUID.setZBNr(new SNR(zbnr.getZZZPPPX()));
    }
  }

  /**
   * Resolves PAF and DAF separately, then takes HWAP and HWFR from the first entry of the ZB
   * number. Example: after addEntry(A, P1, D1, paf1, daf1, ...) and addEntry(A, P2, null, paf2,
   * null, ...), doMap(A, P3, D1) finds no P3 under A, so the PAF falls back to a PC_SWFL SGBMID
   * with paf2's ID; D1 is found under A, giving daf1.
   */
  public MapResult doMap(final HWRef pZBNR, final PrgRef pPrgRef,
      final DatenRef pDatRef) {
    Precondition.notNull(pZBNR, "pZBNR");
    Precondition.notNull(pPrgRef, "pPrgRef");
    MapResult result = new MapResult();
    Map<PrgRef, List<MapEntry>> submap = this.mMapPrgRef.get(pZBNR);
    List<MapEntry> list;
    if (submap == null) {
      // retry per program reference
      list = this.mPrgRefMap.get(pPrgRef);
      // Only an unknown ZB number together with an unknown program reference is an error; pDatRef
      // may be null and is never required.
      if ((list == null) || list.isEmpty()) {
        throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
            PSdZErrorCodes.NO_MAPPING_POSSIBLE_WITH_THIS_DATA_ZBNR__PROG_REF__,
            new Object[] { pZBNR, pPrgRef.getAsString() });
      }
      // Later entries win: the last one added for this reference supplies the PAF.
      MapEntry me = list.get(list.size() - 1);
      result.mSWFLPAF = me.mPAF;
    } else {
      list = submap.get(pPrgRef);
      if ((list == null) || list.isEmpty()) {
        MapEntry me = this.mMapLast.get(pZBNR);
        // The fallback keeps only the ID of the last entry's PAF, with the three remaining
        // constructor arguments set to 0, and logs a warning instead of failing.
        result.mSWFLPAF = new SGBMID(ProcessClass.PC_SWFL,
            me.mPAF.getIDAsLong(), 0, 0, 0);
        sLogger
            .warn("no matching mapping found for program reference " +
                pPrgRef.getAsString() + " (ZB number: " + pZBNR.getZZZPPPX() +
                "); fallback mapping to " + result.mSWFLPAF);
      } else {
        MapEntry me = list.get(list.size() - 1);
        result.mSWFLPAF = me.mPAF;
      }
    }
    Map<DatenRef, List<MapEntry>> submap2 = this.mMapDatRef.get(pZBNR);
    if (submap2 == null) {
      // retry per data reference
      if (pDatRef != null) {
        list = this.mDatRefMap.get(pDatRef);
        if ((list != null) && !list.isEmpty()) {
          MapEntry me = list.get(list.size() - 1);
          result.mSWFLDAF = me.mDAF;
        }
      }
    } else {
      list = pDatRef == null ? null : submap2.get(pDatRef);
      if ((list == null) || list.isEmpty()) {
        // mMapLast always holds an entry here, because submap2 exists only for a ZB number passed
        // to addEntry; if that entry has no DAF, the DAF stays null and no warning is logged.
        MapEntry me = this.mMapLast.get(pZBNR);
        if (me.mDAF != null) {
          result.mSWFLDAF = new SGBMID(ProcessClass.PC_SWFL,
              me.mDAF.getIDAsLong(), 0, 0, 0);
          sLogger
              .warn("no matching mapping found for data reference " +
                  (pDatRef == null ? "" : pDatRef.getAsString()) +
                  " (ZB number: " + pZBNR.getZZZPPPX() +
                  "); fallback mapping to " + result.mSWFLDAF);
        }
      } else {
        MapEntry me = list.get(list.size() - 1);
        result.mSWFLDAF = me.mDAF;
      }
    }
    // A ZB number never added leaves HWAP and HWFR null; only the first element of each list is
    // used.
    MapEntry me = this.mMapFirst.get(pZBNR);
    if (me != null) {
      if ((me.mHWAPs != null) && !me.mHWAPs.isEmpty()) {
        result.mHWAP = me.mHWAPs.get(0);
      }
      if ((me.mHWFRs != null) && !me.mHWFRs.isEmpty()) {
        result.mHWFR = me.mHWFRs.get(0);
      }
    }
    return result;
  }

  /**
   * Records one mapping; pDatenRef and pDAF may be null, and a null data reference keeps the entry
   * out of both data-reference indices. The HWAP and HWFR lists are stored by reference, not
   * copied, so later changes by the caller show through in lookups.
   */
  public void addEntry(final HWRef pZBNR, final PrgRef pPrgR,
      final DatenRef pDatenRef, final SGBMID pPAF, final SGBMID pDAF,
      final List<SGBMID> pHWAPs, final List<SGBMID> pHWFRs) {
    Map<PrgRef, List<MapEntry>> submap = this.mMapPrgRef.get(pZBNR);
    List<MapEntry> list;
    if (submap == null) {
      this.mMapPrgRef.put(pZBNR, submap = new HashMap<PrgRef, List<MapEntry>>());
    }
    list = submap.get(pPrgR);
    if (list == null) {
      submap.put(pPrgR, list = new ArrayList<MapEntry>());
    }
    MapEntry me = new MapEntry();
    me.mPAF = pPAF;
    me.mDAF = pDAF;
    me.mHWAPs = pHWAPs;
    me.mHWFRs = pHWFRs;
    list.add(me);
    if (pDatenRef != null) {
      Map<DatenRef, List<MapEntry>> submap2 = this.mMapDatRef.get(pZBNR);
      if (submap2 == null) {
        this.mMapDatRef.put(pZBNR,
            submap2 = new HashMap<DatenRef, List<MapEntry>>());
      }
      list = submap2.get(pDatenRef);
      if (list == null) {
        submap2.put(pDatenRef, list = new ArrayList<MapEntry>());
      }
      list.add(me);
    }
    list = this.mPrgRefMap.get(pPrgR);
    if (list == null) {
      this.mPrgRefMap.put(pPrgR, list = new ArrayList<ZBNRtoSWFLSWFLHWAPHWFRMapping.MapEntry>());
    }
    list.add(me);
    if (pDatenRef != null) {
      list = this.mDatRefMap.get(pDatenRef);
      if (list == null) {
        this.mDatRefMap.put(pDatenRef, list = new ArrayList<MapEntry>());
      }
      list.add(me);
    }

    // Each call replaces the last entry for the ZB number, while the first entry is set once and
    // never changed.
    this.mMapLast.put(pZBNR, me);
    if (this.mMapFirst.get(pZBNR) == null) {
      this.mMapFirst.put(pZBNR, me);
    }
    // This order fixes the indices doReverseMap casts: 0 program reference, 1 data reference
    // (possibly null), 2 ZB number.
    List<Object> lis2 = new ArrayList<Object>();
    lis2.add(pPrgR);
    lis2.add(pDatenRef);
    lis2.add(pZBNR);
    this.mFullReverse.put(me, lis2);
  }

  /**
   * Holds the SGBMIDs of one mapping; equality and hashing ignore the references it was filed
   * under.
   */
  private static class MapEntry {
    private SGBMID mPAF;
    private SGBMID mDAF;
    private List<SGBMID> mHWAPs = new ArrayList<SGBMID>();
    private List<SGBMID> mHWFRs = new ArrayList<SGBMID>();

    public MapEntry() {
    }

    @Override
    public boolean equals(Object pO) {
      if ((pO == null) || !(pO instanceof MapEntry)) {
        return false;
      }
      MapEntry me = (MapEntry) pO;
      // The HWAP and HWFR lists compare as sets by mutual containment, so order and duplicates do
      // not matter; the DAF may be null on both sides.
      return me.mPAF.equals(this.mPAF) &&
          ((me.mDAF == null) ? (this.mDAF == null)
              : me.mDAF.equals(this.mDAF)) &&
          (this.mHWAPs.containsAll(me.mHWAPs)) &&
          (me.mHWAPs.containsAll(this.mHWAPs)) &&
          (this.mHWFRs.containsAll(me.mHWFRs)) &&
          (me.mHWFRs.containsAll(this.mHWFRs));
    }

    @Override
    public int hashCode() {
      // The lists are hashed as sets, to match equals.
      int result = Objects.hashCode(this.mPAF);
      result = 31 * result + Objects.hashCode(this.mDAF);
      result = 31 * result +
          ((this.mHWAPs == null) ? 0 : new HashSet<SGBMID>(this.mHWAPs).hashCode());
      result = 31 * result +
          ((this.mHWFRs == null) ? 0 : new HashSet<SGBMID>(this.mHWFRs).hashCode());
      return result;
    }
  }

  /**
   * Lookup answer; any field doMap could not resolve stays null.
   */
  public static class MapResult {
    private SGBMID mSWFLPAF;
    private SGBMID mSWFLDAF;
    private SGBMID mHWAP;
    private SGBMID mHWFR;

    @Override
    public int hashCode() {
      // Because + binds tighter than ^, this computes HWAP ^ HWFR ^ (DAF + PAF) over the null-safe
      // hashes.
      return Objects.hashCode(this.mHWAP) ^ Objects.hashCode(this.mHWFR) ^
          Objects.hashCode(this.mSWFLDAF) + Objects.hashCode(this.mSWFLPAF);
    }

    @Override
    public boolean equals(Object o)
    {
      if (o == null) {
        return false;
      } else if (!(o instanceof MapResult)) {
        return false;
      }
      MapResult other = (MapResult) o;
      if (this.mSWFLPAF == null) {
        if (other.mSWFLPAF != null) {
          return false;
        }
      } else if (!(this.mSWFLPAF.equals(other.mSWFLPAF))) {
        return false;
      }
      if (this.mSWFLDAF == null) {
        if (other.mSWFLDAF != null) {
          return false;
        }
      } else if (!(this.mSWFLDAF.equals(other.mSWFLDAF))) {
        return false;
      }
      if (this.mHWAP == null) {
        if (other.mHWAP != null) {
          return false;
        }
      } else if (!(this.mHWAP.equals(other.mHWAP))) {
        return false;
      }
      if (this.mHWFR == null) {
        if (other.mHWFR != null) {
          return false;
        }
      } else if (!(this.mHWFR.equals(other.mHWFR))) {
        return false;
      }
      return true;
    }

    public SGBMID getSWFLPAF() {
      return mSWFLPAF;
    }

    public SGBMID getSWFLDAF() {
      return mSWFLDAF;
    }

    /**
     * Returns one ID, the first HWAP of the ZB number's first entry, or null; getHWFRs works the
     * same way for HWFR.
     */
    public SGBMID getHWAPs() {
      return mHWAP;
    }

    public SGBMID getHWFRs() {
      return mHWFR;
    }
  }

  protected static final Logger sLogger = LoggerFactory.create();
}
