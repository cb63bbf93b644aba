/*
 * Merges an actual (Ist) SVT and a target (Soll) SVT into one comparison record per ECU, keyed by
 * ECU identifier. The constructor does all the work in three passes. First it loads every actual
 * ECU, with its part identifications, bus IDs and detail, status and PDX flag entries marked Ist.
 * Then it walks the target ECUs, pairing equal entries as Both or appending Soll-only ones.
 * Finally it sorts each child list and folds the child states up, marking Mixed wherever they
 * disagree with their parent. Callers read the result through getEcus, and the static name lists
 * fix both the extraction order of the flag entries and their sort order.
 */
package com.torvatec.esys.domain.svt.cmp;

import com.torvatec.esys.domain.jaxb.svt.TECUBusConnectionInfo;
import com.torvatec.esys.domain.jaxb.svt.TECUDetailInfo;
import com.torvatec.esys.domain.jaxb.svt.TECUStatusInfo;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.jaxb.svt.TpdxInfos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vergleicht SVT-Ist und SVT-Soll je Steuergerät.
 */
public class TSVTCompare {

    /**
     * Names of the detail-info flags. Each name's position is both the sort key used by
     * DETAILINFO_COMPARATOR and the index read by extractDetailInfo, so inserting or reordering
     * names changes the display order and which getter's value each name is paired with.
     */
    private static final List<String> ECU_DETAIL_INFO_BITS = new ArrayList<>();
    /**
     * Status-flag names, read by index in extractStatusInfo and used as the sort order by
     * STATUSINFO_COMPARATOR, in the same way as the detail list.
     */
    private static final List<String> ECU_STATUS_INFO_BITS;
    /**
     * PDX flag names, read by index in extractPdxInfos; index 2 is paired with the certificate
     * version number rather than a boolean.
     */
    private static final List<String> PDX_INFO_FLAGS;

    static {
        ECU_DETAIL_INFO_BITS.add("ISO14229Enabled");
        ECU_DETAIL_INFO_BITS.add("FlashEnabled");
        ECU_DETAIL_INFO_BITS.add("CodingEnabled");
        ECU_DETAIL_INFO_BITS.add("NGSCEnabled");
        ECU_DETAIL_INFO_BITS.add("SecurityEnabled");
        ECU_DETAIL_INFO_BITS.add("SWTEnabled");
        ECU_DETAIL_INFO_BITS.add("ActiveNotifyEnabled");

        ECU_STATUS_INFO_BITS = new ArrayList<>();
        ECU_STATUS_INFO_BITS.add("IdentityCheck");
        ECU_STATUS_INFO_BITS.add("RequestSVKResponse");
        ECU_STATUS_INFO_BITS.add("EcuContainedInSVTSoll");
        ECU_STATUS_INFO_BITS.add("ECUChanged");
        ECU_STATUS_INFO_BITS.add("UnsupportedSVKVersion");
        ECU_STATUS_INFO_BITS.add("FlexrayIsoTP");
        ECU_STATUS_INFO_BITS.add("CertEnabled");
        ECU_STATUS_INFO_BITS.add("HasIndividualData");

        PDX_INFO_FLAGS = new ArrayList<>();
        PDX_INFO_FLAGS.add("SecOcEnabled");
        PDX_INFO_FLAGS.add("SfaEnabled" );
        PDX_INFO_FLAGS.add("CertVersion");
        PDX_INFO_FLAGS.add("IpSecEnabled");
        PDX_INFO_FLAGS.add("LcsServicePackSupported");
        PDX_INFO_FLAGS.add("LcsSysTimeSupported");
        PDX_INFO_FLAGS.add("MirrorProtocolSupported");
        PDX_INFO_FLAGS.add("EcuAuthEnabled");
    }

    /**
     * Compare records per ECU, filled only by the constructor. Actual entries are stored under
     * getPrimaryKey and target entries are looked up with a new EcuIdentifier, so the two keys
     * must agree under equals and hashCode for an ECU to pair up as Both.
     */
    private Map<EcuIdentifier, EcuIdentifierCompare> ecuMap = null;

    /**
     * Not set by the constructor; stays null until setVin is called.
     */
    private String vin;
    private final TSVT svtActual;
    private final TSVT svtTarget;

    private final static Comparator<TPartIdentCompare> TPARTIDENTCOMPARE_COMPARATOR;
    private final static Comparator<TECUBusConnectionInfoCompare> BUSID_COMPARATOR;
    private final static Comparator<ObjectCompare> STATUSINFO_COMPARATOR;
    private final static Comparator<ObjectCompare> DETAILINFO_COMPARATOR;
    private final static Comparator<ObjectCompare> PDXINFO_COMPARATOR;

    static {
        // Built after the name lists are filled, because static blocks run in source order; run
        // earlier, the BitsComparator constructors would receive null list fields.
        TPARTIDENTCOMPARE_COMPARATOR = new TPartIdentComparator();
        BUSID_COMPARATOR = new BusComparator();
        STATUSINFO_COMPARATOR = new BitsComparator(ECU_STATUS_INFO_BITS);
        DETAILINFO_COMPARATOR = new BitsComparator(ECU_DETAIL_INFO_BITS);
        PDXINFO_COMPARATOR = new BitsComparator(PDX_INFO_FLAGS);
    }

    /**
     * Orders flag entries by the position of their name in the given list. Example with the detail
     * list: FlashEnabled at index 1 against ISO14229Enabled at index 0 gives 1 - 0 = 1, so
     * FlashEnabled sorts after it. A name absent from the list has index -1 and sorts before every
     * listed name.
     */
    private static class BitsComparator implements Comparator<ObjectCompare> {

        private final List<String> order;

        public BitsComparator(List<String> order) {
            this.order = order;
        }

        @Override
        public int compare(ObjectCompare o1, ObjectCompare o2) {
            return order.indexOf(o1.getName()) - order.indexOf(o2.getName());
        }
    }

    /**
     * Orders bus entries by ascending bus ID; IDs 5 and 3 give 5 - 3 = 2, placing bus 3 first.
     */
    private static class BusComparator implements Comparator<TECUBusConnectionInfoCompare> {

        @Override
        public int compare(TECUBusConnectionInfoCompare o1, TECUBusConnectionInfoCompare o2) {
            return o1.getBusID() - o2.getBusID();
        }
    }

    /**
     * Sortiert nach SGBMID als String.
     */
    private static class TPartIdentComparator implements Comparator<TPartIdentCompare> {

        @Override
        public int compare(TPartIdentCompare o1, TPartIdentCompare o2) {
            // Plain String comparison, so digits compare character by character: "10" sorts before
            // "9".
            return o1.getSgbmidAsString().compareTo(o2.getSgbmidAsString());
        }

    }

    /**
     * Either argument may be null, which leaves out that side entirely; two nulls yield an empty
     * result. A non-null SVT must carry a standard SVT, and each of its ECUs a standard SVK,
     * because these are dereferenced without checks.
     */
    public TSVTCompare(TSVT actual, TSVT target) {
        svtActual = actual;
        svtTarget = target;

        ecuMap = new HashMap<>();
        // Ist einlesen
        if (actual != null) {
            // First pass: every actual ECU becomes a new record marked Ist. No lookup is done
            // here, so two actual ECUs with equal keys leave only the later record in the map.
            List<TStandardSVT.Ecu> ecuIst = actual.getStandardSVT().getEcu();
            for (TStandardSVT.Ecu ecu : ecuIst) {

                List<TPartIdentCompare> sgbmidComp = new ArrayList<>();
                List<TSVK.PartIdentification> list = ecu.getStandardSVK().getPartIdentification();
                for (TSVK.PartIdentification pi : list) {
                    TPartIdentCompare sidc = new TPartIdentCompare(pi);
                    sidc.setIst();
                    sgbmidComp.add(sidc);
                }

                // Bus, detail, status and PDX entries are gathered into local lists and attached
                // only when non-empty; if the target pass then reads null for one of them, it
                // creates that list itself.
                List<TECUBusConnectionInfoCompare> busConInfoComp = new ArrayList<>();
                if (ecu.getEcuBusConnectionInfos() != null) {
                    List<TECUBusConnectionInfo> listBus = ecu.getEcuBusConnectionInfos().getEcuBusConnectionInfo();
                    for (TECUBusConnectionInfo bus : listBus) {
                        TECUBusConnectionInfoCompare bc = new TECUBusConnectionInfoCompare(bus.getBusID());
                        bc.setIst();
                        busConInfoComp.add(bc);
                    }
                }

                List<ObjectCompare> detailInfoComp = new ArrayList<>();
                TECUDetailInfo detailInfo = ecu.getEcuDetailInfo();
                if (detailInfo != null) {
                    List<ObjectCompare> bcList = extractDetailInfo(detailInfo);
                    for (ObjectCompare bc : bcList) {
                        bc.setIst();
                        detailInfoComp.add(bc);
                    }
                }

                List<ObjectCompare> statusInfoComp = new ArrayList<>();
                TECUStatusInfo statusInfo = ecu.getEcuStatusInfo();
                if (statusInfo != null) {
                    List<ObjectCompare> siList = extractStatusInfo(statusInfo);
                    for (ObjectCompare si : siList) {
                        si.setIst();
                        statusInfoComp.add(si);
                    }
                }

                List<ObjectCompare> pdxInfosComp = new ArrayList<>();
                TpdxInfos pdxInfos = ecu.getPdxInfos();
                // Kept apart from the flag entries so the certificate version can also be stored
                // as a number on the PDX sub-compare.
                Integer pdxInfoCertVersion = null;
                if (pdxInfos != null) {
                    List<ObjectCompare> pdxList = extractPdxInfos(pdxInfos);
                    for (ObjectCompare pdx : pdxList) {
                        pdx.setIst();
                        pdxInfosComp.add(pdx);
                    }
                    pdxInfoCertVersion = pdxInfos.getCertVersion();
                }

                EcuIdentifierCompare ecuC = new EcuIdentifierCompare(ecu);
                ecuC.setIst();
                ecuC.setSGBMIDs(sgbmidComp);
                ecuC.setProgDepCheckedActual(ecu.getStandardSVK().getProgDepChecked());
                if (busConInfoComp.size() > 0) {
                    ecuC.getEcuBusInfoCompare().setInfo(busConInfoComp);
                }
                if (detailInfoComp.size() > 0) {
                    ecuC.getEcuDetailInfoCompare().setBits(detailInfoComp);
                }
                if (statusInfoComp.size() > 0) {
                    ecuC.getEcuStatusInfoCompare().setBits(statusInfoComp);
                }
                if (pdxInfosComp.size() > 0) {
                    ecuC.getPdxInfosCompare().setBits(pdxInfosComp);
                }

                if (pdxInfoCertVersion != null) {
                    // Narrowed to short with shortValue before being stored.
                    ecuC.getPdxInfosCompare().setCertVersion(pdxInfoCertVersion.shortValue());
                }

                // A later actual ECU with an equal key replaces this record.
                ecuMap.put(ecuC.getPrimaryKey(), ecuC);
            }
        }
        // Soll hinzufügen
        if (target != null) {
            // Second pass: each target ECU is merged into the record of the matching actual ECU,
            // which becomes Both, or else gets a new record marked Soll.
            List<TStandardSVT.Ecu> ecuSoll = target.getStandardSVT().getEcu();

            for (TStandardSVT.Ecu ecu : ecuSoll) {
                EcuIdentifier ecuIdent = new EcuIdentifier(ecu);
                EcuIdentifierCompare ecuC = ecuMap.get(ecuIdent);

                if (ecuC == null) {
                    ecuC = new EcuIdentifierCompare(ecu);
                    ecuC.setSoll();
                    ecuMap.put(ecuIdent, ecuC);
                } else {
                    ecuC.setBoth();
                }
                // Recorded for every target ECU, matched or new, beside the actual value stored in
                // the first pass.
                ecuC.setProgDepCheckedTarget(ecu.getStandardSVK().getProgDepChecked());
                List<TPartIdentCompare> sgbmidComp = ecuC.getSGBMIDs();

                // A Soll-only record has no SGBMID list yet, so one is created and attached before
                // entries are added.
                if (sgbmidComp == null) {
                    sgbmidComp = new ArrayList<>();
                    ecuC.setSGBMIDs(sgbmidComp);
                }

                List<TSVK.PartIdentification> list = ecu.getStandardSVK().getPartIdentification();
                for (TSVK.PartIdentification pi : list) {
                    TPartIdentCompare sidc = new TPartIdentCompare(pi);
                    sidc.setSoll();
                    // Only an equal entry still reporting Ist can pair. When one is found it is
                    // promoted to Both instead of a second entry being added; otherwise the target
                    // entry is appended as Soll. Example: actual [A] and target [A, B] end as [A
                    // Both, B Soll].
                    TPartIdentCompare tmp = findFirstIst(sgbmidComp, sidc);
                    // Sgbmid schon in Ist drin?
                    if (tmp != null) {
                        // Wenn es nicht schon in Soll drin war
                        if (tmp.isIst()) {
                            tmp.setBoth();
                        } else {
                            // Sgbmid ist schon in Soll drin
                            sgbmidComp.add(sidc);
                        }
                    } else {
                        sgbmidComp.add(sidc);
                    }

                }

                // A null bus list means the actual side attached no bus entries, so the new list's
                // owner is marked Soll. The same pattern repeats below for the detail, status and
                // PDX bits.
                List<TECUBusConnectionInfoCompare> ecuBusConComp = ecuC.getEcuBusInfoCompare().getInfo();
                if (ecuBusConComp == null) {
                    ecuBusConComp = new ArrayList<>();
                    ecuC.getEcuBusInfoCompare().setInfo(ecuBusConComp);
                    ecuC.getEcuBusInfoCompare().setSoll();
                }

                if (ecu.getEcuBusConnectionInfos() != null) {
                    List<TECUBusConnectionInfo> busInfoList = ecu.getEcuBusConnectionInfos().getEcuBusConnectionInfo();
                    for (TECUBusConnectionInfo busInfo : busInfoList) {
                        TECUBusConnectionInfoCompare bc = new TECUBusConnectionInfoCompare(busInfo.getBusID());

                        bc.setSoll();

                        // Pairs with the first equal bus entry still marked Ist, as is done for
                        // part identifications.
                        TECUBusConnectionInfoCompare tmp = findFirstIst(ecuBusConComp, bc);
                        if (tmp != null) {
                            // Wenn es nicht schon in Soll drin war
                            if (tmp.isIst()) {
                                tmp.setBoth();
                            } else {
                                // Bus ist schon in Soll drin
                                ecuBusConComp.add(bc);
                            }
                        } else {
                            ecuBusConComp.add(bc);
                        }
                    }
                }
                // An empty list is reset to null so the final pass skips this sub-compare rather
                // than folding an empty list into the ECU state.
                if (ecuBusConComp.size() == 0) {
                    ecuC.getEcuBusInfoCompare().setInfo(null);
                }

                List<ObjectCompare> ecuDetailComp = ecuC.getEcuDetailInfoCompare().getBits();
                // Returns an empty list when the target ECU has no detail info, in which case
                // compareOrSetSoll adds nothing.
                List<ObjectCompare> sollbc = extractDetailInfo(ecu.getEcuDetailInfo());

                if (ecuDetailComp == null) {
                    ecuDetailComp = new ArrayList<>();
                    ecuC.getEcuDetailInfoCompare().setBits(ecuDetailComp);
                    ecuC.getEcuDetailInfoCompare().setSoll();
                }

                compareOrSetSoll(ecuDetailComp, sollbc);
                if (ecuDetailComp.size() == 0) {
                    ecuC.getEcuDetailInfoCompare().setBits(null);
                }

                List<ObjectCompare> ecuStatusComp = ecuC.getEcuStatusInfoCompare().getBits();
                sollbc = extractStatusInfo(ecu.getEcuStatusInfo());
                if (ecuStatusComp == null) {
                    ecuStatusComp = new ArrayList<>();
                    ecuC.getEcuStatusInfoCompare().setBits(ecuStatusComp);
                    ecuC.getEcuStatusInfoCompare().setSoll();
                }
                compareOrSetSoll(ecuStatusComp, sollbc);
                if (ecuStatusComp.size() == 0) {
                    ecuC.getEcuStatusInfoCompare().setBits(null);
                }

                List<ObjectCompare> ecuPdxInfosComp = ecuC.getPdxInfosCompare().getBits();
                sollbc = extractPdxInfos(ecu.getPdxInfos());
                if (ecuPdxInfosComp == null) {
                    ecuPdxInfosComp = new ArrayList<>();
                    ecuC.getPdxInfosCompare().setBits(ecuPdxInfosComp);
                    ecuC.getPdxInfosCompare().setSoll();
                }
                // A target certificate version overwrites one stored from the actual ECU, because
                // it is written after the first pass.
                if (ecu.getPdxInfos() != null) {
                    Integer certVersion = ecu.getPdxInfos().getCertVersion();
                    if (certVersion != null) {
                        ecuC.getPdxInfosCompare().setCertVersion(certVersion.shortValue());
                    }
                }
                compareOrSetSoll(ecuPdxInfosComp, sollbc);
                if (ecuPdxInfosComp.size() == 0) {
                    ecuC.getPdxInfosCompare().setBits(null);
                }
            }
        }
        // Final pass: each child list is sorted into display order, then the child states are
        // folded into the sub-compare state and on into the ECU record.
        for (EcuIdentifierCompare ecuC : ecuMap.values()) {
            // Both earlier passes attach an SGBMID list to every record, so no null check is
            // needed here.
            List<TPartIdentCompare> l = ecuC.getSGBMIDs();
            Collections.sort(l, TPARTIDENTCOMPARE_COMPARATOR);

            for (TPartIdentCompare iC : l) {
                // Part identifications have no sub-compare of their own; each is compared directly
                // against the ECU state.
                setMixed(ecuC, iC);
            }

            EcuBusConnectionInfosCompare ecuBusInfoCompare = ecuC.getEcuBusInfoCompare();
            List<TECUBusConnectionInfoCompare> busList = ecuBusInfoCompare.getInfo();
            if (busList != null) {
                Collections.sort(busList, BUSID_COMPARATOR);
                for (TECUBusConnectionInfoCompare bC : busList) {
                    // Raises the sub-compare from Ist or Soll to Both when a child is Both, or
                    // sets it to Mixed when a child is one-sided on the other side.
                    setBothOrMixed(ecuBusInfoCompare, bC);
                }
                // Needed because an Ist child visited before the parent was raised to Both left
                // the parent unchanged. Example: parent Ist with children [X Ist, Y Both]; X
                // changes nothing, Y raises the parent to Both, and this rescan finds X and sets
                // Mixed.
                setMixedIfIstLeft(ecuBusInfoCompare, busList);
                // Propagates the settled sub-compare state to the ECU record.
                setMixed(ecuC, ecuBusInfoCompare);
            }

            TECUDetailInfoCompare ecuDetailInfoCompare = ecuC.getEcuDetailInfoCompare();
            List<ObjectCompare> bitList = ecuDetailInfoCompare.getBits();
            if (bitList != null) {
                // Sorted by the detail-name order, so entries follow ECU_DETAIL_INFO_BITS
                // whichever side they came from.
                Collections.sort(bitList, DETAILINFO_COMPARATOR);
                for (ObjectCompare bC : bitList) {
                    setBothOrMixed(ecuDetailInfoCompare, bC);
                }
                setMixedIfIstLeft(ecuDetailInfoCompare, bitList);
                setMixed(ecuC, ecuDetailInfoCompare);
            }

            TECUStatusInfoCompare ecuStatusInfoCompare = ecuC.getEcuStatusInfoCompare();
            bitList = ecuStatusInfoCompare.getBits();
            if (bitList != null) {
                Collections.sort(bitList, STATUSINFO_COMPARATOR);
                for (ObjectCompare bC : bitList) {
                    setBothOrMixed(ecuStatusInfoCompare, bC);
                }
                setMixedIfIstLeft(ecuStatusInfoCompare, bitList);
                setMixed(ecuC, ecuStatusInfoCompare);
            }
            TECUPdxInfosCompare ecuPdxInfosCompare = ecuC.getPdxInfosCompare();
            bitList = ecuPdxInfosCompare.getBits();
            if (bitList != null) {
                Collections.sort(bitList, PDXINFO_COMPARATOR);
                for (ObjectCompare bC : bitList) {
                    setBothOrMixed(ecuPdxInfosCompare, bC);
                }
                setMixedIfIstLeft(ecuPdxInfosCompare, bitList);
                setMixed(ecuC, ecuPdxInfosCompare);
            }
        }
    }

    /**
     * Moves a parent by one child's state. A Both child lifts an Ist or Soll parent to Both. A
     * child one-sided on the opposite side, or any one-sided child under a Both parent, makes the
     * parent Mixed. A child in the same one-sided state leaves the parent alone, and any other
     * parent state, such as Mixed, is never changed here.
     */
    private void setBothOrMixed(AbstractCompare parent, AbstractCompare child) {
        switch (parent.getState()) {
            case AbstractCompare.STATE_IST:
                if (child.isSoll()) {
                    parent.setMixed();
                } else if (child.isBoth()) {
                    parent.setBoth();
                }
                break;
            case AbstractCompare.STATE_SOLL:
                if (child.isIst()) {
                    parent.setMixed();
                } else if (child.isBoth()) {
                    parent.setBoth();
                }
                break;
            case AbstractCompare.STATE_BOTH:
                if (child.isIst() || child.isSoll()) {
                    parent.setMixed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A parent raised to Both that still has an Ist-only child is marked Mixed.
     */
    private void setMixedIfIstLeft(AbstractCompare parent, List<? extends AbstractCompare> children) {
        // Only a parent already at Both is checked, and the first Ist child found is enough, so
        // the scan stops there.
        if (parent.isBoth()) {
            for (AbstractCompare child : children) {
                if (child.isIst()) {
                    parent.setMixed();
                    return;
                }
            }
        }
    }

    /**
     * Marks the parent Mixed when the child is Mixed, or when the child's state differs from the
     * parent's Ist, Soll or Both state. Unlike setBothOrMixed, it never raises a parent to Both:
     * an Ist ECU with a Both child becomes Mixed.
     */
    private void setMixed(AbstractCompare parent, AbstractCompare child) {
        if (child.isMixed()) {
            parent.setMixed();
            return;
        }
        switch (parent.getState()) {
            case AbstractCompare.STATE_IST:
                if (child.isSoll() || child.isBoth()) {
                    parent.setMixed();
                }
                break;
            case AbstractCompare.STATE_SOLL:
                if (child.isIst() || child.isBoth()) {
                    parent.setMixed();
                }
                break;
            case AbstractCompare.STATE_BOTH:
                if (child.isIst() || child.isSoll()) {
                    parent.setMixed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Merges target flag entries into the existing list using equals. An absent entry is appended
     * as Soll; a present one whose first match reports Ist is promoted to Both; otherwise the
     * target entry is appended beside it. Example: [FlashEnabled Ist] merged with target
     * [FlashEnabled, CodingEnabled] gives [FlashEnabled Both, CodingEnabled Soll] when the two
     * FlashEnabled entries compare equal.
     */
    private void compareOrSetSoll(List<ObjectCompare> ecuInfoBitComp, List<ObjectCompare> sollbc) {
        for (ObjectCompare bc : sollbc) {
            bc.setSoll();

            if (!ecuInfoBitComp.contains(bc)) {
                ecuInfoBitComp.add(bc);
                continue;
            } else {
                ObjectCompare tmp = ecuInfoBitComp.get(ecuInfoBitComp.indexOf(bc));
                if (tmp.isIst()) {
                    tmp.setBoth();
                } else {
                    // Eintrag ist schon in Soll drin
                    ecuInfoBitComp.add(bc);
                }
            }
        }
    }

    /**
     * Returns the first entry that is equal to compare and still reports Ist, or null; entries in
     * any other state are passed over.
     */
    private TECUBusConnectionInfoCompare findFirstIst(List<TECUBusConnectionInfoCompare> ecuBusConComp,
            TECUBusConnectionInfoCompare compare) {
        for (TECUBusConnectionInfoCompare element : ecuBusConComp) {
            if (element.equals(compare) && element.isIst()) {
                return element;
            }
        }
        return null;
    }

    /**
     * The same search as for bus entries, run over part identifications.
     */
    private TPartIdentCompare findFirstIst(List<TPartIdentCompare> sgbmidComp, TPartIdentCompare compare) {
        for (TPartIdentCompare element : sgbmidComp) {
            if (element.equals(compare) && element.isIst()) {
                return element;
            }
        }
        return null;
    }

    /**
     * Emits all seven detail flags whenever detailInfo is non-null, each tagged with the name at
     * the same list index and holding the source object; a null argument yields an empty list.
     */
    private List<ObjectCompare> extractDetailInfo(TECUDetailInfo detailInfo) {
        List<ObjectCompare> bc = new ArrayList<>();
        if (detailInfo != null) {
            bc.add(new ObjectCompare(ECU_DETAIL_INFO_BITS.get(0), detailInfo.isISO14229Enabled(), detailInfo));
            bc.add(new ObjectCompare(ECU_DETAIL_INFO_BITS.get(1), detailInfo.isFlashEnabled(), detailInfo));
            bc.add(new ObjectCompare(ECU_DETAIL_INFO_BITS.get(2), detailInfo.isCodingEnabled(), detailInfo));
            bc.add(new ObjectCompare(ECU_DETAIL_INFO_BITS.get(3), detailInfo.isNGSCEnabled(), detailInfo));
            bc.add(new ObjectCompare(ECU_DETAIL_INFO_BITS.get(4), detailInfo.isSecurityEnabled(), detailInfo));
            bc.add(new ObjectCompare(ECU_DETAIL_INFO_BITS.get(5), detailInfo.isSWTEnabled(), detailInfo));
            bc.add(new ObjectCompare(ECU_DETAIL_INFO_BITS.get(6), detailInfo.isActiveNotifyEnabled(), detailInfo));
        }
        return bc;
    }

    /**
     * Works like extractDetailInfo, for the eight status flags.
     */
    private List<ObjectCompare> extractStatusInfo(TECUStatusInfo statusInfo) {
        List<ObjectCompare> bc = new ArrayList<>();
        if (statusInfo != null) {
            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(0), statusInfo.isIdentityCheck(), statusInfo));
            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(1), statusInfo.isRequestSVKResponse(), statusInfo));
            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(2), statusInfo.isEcuContainedInSVTSoll(), statusInfo));
            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(3), statusInfo.isECUChanged(), statusInfo));
            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(4), statusInfo.isUnsupportedSVKVersion(), statusInfo));
            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(5), statusInfo.isFlexrayIsoTP(), statusInfo));

            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(6), statusInfo.isCertEnabled(), statusInfo));

            bc.add(new ObjectCompare(ECU_STATUS_INFO_BITS.get(7), statusInfo.isHasIndividualData(), statusInfo));
        }
        return bc;
    }

    /**
     * Unlike the other extractors, only attributes that are present (non-null) produce an entry,
     * so an absent optional flag is neither matched nor reported. The certificate version goes in
     * as its number under the CertVersion name.
     */
    private List<ObjectCompare> extractPdxInfos(TpdxInfos pdxInfos) {
        List<ObjectCompare> bc = new ArrayList<>();
        if (pdxInfos != null) {
            if(pdxInfos.isSecOcEnabled() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(0), pdxInfos.isSecOcEnabled(), pdxInfos));
            }
            if(pdxInfos.isSfaEnabled() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(1), pdxInfos.isSfaEnabled(), pdxInfos));
            }
            if(pdxInfos.getCertVersion() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(2), pdxInfos.getCertVersion(), pdxInfos));
            }
            if(pdxInfos.isIpSecEnabled() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(3), pdxInfos.isIpSecEnabled(), pdxInfos));
            }
            if(pdxInfos.isLcsServicePackSupported() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(4), pdxInfos.isLcsServicePackSupported(), pdxInfos));
            }
            if(pdxInfos.isLcsSysTimeSupported() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(5), pdxInfos.isLcsSysTimeSupported(), pdxInfos));
            }
            if(pdxInfos.isMirrorProtocolSupported() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(6), pdxInfos.isMirrorProtocolSupported(), pdxInfos));
            }
            if(pdxInfos.isEcuAuthEnabled() != null) {
                bc.add(new ObjectCompare(PDX_INFO_FLAGS.get(7), pdxInfos.isEcuAuthEnabled(), pdxInfos));
            }
        }
        return bc;
    }

    /**
     * Copies the records into a new array on each call and sorts it by EcuIdentifierCompare's
     * natural ordering, which Arrays.sort requires to be Comparable; the map itself keeps no
     * order.
     */
    public EcuIdentifierCompare[] getEcus() {
        Collection<EcuIdentifierCompare> c = ecuMap.values();
        EcuIdentifierCompare[] o = c.toArray(new EcuIdentifierCompare[c.size()]);
        Arrays.sort(o);
        return o;
    }

    /**
     * The actual SVT exactly as passed to the constructor, possibly null.
     */
    public TSVT getSvtActual() {
        return svtActual;
    }

    /**
     * The target SVT exactly as passed to the constructor, possibly null.
     */
    public TSVT getSvtTarget() {
        return svtTarget;
    }

    public final String getVin() {
        return vin;
    }

    public final void setVin(String vin) {
        this.vin = vin;
    }


}
