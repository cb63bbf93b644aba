package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.CalculationNcdResultCto;
import com.torvatec.psdz.api.data.securecoding.CheckNcdResultEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;

/**
 * Secure coding: NCD availability, NCD calculation and signature through the secure coding backend, NCD files and the
 * SWL security permission check.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.SecureCodingBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface SecureCoding extends Service {

    CheckNcdResultEto checkNcdAvailabilityForGivenTal(TAL pTal, File pNcdDirectory, VIN pVin);

    RequestNcdSignatureResponseCto requestSignatureOnline(List<RequestSignatureNcdEto> pNcdsToSign,
            SecureCodingConfigCto pSecureCodingConfig, VIN pVin);

    CalculationNcdResultCto requestCalculationNcdWithPartialSuccess(List<RequestNcdEto> pCafsForNcdCalculation, FA pFa,
            SecureCodingConfigCto pSecureCodingConfig, CodingType pCodingType);

    String serializeNcd(NCD pNcd);

    NCD deserializeNcd(String pNcdAsString);

    void saveNcdToFile(NCD pNcd, String pBootloaderSgbmId, SGBMID pCafdSgbmid, File pDirectory, VIN pVin);

    SwlSecurityPermissionResponseCto checkSwlSecurityPermissions(SecureCodingConfigCto pSecureCodingConfig,
            List<SGBMID> pSgbmids, List<VIN> pVins);
}
