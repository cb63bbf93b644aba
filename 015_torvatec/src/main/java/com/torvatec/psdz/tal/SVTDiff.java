package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The comparison of the actual (ist) and the nominal (soll) SVT of a vehicle: the ECUs found only
 * in one of them, and for the ECUs in both their two SVKs. ECUs are matched by their primary key
 * (diagnostic address and base variant).
 */
public class SVTDiff {

    private final List<ECU> mOnlyIst = new ArrayList<>();
    private final List<ECU> mOnlySoll = new ArrayList<>();
    private final Map<ECUIdentifier, SVKDiff> mBoth = new LinkedHashMap<>();
    private final List<ECU> mEcuListSoll;
    private final List<ECU> mEcuListIst;

    public SVTDiff(SVT pSVTIst, SVT pSVTSoll) {
        Precondition.notNull(pSVTIst, "SVTIst");
        Precondition.notNull(pSVTSoll, "SVTSoll");
        mEcuListIst = new ArrayList<>(pSVTIst.getECUList());
        mEcuListSoll = new ArrayList<>(pSVTSoll.getECUList());
        Map<ECUIdentifier, ECU> ist = new LinkedHashMap<>();
        for (ECU each : mEcuListIst) {
            ist.put(each.getPrimaryKey(), each);
        }
        Map<ECUIdentifier, ECU> soll = new LinkedHashMap<>();
        for (ECU each : mEcuListSoll) {
            soll.put(each.getPrimaryKey(), each);
        }
        for (Map.Entry<ECUIdentifier, ECU> each : ist.entrySet()) {
            ECU inSoll = soll.get(each.getKey());
            if (inSoll == null) {
                mOnlyIst.add(each.getValue());
            } else {
                mBoth.put(each.getKey(), new SVKDiff(each.getValue(), inSoll));
            }
        }
        for (Map.Entry<ECUIdentifier, ECU> each : soll.entrySet()) {
            if (!ist.containsKey(each.getKey())) {
                mOnlySoll.add(each.getValue());
            }
        }
    }

    public List<ECU> getOnlyIst() {
        return Collections.unmodifiableList(mOnlyIst);
    }

    public List<ECU> getOnlySoll() {
        return Collections.unmodifiableList(mOnlySoll);
    }

    public Map<ECUIdentifier, SVKDiff> getBoth() {
        return Collections.unmodifiableMap(mBoth);
    }

    /** All ECUs of both SVTs, each once: for ECUs in both, the nominal one. */
    public List<ECU> getECUList() {
        List<ECU> result = new ArrayList<>(mOnlyIst);
        result.addAll(mOnlySoll);
        for (SVKDiff each : mBoth.values()) {
            result.add(each.getEcuSoll());
        }
        return result;
    }

    public List<ECU> getEcuListSoll() {
        return Collections.unmodifiableList(mEcuListSoll);
    }

    /** The actual ECU with this primary diagnostic address; an empty ECU (not valid) if there is none. */
    public ECU getInSVTIst(DiagAddress pDiagAddress) {
        return find(mEcuListIst, pDiagAddress);
    }

    /** The nominal ECU with this primary diagnostic address; an empty ECU (not valid) if there is none. */
    public ECU getInSVTSoll(DiagAddress pDiagAddress) {
        return find(mEcuListSoll, pDiagAddress);
    }

    /** The actual ECU whose SVK holds pID; an empty ECU (no address) if there is none. */
    public ECU getInSVTIst(SGBMID pID) {
        return find(mEcuListIst, pID);
    }

    /** The nominal ECU whose SVK holds pID; an empty ECU (no address) if there is none. */
    public ECU getInSVTSoll(SGBMID pID) {
        return find(mEcuListSoll, pID);
    }

    private static ECU find(List<ECU> pEcus, SGBMID pID) {
        for (ECU each : pEcus) {
            if (contains(each.getSVK(), pID)) {
                return each;
            }
        }
        return new ECU();
    }

    /** The SGBMIDs of the actual SVK of the ECU with the same primary key (empty if none). */
    public List<SGBMID> getSGBMIDsInSVTIstFor(ECU pECU) {
        return sgbmidsOf(mEcuListIst, pECU);
    }

    /** The SGBMIDs of the nominal SVK of the ECU with the same primary key (empty if none). */
    public List<SGBMID> getSGBMIDsInSVTSollFor(ECU pECU) {
        return sgbmidsOf(mEcuListSoll, pECU);
    }

    private static List<SGBMID> sgbmidsOf(List<ECU> pEcus, ECU pECU) {
        for (ECU each : pEcus) {
            if (each.getPrimaryKey().equals(pECU.getPrimaryKey()) && each.getSVK() != null) {
                return new ArrayList<>(each.getSVK().getSGBMIDs());
            }
        }
        return new ArrayList<>();
    }

    private static ECU find(List<ECU> pEcus, DiagAddress pDiagAddress) {
        for (ECU each : pEcus) {
            if (each.getPrimaryDiagAddress().equals(pDiagAddress)) {
                return each;
            }
        }
        return new ECU();
    }

    public boolean isInSVTIst(ECU pECU) {
        return mOnlyIst.contains(pECU) || mBoth.containsKey(pECU.getPrimaryKey());
    }

    public boolean isInSVTSoll(ECU pECU) {
        return mOnlySoll.contains(pECU) || mBoth.containsKey(pECU.getPrimaryKey());
    }

    /** True if the actual SVK of the ECU holds pID. */
    public boolean isInSVTIst(ECU pECU, SGBMID pID) {
        if (mOnlyIst.contains(pECU)) {
            return contains(pECU.getSVK(), pID);
        }
        SVKDiff diff = mBoth.get(pECU.getPrimaryKey());
        return diff != null && contains(diff.getSVKIst(), pID);
    }

    /** True if the nominal SVK of the ECU holds pID. */
    public boolean isInSVTSoll(ECU pECU, SGBMID pID) {
        if (mOnlySoll.contains(pECU)) {
            return contains(pECU.getSVK(), pID);
        }
        SVKDiff diff = mBoth.get(pECU.getPrimaryKey());
        return diff != null && contains(diff.getSVKSoll(), pID);
    }

    private static boolean contains(StandardSVK pSVK, SGBMID pID) {
        return pSVK != null && pSVK.getSGBMIDs().contains(pID);
    }

    /** The SGBMIDs of the ECU in the actual and the nominal SVT, each once. */
    public List<SGBMID> getSGBMIDs(ECU pECU) {
        List<SGBMID> result = new ArrayList<>();
        SVKDiff diff = mBoth.get(pECU.getPrimaryKey());
        if (diff == null) {
            if (pECU.getSVK() != null) {
                result.addAll(pECU.getSVK().getSGBMIDs());
            }
            return result;
        }
        if (diff.getSVKIst() != null) {
            result.addAll(diff.getSVKIst().getSGBMIDs());
        }
        if (diff.getSVKSoll() != null) {
            for (SGBMID each : diff.getSVKSoll().getSGBMIDs()) {
                if (!result.contains(each)) {
                    result.add(each);
                }
            }
        }
        return result;
    }

    /** An ECU found in both SVTs, with its actual and its nominal SVK. */
    public static class SVKDiff {

        private final ECU mEcuIst;
        private final ECU mEcuSoll;

        public SVKDiff(ECU pEcuIst, ECU pEcuSoll) {
            mEcuIst = pEcuIst;
            mEcuSoll = pEcuSoll;
        }

        public ECU getEcuIst() {
            return mEcuIst;
        }

        public ECU getEcuSoll() {
            return mEcuSoll;
        }

        public StandardSVK getSVKIst() {
            return mEcuIst.getSVK();
        }

        public StandardSVK getSVKSoll() {
            return mEcuSoll.getSVK();
        }
    }
}
