/*
 * Declares the SWT diagnostic requests that can be sent to a target ECU: checking, requesting and
 * storing certificates and FSC files, periodic checks, key factor, SID, status, and reading or
 * writing the VIN. Every method returns an SWTDiagServiceResult, so callers read all outcomes from
 * one result type.
 */
package com.torvatec.psdz.programmer.services;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * The annotation names SwtDiagServices as the implementor of these declarations and gives them
 * session scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = SwtDiagServices.class)
public interface SwtDiagServicesBCI {
	
	SWTDiagServiceResult checkCertificate(ECUIdentifier target, SWTApplicationID swtAppID, String certType);
	
	SWTDiagServiceResult checkFsc(ECUIdentifier target, SWTApplicationID swtAppID);
	
	SWTDiagServiceResult disableFsc(ECUIdentifier target, SWTApplicationID swtAppID);
	
	SWTDiagServiceResult periodicalCheck(ECUIdentifier target, SWTApplicationID swtAppID);
	
	SWTDiagServiceResult requestCertificate(ECUIdentifier target, SWTApplicationID swtAppID, String certType);
	
	SWTDiagServiceResult requestFsc(ECUIdentifier target, SWTApplicationID swtAppID);
	
	/**
	 * Unlike the certificate and FSC calls, the key factor, status and VIN methods take only the
	 * target and no application ID.
	 */
	SWTDiagServiceResult requestKeyFactor(ECUIdentifier target);
	
	SWTDiagServiceResult requestSID(ECUIdentifier target, SWTApplicationID swtAppID);
	
	/**
	 * The only method that takes no target ECU argument.
	 */
	SWTDiagServiceResult requestSoftwareId();
	
	SWTDiagServiceResult requestStatus(ECUIdentifier target);
	
	SWTDiagServiceResult requestVin(ECUIdentifier target);
	
	SWTDiagServiceResult storeCertificate(ECUIdentifier target, SWTApplicationID swtAppID, byte[] cert, String certType);
	
	SWTDiagServiceResult storeFsc(ECUIdentifier target, SWTApplicationID swtAppID, byte[] fscFile);
	
	SWTDiagServiceResult writeVin(ECUIdentifier target, byte[] vin);
}
