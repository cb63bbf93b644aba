package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.impl.ServiceFactory;

import java.io.File;

/**
 * Hands out the services of the security library: the crypto implementations when the security
 * folder holds the key data for them, the plain ones otherwise (chosen by the service factory).
 */
public final class SecurityLibraryInitiator {

    private SecurityLibraryInitiator() {
    }

    public static AuSSecurity getAuSSecurity(File pTesterLicenceDir, File pPdxKeyDir) {
        return (AuSSecurity) ServiceFactory.createService(AuSSecurity.class, pPdxKeyDir, pTesterLicenceDir);
    }

    public static FzgSecurity getFzgSecurity(File pTesterLicenceDir, File pPdxKeyDir) {
        return (FzgSecurity) ServiceFactory.createService(FzgSecurity.class, pPdxKeyDir, pTesterLicenceDir);
    }

    public static XMLSecurity getXMLSecurity(File pTesterLicenceDir, File pPdxKeyDir) {
        return (XMLSecurity) ServiceFactory.createService(XMLSecurity.class, pPdxKeyDir, pTesterLicenceDir);
    }

    public static KISSecurity getKISSecurity(File pTesterLicenceDir, File pPdxKeyDir) {
        return (KISSecurity) ServiceFactory.createService(KISSecurity.class, pPdxKeyDir, pTesterLicenceDir);
    }
}
