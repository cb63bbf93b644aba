package com.torvatec.psdz.securecoding.backend.ba.impl;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceBA;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.sad.data.NcdResponseStatus;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.EcuData;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.ResponseStatus;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.SignedNcd;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;
import com.torvatec.psdz.securecoding.backend.util.ByteArrayAdapter;
import com.torvatec.psdz.securecoding.backend.util.CustomFieldNamePolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Convert all JSON information for SCB.
 *
 */
public class ScbJsonHelperBAImpl implements ScbJsonHelperBA {
    /** JSON parameter as a constant as all relevant FA. */
    private static final String FA = "FA";
    /** JSON parameter as a constant as the relevant ECU elements. */
    private static final String ECU_DATA = "ecuData";
    /** JSON parameter in the ecuData element with the target software. */
    private static final String BTLD_SGBM_NO = "BTLD-SGBM-NO";
    /** JSON parameter in the ecuData element with the associated coding parameter files. */
    private static final String CAFD_SGBM_ID = "CAFD-SGBM-ID";
    /** Default coding parameter file; a warning is logged when an NCD uses it. */
    private static final SGBMID DEFAULD_CAFD_SGBM_ID = SGBMID.valueOf("cafd_FFFFFFFF_255.255.255");

    /** JSON parameter for the tester number. */
    private static final String TESTER_NO = "testerNo";

    private static final Logger S_LOGGER = LoggerFactory.create();

    NcdCommonServiceBA ncdCommonService;

    /**
     * constructor for ScbJsonHelperBAImpl.
     *
     * @param ncdCommonService serialization and deserialization of NCDs.
     */
    public ScbJsonHelperBAImpl(NcdCommonServiceBA ncdCommonService) {
        super();
        this.ncdCommonService = ncdCommonService;
    }

    /**
     * @see com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA#createJsonRequest(CalcRequest)
     */
    @Override
    public String createJsonRequest(CalcRequest pRequest) {
        JsonObject request = new JsonObject();
        // FA bytes are decoded as UTF-8 into a JSON string property.
        request.addProperty(FA, new String(pRequest.getFA(), StringUtil.UTF8_CHARSET));
        JsonArray ecuDataElem = new JsonArray();
        // Each ecuData entry becomes one array element, in source order. An empty list yields
        // "ecuData": [].
        for (EcuData ecuData : pRequest.getEcuData()) {
            JsonObject ele = getEcuDataAsJsonElement(ecuData);
            ecuDataElem.add(ele);
        }
        request.add(ECU_DATA, ecuDataElem);
        // JsonObject keeps insertion order, so the body reads {"FA":…,"ecuData":[…],"testerNo":…}.
        request.addProperty(TESTER_NO, pRequest.getTesterNo());

        return request.toString();
    }

    /**
     * @see com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA#calcAndSignResponseFromJson(java.lang.String)
     */
    @Override
    public CalcAndSignResponse calcAndSignResponseFromJson(String pServerResponse) throws JsonSyntaxException {
        // A new Gson instance is built on every call. For a null or empty input Gson returns null
        // instead of throwing, so callers must handle null. Malformed input throws
        // JsonSyntaxException.
        Gson gson = new GsonBuilder().registerTypeAdapter(byte[].class, new ByteArrayAdapter())
                .setFieldNamingStrategy(new CustomFieldNamePolicy()).create();
        CalcAndSignResponse calcAndSignResponse = gson.fromJson(pServerResponse, CalcAndSignResponse.class);
        return calcAndSignResponse;
    }

    /**
     * @see com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA#convertJsonResultForScbResultStatusToInternalObject(com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse)
     */
    @Override
    public ScbResultStatus convertJsonResultForScbResultStatusToInternalObject(CalcAndSignResponse pResultJson) {
        // Returns null when the status object or its code is missing. pResultJson itself must not
        // be null.
        ScbResultStatus scbStatusInternal = buildScbResultStatus(pResultJson.getStatus());
        return scbStatusInternal;
    }

    /**
     * @see com.torvatec.psdz.securecoding.backend.ba.ScbJsonHelperBA#convertJsonResultForCalculatedNcdsToInternalObject(com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse,
     *      List)
     */
    @Override
    public List<RequestSignatureNcd> convertJsonResultForCalculatedNcdsToInternalObject(CalcAndSignResponse pResultJson,
            List<RequestNcd> pCafsBtldPairs) {
        List<RequestSignatureNcd> ncdBtldPairs = new ArrayList<>();

        // The signedNcd list must be present, because the loop dereferences it. An empty list
        // yields an empty result.
        List<SignedNcd> signedNcds = pResultJson.getSignedNcd();
        for (SignedNcd signedNcd : signedNcds) {
            // The NCD and its status may each be null for an entry, and the entry is still added.
            NCD ncd = convertToNcd(signedNcd);
            ScbResultStatus respSignedNcd = getScbResponseStatusFromSignedNcd(signedNcd);
            NcdResponseStatus ncdResponseStatus = convertToNcdResponseStatus(respSignedNcd);
            // If no requested pair matches, a BTLD is synthesized from the response instead.
            SGBMID btld = findBtldByNcd(signedNcd, pCafsBtldPairs);
            SGBMID cafd = SGBMID.fromFileName(signedNcd.getCAFDSGBMID());
            // The default CAFD only triggers a warning; the entry is kept.
            if (cafd.compareTo(DEFAULD_CAFD_SGBM_ID) == 0) {
                S_LOGGER.warn("NCD uses default CAFD ID. CAFD-ID: " + signedNcd.getCAFDSGBMID() + " BTLD-ID"
                        + signedNcd.getBTLDSGBMNO());
            }
            RequestSignatureNcd entry = new RequestSignatureNcd(ncd, btld, cafd, ncdResponseStatus);
            ncdBtldPairs.add(entry);
        }

        return ncdBtldPairs;
    }

    /**
     * Extract the status of a signed NCD from the SCB answer.
     *
     * @param pSignedNcd Relevant answers for the response.
     * @return Status of the signed NCD, or null if none is present.
     */
    private static ScbResultStatus getScbResponseStatusFromSignedNcd(SignedNcd pSignedNcd) {
        // Tolerates both a null entry and a null status.
        ResponseStatus status = (pSignedNcd == null) ? null : pSignedNcd.getStatus();
        return status == null ? null : buildScbResultStatus(status);
    }

    /**
     * Convert basic JSON information to internal information in response.
     *
     * @param pResponseStatus Basic information from SCB response.
     * @return Interpreted status information relating to the SCB response.
     */
    private static ScbResultStatus buildScbResultStatus(ResponseStatus pResponseStatus) {
        String code = null;
        String errorMessage = null;
        String appErrorId = null;
        if (pResponseStatus != null) {
            code = pResponseStatus.getCode();
            errorMessage = pResponseStatus.getErrorMessage();
            appErrorId = pResponseStatus.getAppErrorId();
        } else {
            // The value printed here is always null, since this branch runs only then.
            S_LOGGER.warn("Response or status of resonse are null [" + pResponseStatus + "]");
        }
        // A status without a code counts as absent, even if a message or app error id is set.
        return code == null ? null : new ScbResultStatus(code, errorMessage, appErrorId);
    }

    /**
     * Convert the SCB status of a signed NCD to the internal NCD response status.
     *
     * @param pRespSignedNcd Relevant answers for the response.
     * @return NCD response status, or null if no status is given.
     */
    private static NcdResponseStatus convertToNcdResponseStatus(ScbResultStatus pRespSignedNcd) {
        return (pRespSignedNcd != null)
                ? new NcdResponseStatus(pRespSignedNcd.getCode(), pRespSignedNcd.getErrorMessage(),
                        pRespSignedNcd.getAppErrorId())
                : null;
    }

    /**
     * Identify the respective target software (BTLD) to the NCD.
     *
     * @param pSignedNcd SCB response with the specific NCD.
     * @param pCafsBtldPairs Combinations of coding parameter file IDs and target software.
     * @return Target software for the requested coding parameter file.
     */
    private static SGBMID findBtldByNcd(SignedNcd pSignedNcd, List<RequestNcd> pCafsBtldPairs) {
        // The first pair wins. A match needs both the BTLD id string and the CAFD to be equal. An
        // empty list always falls through to the fallback.
        for (RequestNcd cafdBtldPair : pCafsBtldPairs) {
            SGBMID cafd = cafdBtldPair.getCafd();
            SGBMID btld = cafdBtldPair.getBtld();

            SGBMID expectedCafd = SGBMID.fromFileName(pSignedNcd.getCAFDSGBMID());
            if (btld.getID().equals(pSignedNcd.getBTLDSGBMNO()) && expectedCafd.equals(cafd)) {
                return btld;
            }
        }
        // Fallback treats the BTLD number as hexadecimal with version 0.0.0; e.g. "1A2B" gives
        // 6699. A null or non-hex value throws NumberFormatException.
        return new SGBMID(ProcessClass.PC_BTLD, Long.parseLong(pSignedNcd.getBTLDSGBMNO(), 16), 0, 0, 0);
    }

    /**
     * Decode the Base64 NCD of the SCB response and deserialize it into the internal psdz structure.
     *
     * @param pSignedNcd SCB response with the specific NCD.
     * @return Deserialized NCD, or null if no NCD is present.
     */
    private NCD convertToNcd(SignedNcd pSignedNcd) {
        if (null == pSignedNcd || null == pSignedNcd.getNcd()) {
            return null;
        }
        // The ncd field is Base64 and is decoded to text before deserialization.
        String dataFromBase64 = StringUtil.decodeBase64(pSignedNcd.getNcd());
        return ncdCommonService.deserializeNcd(dataFromBase64);
    }

    /**
     * Extract the parameter file information for the respective BTLD information.
     *
     * @param pSecurityMemoryObject Associated parameter information.
     * @return JSON element with the BTLD and its coding parameter files.
     */
    private static JsonObject getEcuDataAsJsonElement(EcuData pSecurityMemoryObject) {
        // target software for the coding parameter files
        JsonObject ecuDataElementAsJsonElement = new JsonObject();
        ecuDataElementAsJsonElement.addProperty(BTLD_SGBM_NO, pSecurityMemoryObject.getBTLDSGBMNO());
        ecuDataElementAsJsonElement.add(CAFD_SGBM_ID, getCafdSgbmIdsAsJsonArray(pSecurityMemoryObject.getCAFDSGBMID()));
        return ecuDataElementAsJsonElement;
    }

    /**
     * Convert the coding parameter file IDs to the JSON structure.
     *
     * @param pCafdSgbmIds List of coding parameter files to be transferred.
     * @return JSON array of the coding parameter file IDs.
     */
    private static JsonArray getCafdSgbmIdsAsJsonArray(List<String> pCafdSgbmIds) {
        JsonArray cafdSgbmIdsAsJsonArray = new JsonArray();
        // An empty list gives an empty JSON array; a null list is not accepted.
        for (String cafdSgbmId : pCafdSgbmIds) {
            cafdSgbmIdsAsJsonArray.add(cafdSgbmId);
        }
        return cafdSgbmIdsAsJsonArray;
    }
}
