package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.ba.impl.ScbJsonHelperBAImpl;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;

import java.util.List;

/**
 * JSON form of the requests to and answers of the secure coding backend.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ScbJsonHelperBAImpl.class)
public interface ScbJsonHelperBA {

    String createJsonRequest(CalcRequest pRequest);

    CalcAndSignResponse calcAndSignResponseFromJson(String pServerResponse);

    ScbResultStatus convertJsonResultForScbResultStatusToInternalObject(CalcAndSignResponse pResultJson);

    List<RequestSignatureNcd> convertJsonResultForCalculatedNcdsToInternalObject(CalcAndSignResponse pResultJson,
            List<RequestNcd> pCafsBtldPairs);
}
