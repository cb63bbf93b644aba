package com.torvatec.psdz.secure.feature.activation.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.impl.SfaJsonHelperBAImpl;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequest;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;
import com.torvatec.psdz.secure.feature.activation.data.json.JsonSfaOkResponse;

import java.util.Set;

/**
 * This interface is used for json request/response to/from SFA.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SfaJsonHelperBAImpl.class)
public interface SfaJsonHelperBA {

    /**
     * Generates the JSON structure to be sent to the SFA server
     *
     * @param secureTokenRequest The {@link SecureTokenRequest} which should be transferred to the backend.
     * @param requestType        An object of the {@link SecureTokenRequestType} specifies the request which should be executed.
     * @param language           Language of the information text.
     * @param pswLogFile         Name of the PSW log file.
     * @return Returns the JSON structure to be sent to the SFA server.
     */
    public String createJsonRequest(SecureTokenRequest secureTokenRequest, SecureTokenRequestType requestType, String language, String pswLogFile);

    /**
     * Read the Secure Token objects from the JSON response provided by the SFA server.
     *
     * @param jsonSfaResultVo structure in which the response received from the SFA server was read (in the form of JSON).
     * @return a set of {@link SecureToken}
     */
    public Set<SecureToken> convertJsonResultTokensToInternalObject(JsonSfaOkResponse jsonSfaResultVo);

    /**
     * Converts the JSON response to the internal object structure to access the detailed data.
     *
     * @param jsonSfaResult structure in which the response received from the SFA server was read (in the form of JSON).
     * @return a set of {@link DetailedStatus}
     */
    public Set<DetailedStatus> convertJsonResultStatusToInternalObject(JsonSfaOkResponse jsonSfaResult);

}
