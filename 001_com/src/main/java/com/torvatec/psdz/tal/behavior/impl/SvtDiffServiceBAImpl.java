/*
 * Finds, per ECU, the SGBM-IDs that the SVK-IST has but the SVK-SOLL lacks, among ECUs present on
 * both sides of the SVT diff, keeping only a fixed set of process classes. Entries of class
 * PC_SWFK are reported only when the ECU offers no way to delete them: no SWDeleteTA exists in the
 * TAL lines for that ECU and the flash jobs service does not report SWE delete support. Matches
 * are gathered into a map through putSgbmidForEcuToMap.
 */
package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeploy;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.behavior.SvtDiffServiceBA;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SvtDiffServiceBAImpl implements SvtDiffServiceBA {
    
    @Override
    public Map<ECU, List<SGBMID>> generateEcuMapWithSurplusSGBMID(@Nonnull TAL pTal, @Nonnull SVTDiff pSvtDiff,
            @Nullable ConnectionSessionData pConnectionSessionData) {
        Precondition.notNull(pTal, "pTal");
        Precondition.notNull(pSvtDiff, "pSvtDiff");
        FlashJobsBCI flashJobsBCI = null;
        // The flash jobs service is looked up only for a session whose interface resource name is
        // not "NoInterface"; otherwise it stays null and the device support check below is
        // skipped. A non-null session must return a non-null interface type.
        if (pConnectionSessionData != null && !"NoInterface".equals(pConnectionSessionData.getInterfaceType().getResourceName())) {
            flashJobsBCI = Registry.getInstance().get(FlashJobsBCI.class, pConnectionSessionData);
        }
        // Any SGBM-ID whose process class is outside this list is never reported.
        List<ProcessClass> relevantProcessClasses = Arrays.asList(ProcessClass.PC_GWTB, ProcessClass.PC_CAFD, ProcessClass.PC_BTLD, ProcessClass.PC_FLSL, ProcessClass.PC_SWFL, ProcessClass.PC_SWFF, ProcessClass.PC_IBAD, ProcessClass.PC_SWFK, ProcessClass.PC_UNKNOWN_A);
        Map<ECU, List<SGBMID>> mapWithSurplusSgbmids = new HashMap<ECU, List<SGBMID>>();
        for (SVTDiff.SVKDiff svkDiff : pSvtDiff.getBoth().values()) {
            ECU ecuIst = svkDiff.getEcuIst();
            List<SGBMID> sgbmidsIst = svkDiff.getSVKIst().getSGBMIDs();
            List<SGBMID> sgbmidSoll = svkDiff.getSVKSoll().getSGBMIDs();
            // An ECU is examined only when its IST holds every SOLL ID. For example, IST {A,B,C}
            // and SOLL {A,B} make C a candidate, while SOLL {A,D} skips the ECU entirely.
            if (sgbmidsIst.containsAll(sgbmidSoll)) {
                for (SGBMID sgbmid : sgbmidsIst) {
                    ProcessClass processClass = sgbmid.getProcessClass();
                    if (sgbmidSoll.contains(sgbmid) || !relevantProcessClasses.contains(processClass)) {
                        continue;
                    }
                    if (processClass == ProcessClass.PC_SWFK) {
                        boolean swDeleteTaFoundOrSwDeleteSupported = false;
                        //check for SWEDelete TAs
                        List<TALLine> talLines = pTal.getLinesByECU(ecuIst.getPrimaryKey());
                        for (TALLine talLine : talLines) {
                            SWDeploy swDeploy = talLine.getSWDeploy();
                            for (TA ta : swDeploy.getTAs()) {
                                if (ta instanceof SWDeleteTA) {
                                    swDeleteTaFoundOrSwDeleteSupported = true;
                                    // The break only leaves the loop over TAs; the loop over lines
                                    // goes on, but the flag stays true.
                                    break;
                                }
                            }
                        }
                        // The device is queried only as a fallback when no delete TA was found and
                        // a flash jobs service exists.
                        if (!swDeleteTaFoundOrSwDeleteSupported && flashJobsBCI != null) {
                            swDeleteTaFoundOrSwDeleteSupported = flashJobsBCI.supportsSWEDelete(ecuIst.getPrimaryKey());
                        }
                        if (!swDeleteTaFoundOrSwDeleteSupported) {
                            //if no SWEDelete TA exists or SWEDelete job is not supported we can not handle surplus SGMBID
                            putSgbmidForEcuToMap(ecuIst, sgbmid, mapWithSurplusSgbmids);
                        }
                    } else {
                        // Relevant IDs of every other process class are reported with no delete
                        // check.
                        putSgbmidForEcuToMap(ecuIst, sgbmid, mapWithSurplusSgbmids);
                    }
                }
            }
        }
        return mapWithSurplusSgbmids;
    }
    
    /**
     * Appends the ID to the ECU's list, creating the list on first use; the same ID added twice
     * appears twice.
     */
    private static void putSgbmidForEcuToMap(ECU pEcu, SGBMID pSgbmid, Map<ECU, List<SGBMID>> map) {
        if (!map.containsKey(pEcu)) {
            List<SGBMID> sgbmids = new ArrayList<SGBMID>();
            sgbmids.add(pSgbmid);
            map.put(pEcu, sgbmids);
        } else {
            List<SGBMID> sgbmidList = map.get(pEcu);
            sgbmidList.add(pSgbmid);
        }
    }
}
