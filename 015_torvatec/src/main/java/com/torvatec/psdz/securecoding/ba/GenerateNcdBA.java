/*
 * Declares the service that produces NCD coding data. It is registered in the service registry as
 * a singleton, implemented by GenerateNcdBAImpl. The methods build NCDs from different inputs:
 * SGBMID arrays with or without FA and FP, old FDLs, FWLs, and lists of RequestNcd. The list
 * variant returns RequestSignatureNcd objects, the element type that the signing service's methods
 * accept.
 */
package com.torvatec.psdz.securecoding.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.ba.impl.GenerateNcdBAImpl;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = GenerateNcdBAImpl.class)
public interface GenerateNcdBA {

    NCD[] generateNcdSpecial(SGBMID[] sgbmidArr);

    NCD[] generateNoVehicleNcd(SGBMID[] sgbmids, FA fa, FP fp);

    /**
     * Map form of the FA/FP generation. For each ECU, every SGBMID in its set maps to one NCD, so
     * the result keeps the same ECU keys as the input.
     */
    Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNcd(Map<ECUIdentifier, Set<SGBMID>> map, FA fa, FP fp);

    NCD[] generateNcdFromFdl(FA fa, FP fp, FDL[] oldFdls);

    /**
     * Unlike the other methods, this one also takes a CodingType and returns objects ready for
     * signature requests rather than bare NCDs.
     */
    List<RequestSignatureNcd> generateNcd(List<RequestNcd> list, FA fa, FP fp, CodingType codingType);

    NCD[] generateNcdFromFwl(FWL[] fwls);
}
