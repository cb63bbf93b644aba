package com.torvatec.psdz.securecoding.spec;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.data.CalculationNcdResult;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import java.util.List;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.securecoding.bf.SecureCodingServiceBF;

/**
 * Calculation and signing of NCDs locally and through the secure coding backends, and the SWL-SEC permission check.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SecureCodingServiceBF.class)
public interface SecureCodingServiceBCI {

    SecurityBackendRequestId requestNcdSignatureOnline(List<RequestSignatureNcd> ncdsToSign, SecureCodingConfig conf, VIN vin);

    SecurityBackendRequestId requestCalculationNcdAndSignature(List<RequestNcd> cafsForNcdCalculation, FA fa, SecureCodingConfig conf);

    SecurityBackendRequestId requestResultCalculationNcdAndSignature(List<RequestNcd> cafsForNcdCalculation, FA fa, SecureCodingConfig conf, NcdCalculationRequestId ncdCalculationRequestId);

    SwlSecResult requestSignature(List<RequestSignatureNcd> ncdsToSign, SecureCodingConfig secureCodingParameters, VIN vin);

    CalculationNcdResult requestCalculation(List<RequestNcd> cafsBtldForNcdCalculation, FA fa, FP fp, SecureCodingConfig secureCodingConfig, CodingType codingType);

    void clearDecisionsCache();

    int[] calculateCPS(VIN pVin, FP pFp, CodingVersion pCodingVersion);

    List<RequestNcd> filterOnlyOnlineCalcAllowed(List<RequestNcd> sgbmidsForNcdCalculationFiltered, SecureCodingConfig secureCodingConfig, VIN vin);

    SwlSecurityPermissionResponse checkSwlSecurityPermissions(SecureCodingConfig pSecureCodingConfig, List<SGBMID> pSGBMIDs, List<VIN> pVINs);

    void updateNcdsForSignatureRequest(List<RequestSignatureNcd> pRequestSignatureNcdInScb, VIN pVin, byte[] pVpc, CodingType pCodingType);
}
