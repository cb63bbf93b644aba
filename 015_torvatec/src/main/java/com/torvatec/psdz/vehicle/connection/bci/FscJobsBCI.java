package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.bf.FscJobsBF;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;

/**
 * The FSC (enabling code) jobs of the full, light and short SWT variants on one ECU. Each call
 * runs one job over the given link and fails with a PSdZ exception when the job reports an error.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = FscJobsBF.class)
public interface FscJobsBCI {

    void performSWTfullStoreCert(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pCert);

    byte[] performSWTfullGetFSCSCert(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID);

    void performSWTfullStoreFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pFSC);

    void performSWTfullActivate(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, String pVIN);

    void performSWTfullDisableFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID);

    void performSWTlightStoreFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pFSC);

    void performSWTlightActivate(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, String pVIN);

    void performSWTlightDisableFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID);

    void performSWTshortStoreFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, byte[] pFSC);

    void performSWTshortActivate(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID, String pVIN);

    void performSWTshortDisableFSC(Link pLink, ECUIdentifier pEcu, SWTApplicationID pSWID);

    void performWriteVin(Link pLink, ECUIdentifier pEcu, String pVIN);
}
