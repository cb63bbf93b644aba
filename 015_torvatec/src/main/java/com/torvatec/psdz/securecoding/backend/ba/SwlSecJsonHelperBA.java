package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDResponse;
import com.torvatec.psdz.securecoding.backend.ba.impl.SwlSecJsonHelperBAImpl;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.util.List;

/**
 * JSON form of the requests to and answers of SWL-SEC.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SwlSecJsonHelperBAImpl.class)
public interface SwlSecJsonHelperBA {

    String createJsonRequest(SignNCDRequest pSignNCDRequest);

    String createJsonRequest(CheckSwlSecurityPermissionRequest pCheckSwlSecurityPermission);

    SignNCDResponse signNcdResponseFromJson(String pServerResponse);

    CheckSwlSecurityPermissionResponse checkSwlSecurityPermissionResponseFromJson(String pServerResponse);

    List<SignatureResult> convertJsonResultForSignatureResult(SignNCDResponse pJsonResult,
            List<RequestSignatureNcd> pNcdsToSign);
}
