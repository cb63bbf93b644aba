/*
 * Declares a singleton API-registry service with two lookups: SGBMIDs for a given SVT, and a list
 * of strings. Its implementor is named by a class-name string, not a class literal.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.tal.behavior.impl.SwisRefServiceBaImpl")
public interface SwisRefServiceBA {
    List<SGBMID> getIsSgbmIdsForSvt(SVT pSvt);
    
    List<String> getIsSgbmIdsFromSwisrefXml();
}
