/*
 * Declares a singleton, implemented by SessionDecisionsCacheBAImpl, that caches secure-coding
 * decisions under String keys. It keeps NCD availability by path, and key-data validity, CAF
 * availability and known hash algorithm by ECU id. Each check method has a matching put method,
 * and clearDecisionsCache discards all entries.
 */
package com.torvatec.psdz.securecoding.ba;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.ba.impl.SessionDecisionsCacheBAImpl;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SessionDecisionsCacheBAImpl.class)
public interface SessionDecisionsCacheBA {

    NcdStatus checkNcdAvailability(String path);

    void putNcdAvailability(String path, NcdStatus ncdStatus);

    /**
     * The check methods return the Boolean wrapper rather than boolean, so their result type also
     * allows null besides true and false.
     */
    Boolean checkValidKeyData(String btldId);

    void putValidKeyData(String btldId, Boolean hasValidKey);

    Boolean checkCafAvailability(String cafdId);

    void putCafAvailability(String cafdId, Boolean cafAvailable);

    Boolean checkHashAlgorithmKnown(String btldId);

    void putHashAlgorithmKnown(String btldId, Boolean isKnown);

    void clearDecisionsCache();
}
