/*
 * Implements NcdGeneratorBCI by passing every call unchanged to the GenerateNcdBA given to the
 * constructor and returning its result as is. The array form of generateNoVehicleNcd yields a flat
 * NCD array, while the map form keeps results grouped per ECU and SGBMID. The class does no
 * argument checks and keeps no state of its own.
 */
package com.torvatec.psdz.securecoding.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.securecoding.ba.GenerateNcdBA;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;

import java.util.Map;
import java.util.Set;

/**
 * @see NcdGeneratorBCI
 *
 */
public class NcdGeneratorBF implements NcdGeneratorBCI {

    /**
     * Sole collaborator, set once in the constructor and not null-checked, so a null passed there
     * surfaces as a NullPointerException only when a method is called.
     */
    private final GenerateNcdBA mGenerateNcd;

    public NcdGeneratorBF(GenerateNcdBA pGenerateNcd) {
        this.mGenerateNcd = pGenerateNcd;
    }

    @Override
    public NCD[] generateNcdSpecial(SGBMID[] pSGBMIDs) {
        return mGenerateNcd.generateNcdSpecial(pSGBMIDs);
    }

    @Override
    public NCD[] generateNoVehicleNcd(SGBMID[] pSGBMIDs, FA pFA, FP pFP) {
        return mGenerateNcd.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
    }

    @Override
    public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNcd(
            Map<ECUIdentifier, Set<SGBMID>> pSGBMIDs, FA pFA, FP pFP) {
        return mGenerateNcd.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
    }

    @Override
    public NCD[] generateNcdFromFdl(FA pFA, FP pFP, FDL[] pCAFs) {
        return mGenerateNcd.generateNcdFromFdl(pFA, pFP, pCAFs);
    }

    @Override
    public NCD[] generateNcdFromFwl(FWL[] pFWLs) {
        return mGenerateNcd.generateNcdFromFwl(pFWLs);
    }

}
