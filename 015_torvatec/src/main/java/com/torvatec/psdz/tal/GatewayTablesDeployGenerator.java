package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.core.common.data.tal.BaseVariants;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds GATEWAY_TABLE_DEPLOY TAs for the gateway tables (process class GWTB) of the given ECUs: a
 * table that is in the soll but not in the ist, or every table when the filter forces the
 * category. The expected SGBMIDs of a line are the ECU's soll hardware, bootloader and software.
 */
public class GatewayTablesDeployGenerator {

    private final SVTDiff mDiff;

    private final TALFilter mTalFilter;

    public GatewayTablesDeployGenerator(SVTDiff pDiff, TALFilter pTalFilter) {
        this.mDiff = pDiff;
        this.mTalFilter = pTalFilter;
    }

    /**
     * pAlreadyDeployed holds the tables deployed so far; each new table is added to it, so a
     * table is deployed only once.
     */
    public void add(TAL pAddTo, List<ECU> pEcus, Set<SGBMID> pAlreadyDeployed) {
        for (ECU ecu : pEcus) {
            DiagAddress da = ecu.getDiagAddresses().get(0);
            boolean isAllowed = mTalFilter.isAllowed(da, TACategories.GATEWAY_TABLE_DEPLOY, null, null);
            boolean mustBeGen = mTalFilter.mustBeGenerated(da, TACategories.GATEWAY_TABLE_DEPLOY, null, null);
            Set<SGBMID> expected = new HashSet<>();
            for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                ProcessClass pc = sgbmid.getProcessClass();
                if ((pc == ProcessClass.PC_HWEL || pc == ProcessClass.PC_HWAP || pc == ProcessClass.PC_HWFR || pc == ProcessClass.PC_BTLD
                    || pc == ProcessClass.PC_SWFL) && mDiff.isInSVTSoll(ecu, sgbmid)) {
                    expected.add(sgbmid);
                }
            }
            for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                if (sgbmid.getProcessClass() == ProcessClass.PC_GWTB && !pAlreadyDeployed.contains(sgbmid)
                    && (mustBeGen || (isAllowed && mDiff.isInSVTSoll(ecu, sgbmid) && !mDiff.isInSVTIst(ecu, sgbmid)))) {
                    ECUIdentifier ecuid = new ECUIdentifier(da, BaseVariants.getBaseVariant(ecu, getClass()).getName());
                    pAddTo.createGatewayTableDeployTA(ecuid, sgbmid, expected);
                    pAlreadyDeployed.add(sgbmid);
                }
            }
        }
    }
}
