package com.torvatec.psdz.cvn.util;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.cvn.facade.CvnPositions;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * OBD relevance of the software of a vehicle: a software unit is OBD relevant when the CVN
 * position file of the repository names it.
 */
public final class ObdHelper {

    private ObdHelper() {
    }

    /**
     * @param pSvt the actual SVT
     * @return the ECUs that hold OBD relevant software, each with those SGBMIDs (in SVK order)
     */
    public static Map<ECUIdentifier, List<SGBMID>> getObdRelevantEcusWithRespectiveSgbmids(SVT pSvt) {
        CvnPositions positions = Registry.getInstance().get(CvnPositionRepositoryBCI.class).getCVNpositions();
        Map<ECUIdentifier, List<SGBMID>> result = new LinkedHashMap<>();
        for (ECU ecu : pSvt.getECUList()) {
            if (ecu.getSVK() == null) {
                continue;
            }
            List<SGBMID> relevant = new ArrayList<>();
            for (SGBMID sgbmid : ecu.getSVK().getSGBMIDs()) {
                if (positions.getCVNposition(sgbmid) >= 0) {
                    relevant.add(sgbmid);
                }
            }
            if (!relevant.isEmpty()) {
                result.put(ecu.getPrimaryKey(), relevant);
            }
        }
        return result;
    }
}
